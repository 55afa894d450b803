/*
 * Unchecked exception that carries an int return code next to its message, read back through
 * get_code.
 */
package com.zalravan.core;

/**
 * @description: 带返回码的运行时异常，返回码由ExceptionFilter.FindCode读取
 */
public class ZAException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    // 返回码
    private final int code;

    public ZAException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int get_code() {
        return code;
    }
}
