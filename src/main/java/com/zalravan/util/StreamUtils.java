/*
 * Serialises a RESTResponse through JSONUtils.toJSON and writes it as UTF-8 bytes, without
 * flushing or closing the stream.
 */
package com.zalravan.util;

import com.zalravan.core.RESTResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * 输出流工具
 */
public class StreamUtils {

	/**
	 * 以UTF-8写出RESTResponse的JSON文本
	 */
	public static void writeStream(OutputStream os, RESTResponse r) throws IOException {
		os.write(JSONUtils.toJSON(r).getBytes(Charset.forName("utf-8")));
	}
}
