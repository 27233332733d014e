/*
 * Tests that the error decoder turns a response carrying the X-Error-Code and X-Error-Msg headers
 * into an MSBusinessException whose BusinessSilentException cause holds the code and text, and
 * that other responses become Feign's standard status exceptions. Each test builds a bare response
 * with response(...) and checks the result through cause(...).
 */
package com.ec.primus.feign;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.ec.primus.commons.exception.BusinessSilentException;

import feign.FeignException;
import feign.Request;
import feign.Response;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

public class SoaFeignErrorDecoderTest {

	private final SoaFeignErrorDecoder decoder = new SoaFeignErrorDecoder();

	/**
	 * Builds a response with no body; the message header is set only together with the code, so a
	 * null code leaves both headers out and tests the default path.
	 */
	private static Response response(int status, String code, String msg) {
		Map<String, Collection<String>> headers = new HashMap<>();
		if (code != null) {
			headers.put("X-Error-Code", Collections.singletonList(code));
			headers.put("X-Error-Msg", Collections.singletonList(msg));
		}
		return Response.builder().status(status).headers(headers)
				.request(Request.create(Request.HttpMethod.GET, "http://localhost/order", Collections.emptyMap(),
						null, StandardCharsets.UTF_8, null))
				.build();
	}

	/**
	 * Fails unless the result is an MSBusinessException wrapping a BusinessSilentException, then
	 * returns that cause for the code and text checks.
	 */
	private BusinessSilentException cause(Exception decoded) {
		assertInstanceOf(MSBusinessException.class, decoded);
		return assertInstanceOf(BusinessSilentException.class, decoded.getCause());
	}

	@Test
	public void businessErrorHeadersGiveCodeAndOriginalText() {
		// The header carries the encoded text, and the assertion below expects the decoder to give
		// back the text before encoding.
		String msg = new SoaMessageCoder().encoder("库存不足");
		BusinessSilentException cause = cause(decoder.decode("Client#order()", response(500, "4001", msg)));
		assertEquals(4001, cause.getCode());
		assertEquals("库存不足", cause.getDescription());
	}

	@Test
	public void blankMessageGivesMethodKey() {
		// An empty message header makes the description the method key followed by " with empty
		// msg".
		Exception decoded = decoder.decode("Client#order()", response(500, "4001", ""));
		assertEquals("Client#order() with empty msg", cause(decoded).getDescription());
	}

	@Test
	public void otherFailuresGoToDefaultDecoder() {
		assertInstanceOf(FeignException.InternalServerError.class,
				decoder.decode("Client#order()", response(500, null, null)));
		// A 404 with both headers still gives NotFound, so the headers count only together with
		// the status.
		assertInstanceOf(FeignException.NotFound.class,
				decoder.decode("Client#order()", response(404, "4001", "x")));
	}

}
