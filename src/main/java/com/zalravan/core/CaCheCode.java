/*
 * Shared cache settings: a 60-second lifetime and two cache key prefixes.
 */
package com.zalravan.core;

/**
 * @description: 缓存常量
 */
public class CaCheCode {

    /**
     * 设置缓存时间
     */

    public static final int CACHE_SECONDS = 60;
    public static final String DOG = "dog-";
    public static final String DOG_COUNT = "dogCount-";
}
