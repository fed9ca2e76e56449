/*
 * Checks strings for emptiness and turns server timestamps in Unix seconds into text:
 * getDateToString picks a pattern through getPattern by format code, then formats in the device's
 * default time zone.
 */
package com.telrelix.huiproperty.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * String helpers: emptiness check and formatting of server times (Unix seconds) by format code.
 */
public class StringUtils {

    /**
     * Unlike NullUtil.isStringEmpty, blanks count as content here, so " " is not empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Formats a time given in Unix seconds with the pattern named by the format code:
     * "1" date and time with seconds, "2" date only, "7", "8" and "10" date with hours and
     * minutes, "9" date with dots (used for bill periods joined by a hyphen).
     * An empty time gives an empty string.
     */
    public static String getDateToString(String time, String formatCode) {
        if (isEmpty(time)) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(getPattern(formatCode), Locale.CHINA);
        // Seconds are scaled to milliseconds for Date, so "1700000000" becomes 1700000000000; text
        // that is not a whole number, such as "abc" or " ", makes Long.parseLong throw
        // NumberFormatException.
        return format.format(new Date(Long.parseLong(time.trim()) * 1000L));
    }

    private static String getPattern(String formatCode) {
        switch (formatCode) {
            case "1":
                return "yyyy-MM-dd HH:mm:ss";
            case "2":
                return "yyyy-MM-dd";
            case "9":
                return "yyyy.MM.dd";
            case "7":
            case "8":
            case "10":
            // Codes 7, 8 and 10 share the default, so any unknown code also gets date with hours
            // and minutes; a null code throws NullPointerException at the switch.
            default:
                return "yyyy-MM-dd HH:mm";
        }
    }
}
