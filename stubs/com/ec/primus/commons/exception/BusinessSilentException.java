// Stand-in for the maker's commons library, which can't be had here.
package com.ec.primus.commons.exception;

/**
 * A business error rebuilt from a service's error headers.
 */
public class BusinessSilentException extends BusinessException {

	public BusinessSilentException(Integer code, String msg) {
		super(code, msg);
	}

}
