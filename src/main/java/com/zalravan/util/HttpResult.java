/*
 * Holder for one HTTP reply's status code, status text and body, set once in the constructor and
 * only read afterwards.
 */
package com.zalravan.util;

/**
 * http请求的结果：状态码、状态文本和响应体
 */
public class HttpResult {

	private int statusCode;
	private String statusText;
	private String body;

	public HttpResult(int statusCode, String statusText, String body) {
		this.statusCode = statusCode;
		this.statusText = statusText;
		this.body = body;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public String getStatusText() {
		return statusText;
	}

	public String getBody() {
		return body;
	}
}
