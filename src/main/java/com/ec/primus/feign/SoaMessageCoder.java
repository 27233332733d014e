/*
 * Packs text for HTTP headers. The encoder reads UTF-8 bytes as ISO-8859-1 characters, one per
 * byte, and the decoder reverses this, so é becomes two characters and back.
 */
package com.ec.primus.feign;

import java.io.UnsupportedEncodingException;

import org.apache.commons.lang3.StringUtils;

public class SoaMessageCoder {

	public String encoder(String msg) {
		try {
			return StringUtils.isNotBlank(msg) ? (new String(msg.getBytes("UTF-8"), "ISO-8859-1")) : "";
		} catch (UnsupportedEncodingException e) {
			return msg;
		}
	}
	
	public String decoder(String msg) {
		try {
			return new String(msg.getBytes("ISO-8859-1"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return msg;
		}
	}

}
