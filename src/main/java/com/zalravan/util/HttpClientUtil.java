/*
 * Static helpers that send one HTTP request with Apache Commons HttpClient 3 and return the status
 * code, status text and UTF-8 decoded body as an HttpResult. Each public method uses the caller's
 * client, or a fresh one from _createClient when it is null, and sets "Connection: close". It then
 * executes, reads the body through _getStringBody, and releases the connection in a finally block,
 * also when execution throws. GET and DELETE put their parameters in the query string through
 * _getParamString. The POST and PUT variants send a string, form or multipart body.
 */
package com.zalravan.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpConnectionManager;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.SimpleHttpConnectionManager;
import org.apache.commons.httpclient.methods.DeleteMethod;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.PutMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;

/*
 * 发起http请求的工具类
 */
public class HttpClientUtil {

	/**
	 * Each call builds a new single-connection manager, so nothing is pooled or shared between
	 * calls made with null clients. Only the connect timeout, 2000 ms, is set.
	 */
	private static HttpClient _createClient() {
		HttpConnectionManagerParams p = new HttpConnectionManagerParams();
		HttpConnectionManager mgr = new SimpleHttpConnectionManager();
		p.setConnectionTimeout(2000);
		mgr.setParams(p);
		HttpClient c = new HttpClient();
		c.setHttpConnectionManager(mgr);
		return c;
	}
	
	/**
	 * 执行http请求
	 * @param client 可以为null
	 * @param type 必填
	 * @param content 可能为null
	 */
	public static HttpResult put(HttpClient client, String actionURI, String type, String content) throws HttpException, IOException {
		if (client == null) {
			client = _createClient();
		}
		PutMethod method = new PutMethod(actionURI);
		// Asks the server to close the connection after this response instead of keeping it alive.
		method.setRequestHeader("Connection", "close");
		try {
			// The body is sent UTF-8 encoded under the caller's content type; null content sends an
			// empty body.
			StringRequestEntity sre = new StringRequestEntity(content == null ? "" : content, type, "UTF-8");
			method.setRequestEntity(sre);
			client.executeMethod(method);
			// The body is read here, before the finally block releases the connection, because the
			// response stream is no longer readable after release.
			return new HttpResult(method.getStatusCode(), method.getStatusText(), _getStringBody(method));
		}
		finally {
			method.releaseConnection();
		}
	}
	
	/**
	 * postFile
	 * @param client 可以为null
	 * @param filePath 本地文件路径
	 */
	public static HttpResult postFile(HttpClient client, String actionURI, String filePath) throws HttpException, IOException {
		if (client == null) {
			client = _createClient();
		}
		PostMethod method = new PostMethod(actionURI);
		method.setRequestHeader("Connection", "close");
		try {
			File file = new File(filePath);
			// The multipart body has one file part named after the file without its directory.
			// FilePart opens the file, so a missing path throws FileNotFoundException here, before
			// any request is sent.
			FilePart fp = new FilePart(file.getName(), file);
			Part[] parts = {fp};
			MultipartRequestEntity mre = new MultipartRequestEntity(parts, method.getParams());
			method.setRequestEntity(mre);
			client.executeMethod(method);
			return new HttpResult(method.getStatusCode(), method.getStatusText(), _getStringBody(method));
		}
		finally {
			method.releaseConnection();
		}
	}
	
	/**
	 * 执行http请求
	 * @param client 可以为null
	 * @param type 必填
	 * @param content 可能为null
	 */
	public static HttpResult post(HttpClient client, String actionURI, String type, String content) throws HttpException, IOException {
		if (client == null) {
			client = _createClient();
		}
		PostMethod method = new PostMethod(actionURI);
		method.setRequestHeader("Connection", "close");
		try {
			// Same body handling as put, sent as POST.
			StringRequestEntity sre = new StringRequestEntity(content == null ? "" : content, type, "UTF-8");
			method.setRequestEntity(sre);
			client.executeMethod(method);
			return new HttpResult(method.getStatusCode(), method.getStatusText(), _getStringBody(method));
		}
		finally {
			method.releaseConnection();
		}
	}
	
