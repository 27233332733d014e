/*
 * Starts ExampleApplication on a random port and calls /fail through its own Feign client. The
 * tests check that the caller gets an MSBusinessException: a business exception keeps its code and
 * text, and a plain exception comes back as code 500 with a fixed text.
 */
package com.ec.primus.feign.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ec.primus.commons.exception.BusinessSilentException;
import com.ec.primus.feign.MSBusinessException;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.context.annotation.Lazy;

/**
 * The random port fills local.server.port, which the client's URL uses.
 */
@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT)
public class ExampleApplicationTest {

	@Lazy
	@Autowired
	private ExampleApplication.ExampleClient client;

	/**
	 * Fails unless the call throws MSBusinessException, and returns its cause for the checks.
	 */
	private BusinessSilentException failure(Integer code, String msg) {
		return (BusinessSilentException) assertThrows(MSBusinessException.class, () -> client.fail(code, msg)).getCause();
	}

	@Test
	public void businessExceptionComesBackThroughFeign() {
		BusinessSilentException cause = failure(4001, "库存不足");
		assertEquals(4001, cause.getCode());
		assertEquals("库存不足", cause.getDescription());
	}

	@Test
	public void plainExceptionComesBackAsServerBusy() {
		// Without a code, /fail throws a plain exception instead of a business one.
		BusinessSilentException cause = failure(null, null);
		assertEquals(500, cause.getCode());
		assertEquals("服务器繁忙,请稍后重试", cause.getDescription());
	}

}
