/*
 * Treats whitespace-only strings as empty, so spaces and tabs alone count the same as null.
 */
package com.telrelix.huiproperty.utils;

/**
 * Null and emptiness checks for strings.
 */
public class NullUtil {

    /**
     * True when the string is null or holds only blanks.
     */
    public static boolean isStringEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