	/**
	 * 执行http请求
	 * @param client 可以为null
	 * @param params 可能为null
	 */
	public static HttpResult post(HttpClient client, String actionURI, Map<String,String> params) throws HttpException, IOException {
		if (client == null) {
			client = _createClient();
		}
		PostMethod method = new PostMethod(actionURI);
		method.setRequestHeader("Connection", "close");
		try {
			method.setRequestHeader("Connection", "close");
			// A null or empty map sends no form body.
			if (params != null && !params.isEmpty()) {
				List<NameValuePair> paramList = new ArrayList<NameValuePair>();
				Iterator<String> ite = params.keySet().iterator();
				while (ite.hasNext()) {
					String key = ite.next();
					// Each entry becomes one form field; setRequestBody sends them url-encoded in
					// the map's keySet order.
					NameValuePair nvp = new NameValuePair(key, params.get(key));
					paramList.add(nvp);
				}
				NameValuePair[] pairArray = new NameValuePair[paramList.size()];
				for (int i = 0; i < paramList.size(); i++) {
					pairArray[i] = paramList.get(i);
				}
				method.setRequestBody(pairArray);	
			}
			client.executeMethod(method);
			return new HttpResult(method.getStatusCode(), method.getStatusText(), _getStringBody(method));
		}
		finally {
			method.releaseConnection();
		}
	}
	
	/**
	 * Builds a query string from params, with "?" before the first pair and "&" before each later
	 * one. Values are URL-encoded as UTF-8 and keys are used as given; e.g. {q=a b} gives
	 * "?q=a+b", and a null or empty map gives "". The result is appended directly, so actionURI
	 * must carry no query of its own.
	 */
	private static String _getParamString(Map<String,String> params) throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			boolean first = true;
			for (String key : params.keySet()) {
				String value = URLEncoder.encode(params.get(key), "utf-8");
				if (first) {
					sb.append("?").append(key).append("=").append(value);
					first = false;
				}
				else {
					sb.append("&").append(key).append("=").append(value);
				}
			}
		}
		return sb.toString();
	}
	
	public static HttpResult delete(HttpClient client, String actionURI, Map<String,String> params) throws HttpException, IOException {
		if (client == null) {
			client = _createClient();
		}
		
		// Parameters go in the URL, as this DELETE carries no body.
		DeleteMethod method = new DeleteMethod(actionURI + _getParamString(params));
		method.setRequestHeader("Connection", "close");
		try {
			client.executeMethod(method);
			return new HttpResult(method.getStatusCode(), method.getStatusText(), _getStringBody(method));
		}
		finally {
			method.releaseConnection();
		}
	}
	
	private static String _getStringBody(HttpMethodBase method) throws IOException {
		InputStream is = method.getResponseBodyAsStream();
		// A response without a body (e.g. 204) has no stream.
		if (is == null) {
			return "";
		}
		try {
			// Decodes as UTF-8 whatever charset the response declares.
			BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			StringBuilder resBuffer = new StringBuilder();
			int resTemp;
			// Read character by character, so line breaks are kept as sent.
			while ((resTemp = br.read()) != -1) {
				resBuffer.append((char) resTemp);
			}
			return resBuffer.toString();
		}
		finally {
			try {
				// Close failures are ignored so they cannot replace the result or an exception
				// already in flight.
				is.close();
			}
			catch (Exception e) {
			}
		}
	}

	public static HttpResult get(HttpClient client, String actionURI, Map<String, String> params) throws HttpException, IOException {
		if (client == null) {
			client = _createClient();
		}

		// Same query building as delete, sent as GET.
		GetMethod method = new GetMethod(actionURI + _getParamString(params));
		method.setRequestHeader("Connection", "close");
		try {
			client.executeMethod(method);
			return new HttpResult(method.getStatusCode(), method.getStatusText(), _getStringBody(method));
		}
		finally {
			method.releaseConnection();
		}
	}
}
