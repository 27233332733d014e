/*
 * Turns a failed Feign response into an exception. A 500 response carrying an X-Error-Code header
 * becomes an MSBusinessException wrapping a BusinessSilentException, built from that code and the
 * decoded X-Error-Msg header. Any other response goes to Feign's default decoder.
 */
package com.ec.primus.feign;

import com.ec.primus.commons.exception.BusinessSilentException;

import feign.Response;
import feign.codec.ErrorDecoder;

import java.io.UnsupportedEncodingException;
import java.util.Collection;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;

public class SoaFeignErrorDecoder implements ErrorDecoder {
	
	private static final Logger log = LoggerFactory.getLogger(SoaFeignErrorDecoder.class);
	
	private final ErrorDecoder defaultErrorDecoder = new ErrorDecoder.Default();

	private SoaMessageCoder soaMessageCoder = new SoaMessageCoder();

	@Override
	public Exception decode(String methodKey, Response response) {
		Collection<String> errorCode;
		if (response.status() == HttpStatus.INTERNAL_SERVER_ERROR.value()
				&& (errorCode = response.headers().get("X-Error-Code")) != null
				&& !errorCode.isEmpty()) {
			Collection<String> errorMsg = response.headers().get("X-Error-Msg");
			// Only the first header value is read, and a non-numeric code throws
			// NumberFormatException out of decode.
			Integer code = Integer.valueOf(errorCode.iterator().next());
			String msg = errorMsg == null ? StringUtils.EMPTY : errorMsg.iterator().next();
			log.trace("msg={}", msg);
			try {
				log.trace("msg={}", new String(msg.getBytes("UTF-8"), "ISO-8859-1"));
			} catch (UnsupportedEncodingException e) {}
			// Reverses the Latin-1 packing that SoaMessageCoder.encoder applies on the serving
			// side. If the result is blank, methodKey plus a note is used instead.
			msg = soaMessageCoder.decoder(msg);
			log.trace("decode msg={}", msg);
			return new MSBusinessException(new BusinessSilentException(
					code, StringUtils.isBlank(msg) ? (methodKey + " with empty msg") : msg));
		}
		return defaultErrorDecoder.decode(methodKey, response);
	}

}
