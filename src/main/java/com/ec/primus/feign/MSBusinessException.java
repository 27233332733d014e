package com.ec.primus.feign;

import com.ec.primus.commons.exception.BusinessSilentException;

/**
 * Thrown at the caller of a Feign client method when the service answered with a business error.
 * The BusinessSilentException cause holds the code and the message.
 */
public class MSBusinessException extends RuntimeException {

	public MSBusinessException(BusinessSilentException cause) {
		super(cause.getMessage(), cause);
	}

}
