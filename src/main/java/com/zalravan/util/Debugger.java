/*
 * Throws a ZAException with the given code and message whenever the asserted condition is false.
 */
package com.zalravan.util;

import com.zalravan.core.ZAException;

/**
 * 断言工具
 */
public class Debugger {

	/**
	 * 条件不成立时抛出ZAException(code, message)
	 */
	public static void doAssert(boolean condition, int code, String message) {
		if (!condition) {
			throw new ZAException(code, message);
		}
	}
}
