/*
 * Catches every exception from a controller and reports it only through status 500 plus the
 * X-Error-Code and X-Error-Msg headers that SoaFeignErrorDecoder reads on the calling side; no
 * body is written. A BusinessException keeps its code and description, while anything else gets
 * code 500 and a fixed busy-server message.
 */
package com.ec.primus.feign.advice;

import com.ec.primus.commons.exception.BusinessException;
import com.ec.primus.feign.SoaMessageCoder;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

@RestControllerAdvice
public class ServiceBusinessExceptionAdvice {
	
	private static final Logger log = LoggerFactory.getLogger(ServiceBusinessExceptionAdvice.class);
	
    @Value("${spring.application.name}")
    private String serviceName;

    private SoaMessageCoder soaMessageCoder = new SoaMessageCoder();

	/**
	 * 其他异常
	 */
	@ExceptionHandler(Exception.class)
	protected void exceptionHandler(Exception ex, HttpServletResponse response) {
		String errorMsg;
		// This default is kept only when the exception is not a BusinessException.
		int errorCode = 500;
		
		response.setContentType("application/json;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		if (ex instanceof BusinessException) {
			errorCode = ((BusinessException) ex).getCode();
			errorMsg = ((BusinessException) ex).getDescription();
			log.info("BusinessException.code={},msg={}", errorCode, errorMsg, ex);
		}  else {
			errorMsg = "服务器繁忙,请稍后重试";
			log.error("unprocessed exception.", ex);
		}

		response.setStatus(HttpStatus.INTERNAL_SERVER_ERROR.value());
		response.addHeader("X-Error-Code", String.valueOf(errorCode));
		// The message is Latin-1 packed so that non-ASCII text, such as the fixed Chinese message,
		// survives as header bytes.
		response.addHeader("X-Error-Msg", soaMessageCoder.encoder(errorMsg));
	}

}
