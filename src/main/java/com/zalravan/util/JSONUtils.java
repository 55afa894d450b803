/*
 * Turns Java objects into json-lib values: convertObject returns a JSONArray, a JSONObject or the
 * value itself, and toJSON renders a bean as JSON text.
 */
package com.zalravan.util;

import java.util.Collection;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * JSON转换工具
 */
public class JSONUtils {

	/**
	 * 转为可放入JSONObject的值：集合或数组为JSONArray，字符串、数字、布尔值及null原样返回，其余为JSONObject
	 */
	public static Object convertObject(Object o) {
		if (o == null || o instanceof String || o instanceof Number || o instanceof Boolean) {
			return o;
		}
		// Collections and arrays of any element type both become a JSONArray.
		if (o instanceof Collection || o.getClass().isArray()) {
			return JSONArray.fromObject(o);
		}
		return JSONObject.fromObject(o);
	}

	/**
	 * 对象的JSON文本
	 */
	public static String toJSON(Object o) {
		return JSONObject.fromObject(o).toString();
	}
}
