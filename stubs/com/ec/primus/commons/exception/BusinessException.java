// Stand-in for the maker's commons library, which can't be had here.
package com.ec.primus.commons.exception;

/**
 * A business error: an int code and a description, which is also its message.
 */
public class BusinessException extends RuntimeException {

	private final int code;

	public BusinessException(int code, String description) {
		super(description);
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public String getDescription() {
		return getMessage();
	}

}
