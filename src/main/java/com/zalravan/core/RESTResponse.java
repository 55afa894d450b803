/*
 * Reply envelope holding a numeric return code, a source tag, a message and a JSONObject payload.
 * Success constructors set code 0 and "OK" and build the payload under caller-chosen keys through
 * JSONUtils.convertObject. Error constructors set the source to "za" and either take a code
 * directly or derive it from an exception through ExceptionFilter.FindCode.
 */
package com.zalravan.core;

import com.zalravan.util.JSONUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

import net.sf.json.JSONObject;

/**
 * @description: RESTResponse
 */
public class RESTResponse {
    private long rc;
    private String src;
    private String msg;
    private JSONObject data;
    private Map<String, Object> map;

    /**
     * Decides whether an exception's message is its full stack trace or only its toString; the
     * static block sets it once, when the class loads.
     */
    private static boolean s_debug = false;
    private String imgurl;

    static {
        int dbgLevel = 0;
        if (dbgLevel > 0) {
            s_debug = true;
        }
    }

    public RESTResponse() {
        rc = 0;
        msg = "OK";
    }

    /**
     * The code comes from ExceptionFilter, so a ZAException keeps its own code while other types
     * map to fixed ZAErrorCode values.
     */
    public RESTResponse(Exception e) {
        if (s_debug) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter writer = new PrintWriter(stringWriter);
            e.printStackTrace(writer);
            msg = stringWriter.toString();
        } else {
            msg = e.toString();
        }
        src = "za";
        rc = ExceptionFilter.FindCode(e);
    }

    public RESTResponse(long code, String message) {
        src = "za";
        msg = message;
        rc = code;
    }

    public RESTResponse(int code, String message) {
        src = "za";
        msg = message;
        rc = code;
    }

    /**
     * Success constructors leave src unset, so it stays null.
     */
    public RESTResponse(JSONObject _data) {
        data = _data;
        rc = 0;
        msg = "OK";
    }

    @SuppressWarnings({"rawtypes"})
    public RESTResponse(String key, Object _data) {
        JSONObject dat = new JSONObject();
        dat.put(key, JSONUtils.convertObject(_data));
        data = dat;
        rc = 0;
        msg = "OK";
    }

    @SuppressWarnings({"rawtypes"})
    public RESTResponse(String key, Object _data, String imgKey, String imgurl, String priceKey, String price) {
        JSONObject dat = new JSONObject();
        dat.put(key, JSONUtils.convertObject(_data));
        dat.put(imgKey, imgurl);
        dat.put(priceKey, price);
        data = dat;
        rc = 0;
        msg = "OK";
    }


    /**
     * Puts the page's list under the given key and its total count under "total".
     */
    public <T> RESTResponse(String key, PageBeanResult<T> result) {
        JSONObject dat = new JSONObject();
        dat.put(key, JSONUtils.convertObject(result.list));
        dat.put("total", result.totalCount);
        data = dat;
        rc = 0;
        msg = "OK";
    }

    @SuppressWarnings("unchecked")
    public <T> RESTResponse(String key, PageBeanResult<T> result, Map<String, Object> map) {
        JSONObject dat = new JSONObject();
        dat.put(key, JSONUtils.convertObject(result.list));
        dat.put("total", result.totalCount);
        // The same map is stored both inside the payload under "map" and in the map field below.
        dat.put("map", map);
        data = dat;
        rc = 0;
        msg = "OK";
        this.map = map;
    }

    public long getRc() {
        return rc;
    }

    public void setRc(long _retCode) {
        rc = _retCode;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String _source) {
        src = _source;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String _message) {
        msg = _message;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject _data) {
        data = _data;
    }

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }
}
