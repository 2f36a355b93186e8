/*
 * A string counts as empty only when null or of length zero; whitespace is not empty.
 */
package com.jaldevex.duke.utils;

public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }
}
