/*
 * Tests HttpClientUtil's GET, DELETE, POST, PUT and file upload against an in-process HTTP server
 * that echoes each request. A fresh server starts before and stops after every test, so tests
 * share no state. The echo includes the Content-Type header, so each assertion checks method,
 * decoded query, content type and body in one string.
 */
package com.zalravan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The server answers 200 with "METHOD query body" of what it was sent.
 */
public class HttpClientUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private HttpServer server;
	private String url;

	@Before
	public void start() throws Exception {
		// Port 0 lets the system pick a free port, which is read back below to build the url.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			InputStream in = exchange.getRequestBody();
			byte[] buf = new byte[4096];
			// Reads the request body to its end before answering.
			for (int n; (n = in.read(buf)) > 0; ) {
				body.write(buf, 0, n);
			}
			// A missing query or Content-Type prints as "null" and an empty body leaves a trailing
			// space, which the expected strings rely on.
			String answer = exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery() + " "
					+ exchange.getRequestHeaders().getFirst("Content-Type") + " " + body.toString("UTF-8");
			byte[] bytes = answer.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(bytes);
			}
		});
		// Status 204 with length -1 sends no body at all, to check that the client then returns an
		// empty string.
		server.createContext("/empty", exchange -> {
			exchange.sendResponseHeaders(204, -1);
			exchange.close();
		});
		server.start();
		// /api has no context of its own, so it falls to the "/" echo handler.
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void getAndDeleteSendQueryParameters() throws Exception {
		HttpResult r = HttpClientUtil.get(null, url, Collections.singletonMap("name", "中文"));
		assertEquals(200, r.getStatusCode());
		assertEquals("OK", r.getStatusText());
		// getQuery returns the decoded query, so the Chinese value must survive the client's
		// encoding.
		assertEquals("GET name=中文 null ", r.getBody());
		assertEquals("DELETE id=5 null ", HttpClientUtil.delete(null, url, Collections.singletonMap("id", "5")).getBody());
		HttpResult empty = HttpClientUtil.delete(null, url.replace("/api", "/empty"), null);
		assertEquals(204, empty.getStatusCode());
		assertEquals("", empty.getBody());
	}

	@Test
	public void postAndPutSendABody() throws Exception {
		// A map body is sent form-encoded, while a string body gets its content type with ";
		// charset=UTF-8" appended.
		assertEquals("POST null application/x-www-form-urlencoded a=1",
				HttpClientUtil.post(null, url, Collections.singletonMap("a", "1")).getBody());
		assertEquals("POST null application/json; charset=UTF-8 {\"a\":\"值\"}",
				HttpClientUtil.post(null, url, "application/json", "{\"a\":\"值\"}").getBody());
		assertEquals("PUT null text/plain; charset=UTF-8 x", HttpClientUtil.put(null, url, "text/plain", "x").getBody());
		// A null body still sends the Content-Type, with an empty body.
		assertEquals("POST null text/plain; charset=UTF-8 ", HttpClientUtil.post(null, url, "text/plain", null).getBody());
		assertEquals("PUT null text/plain; charset=UTF-8 ", HttpClientUtil.put(null, url, "text/plain", null).getBody());
	}

	@Test
	public void postFileSendsTheFile() throws Exception {
		File f = tmp.newFile("upload.txt");
		Files.write(f.toPath(), "hello file".getBytes("UTF-8"));
		String body = HttpClientUtil.postFile(null, url, f.getPath()).getBody();
		// The upload arrives as multipart form data carrying the file name and the file's text.
		assertTrue(body, body.startsWith("POST null multipart/form-data"));
		assertTrue(body, body.contains("filename=\"upload.txt\"") && body.contains("hello file"));
	}
}
