/*
 * Unit tests for RESTResponse built from a key and value, a paged result or an exception, for
 * BasePageRequest offsets and for AbstractResultDto success. Each test builds its object directly
 * and checks its getters.
 */
package com.zalravan.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.SQLException;
import java.util.Arrays;

import org.junit.Test;

public class CoreTest {

    @Test
    public void keyValueResponse() {
        RESTResponse r = new RESTResponse("user", Arrays.asList("a", "b"));
        assertEquals(0, r.getRc());
        assertEquals("OK", r.getMsg());
        assertEquals("[\"a\",\"b\"]", r.getData().getJSONArray("user").toString());
    }

    @Test
    public void pagedResponse() {
        PageBeanResult<String> result = new PageBeanResult<String>();
        result.list = Arrays.asList("x");
        result.totalCount = 25;
        RESTResponse r = new RESTResponse("list", result);
        assertEquals("x", r.getData().getJSONArray("list").getString(0));
        // The PageBeanResult is split: its list lands under the given key and its totalCount under
        // "total".
        assertEquals(25, r.getData().getLong("total"));
    }

    @Test
    public void errorResponsesTakeTheirCodeFromTheException() {
        RESTResponse r = new RESTResponse(new ZAException(1002, "bad"));
        assertEquals(1002, r.getRc());
        assertEquals("za", r.getSrc());
        assertTrue(r.getMsg().contains("bad"));
        // Exceptions other than ZAException map to fixed codes by type: null pointer, SQL, and
        // anything else as unknown.
        assertEquals(ZAErrorCode.ZA_ERC_INVALID_POINTER, new RESTResponse(new NullPointerException()).getRc());
        assertEquals(ZAErrorCode.ZA_ERC_SQL, new RESTResponse(new SQLException()).getRc());
        assertEquals(ZAErrorCode.ZA_ERC_UNKNOWN, new RESTResponse(new IllegalStateException()).getRc());
    }

    @Test
    public void pageRequestOffsetAndLimit() {
        BasePageRequest p = new BasePageRequest();
        p.setPageNo(3);
        p.setPageSize(10);
        // Page 3 of size 10 starts at offset (3 − 1) × 10 = 20, and getLast returns the page size,
        // 10.
        assertEquals(20, p.getFirst());
        assertEquals(10, p.getLast());
    }

    @Test
    public void resultSucceedsOnlyWithRcZero() {
        AbstractResultDto dto = new AbstractResultDto() {
        };
        // A fresh result passes testSuccess; setting rc to -1 makes it fail.
        assertTrue(dto.testSuccess());
        dto.setRc(-1);
        assertFalse(dto.testSuccess());
    }
}
