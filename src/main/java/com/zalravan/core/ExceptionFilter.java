/*
 * Maps an exception to a numeric return code from ZAErrorCode, which the exception constructor of
 * RESTResponse uses as its rc.
 */
package com.zalravan.core;

import java.sql.SQLException;

/**
 * @description: 异常过滤器
 */
public class ExceptionFilter {

    /**
     * Checks run in order and the first match wins. A ZAException supplies its own code, and
     * anything unmatched, including null, yields ZA_ERC_UNKNOWN.
     */
    public static int FindCode(Exception e) {

        if (e instanceof IndexOutOfBoundsException) {
            return ZAErrorCode.ZA_ERC_INDEX_OUT_OF_RANGE;
        }

        if (e instanceof NullPointerException) {
            return ZAErrorCode.ZA_ERC_INVALID_POINTER;
        }

        if (e instanceof ZAException) {
            return ((ZAException) e).get_code();
        }

        if (e instanceof SQLException) {
            return ZAErrorCode.ZA_ERC_SQL;
        }

        return ZAErrorCode.ZA_ERC_UNKNOWN;

    }

    public static void main(String args[]) {
        String utf = "";
        byte[] bs = utf.getBytes();
        for (byte b : bs) {
            System.out.println(b);
        }

    }

}
