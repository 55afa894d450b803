/*
 * Tests ServletUtils against Spring's mock request and response: typed parameters with defaults,
 * PageBean paging values, and writing a RESTResponse, a result DTO and a file download. Each test
 * reads back what was written from the mock response, headers included.
 */
package com.zalravan.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.zalravan.core.AbstractResultDto;
import com.zalravan.core.PageBeanResult;
import com.zalravan.core.RESTResponse;
import com.zalravan.core.ZAException;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import net.sf.json.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class ServletUtilsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void parameters() {
		MockHttpServletRequest r = new MockHttpServletRequest();
		r.addParameter("name", "zs");
		r.addParameter("age", "x1");
		assertEquals("zs", ServletUtils.getParameter(r, "name"));
		assertEquals("def", ServletUtils.getParameter(r, "missing", "def"));
		// "x1" is not a number, so the default 7 is returned instead of an error.
		assertEquals(Long.valueOf(7), ServletUtils.getParameterLong(r, "age", 7L));
		assertEquals(Integer.valueOf(7), ServletUtils.getParameterInt(r, "missing", 7));
		try {
			// Without a default, a missing parameter throws ZAException with code -9.
			ServletUtils.getParameterLong(r, "missing");
			fail();
		} catch (ZAException e) {
			assertEquals(-9, e.get_code());
		}
	}

	@Test
	public void pagingParameters() {
		MockHttpServletRequest r = new MockHttpServletRequest();
		PageBean all = ServletUtils.getParameterBean(r);
		assertEquals(Long.valueOf(1), all.getPage());
		// With no paging parameters, page defaults to 1 and limit to Long.MAX_VALUE; the With10
		// variant defaults the limit to 10 instead.
		assertEquals(Long.valueOf(Long.MAX_VALUE), all.getLimit());
		assertEquals(Long.valueOf(10), ServletUtils.getParameterBeanWith10(r).getLimit());
		r.addParameter("page", "2");
		r.addParameter("limit", "5");
		// needCount "0" reads as false.
		r.addParameter("needCount", "0");
		PageBean p = ServletUtils.getParameterBean(r);
		assertEquals(Long.valueOf(2), p.getPage());
		assertEquals(Long.valueOf(5), p.getLimit());
		assertFalse(p.isNeedCount());
	}

	@Test
	public void writesARestResponse() throws Exception {
		PageBeanResult<String> result = new PageBeanResult<String>();
		result.list = Arrays.asList("a");
		result.totalCount = 1;
		MockHttpServletResponse response = new MockHttpServletResponse();
		ServletUtils.writeResponse(response, new RESTResponse("list", result));
		JSONObject body = JSONObject.fromObject(response.getContentAsString());
		assertEquals(0, body.getInt("rc"));
		assertEquals("a", body.getJSONObject("data").getJSONArray("list").getString(0));
		// totalCount 1 appears as data.total, and the response allows any origin.
		assertEquals(1, body.getJSONObject("data").getInt("total"));
		assertEquals("*", response.getHeader("Access-Control-Allow-Origin"));
	}

	@Test
	public void writesAResultDto() throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		ServletUtils.writeResponse(response, new AbstractResultDto() {
		});
		// The exact text fixes both the fields written and their order, msg before rc.
		assertEquals("{\"msg\":\"OK\",\"rc\":0}", response.getContentAsString());
		assertEquals("application/json;charset=UTF-8", response.getHeader("Content-type"));
	}

	@Test
	public void downloadsAFile() throws Exception {
		File f = tmp.newFile("data.pdf");
		byte[] bytes = {1, 2, 3};
		Files.write(f.toPath(), bytes);
		MockHttpServletResponse response = new MockHttpServletResponse();
		ServletUtils.writeResponse(response, f.getPath(), "report");
		// The download name "report" takes the stored file's extension ".pdf", and Content-Length
		// matches its three bytes.
		assertEquals("attachment;filename=report.pdf", response.getHeader("Content-Disposition"));
		assertEquals("3", response.getHeader("Content-Length"));
		// The body is the file's bytes unchanged.
		assertArrayEquals(bytes, response.getContentAsByteArray());
	}
}
