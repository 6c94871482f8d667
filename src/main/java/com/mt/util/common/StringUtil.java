/*
 * Null and zero-length strings count as empty; a string of spaces does not.
 */
package com.mt.util.common;

/**
 * Null-safe emptiness checks for strings.
 */
public final class StringUtil {
    public static boolean isEmpty(String str) {
        return null == str || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
