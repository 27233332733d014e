/*
 * Runs a web service that is also a Feign client of itself, so the whole error path runs in one
 * process. The client's request reaches /fail, the global advice enabled here turns the thrown
 * exception into the error response, and the client side turns that back into an
 * MSBusinessException.
 */
package com.ec.primus.feign.example;

import com.ec.primus.commons.exception.BusinessException;
import com.ec.primus.commons.exception.BusinessSilentException;
import com.ec.primus.feign.MSBusinessException;
import com.ec.primus.feign.annotation.EnableGlobalFeignExceptionAdvice;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.context.annotation.Lazy;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * An example service that is also its own Feign client: /fail throws, /call calls /fail through
 * the client and shows what came back.
 */
@SpringBootApplication
@EnableFeignClients
@EnableGlobalFeignExceptionAdvice
@RestController
public class ExampleApplication {

	/**
	 * The URL points at this app's own port: local.server.port when set, as with a random test
	 * port, and server.port otherwise.
	 */
	@FeignClient(name = "example", url = "http://localhost:${local.server.port:${server.port}}")
	public interface ExampleClient {

		@GetMapping("/fail")
		void fail(@RequestParam(value = "code", required = false) Integer code,
				@RequestParam(value = "msg", required = false) String msg);

	}

	/**
	 * Injected as a lazy proxy, so the Feign client is resolved on first use rather than while
	 * this controller is built.
	 */
	@Lazy
	@Autowired
	private ExampleClient client;

	public static void main(String[] args) {
		SpringApplication.run(ExampleApplication.class, args);
	}

	/**
	 * Throws a BusinessException with the given code and message, or a plain exception without a code.
	 */
	@GetMapping("/fail")
	public void fail(@RequestParam(required = false) Integer code, @RequestParam(required = false) String msg) {
		// No code gives a plain exception, which ExampleApplicationTest expects back as code 500
		// with a fixed text.
		if (code == null) {
			throw new IllegalStateException("plain failure");
		}
		// For example, code 4001 with some text reaches the caller as a cause with code 4001 and
		// the same text.
		throw new BusinessException(code, msg);
	}

	@GetMapping("/call")
	public String call(@RequestParam(required = false) Integer code, @RequestParam(required = false) String msg) {
		try {
			client.fail(code, msg);
			// Reached only if the client call returns normally.
			return "no exception";
		} catch (MSBusinessException e) {
			// The cast holds because MSBusinessException's constructor only accepts a
			// BusinessSilentException as cause.
			BusinessSilentException cause = (BusinessSilentException) e.getCause();
			// For example, code 4001 with text X gives "MSBusinessException code=4001 msg=X".
			return e.getClass().getSimpleName() + " code=" + cause.getCode() + " msg=" + cause.getDescription();
		}
	}

}
