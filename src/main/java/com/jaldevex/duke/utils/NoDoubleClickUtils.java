package com.jaldevex.duke.utils;

public class NoDoubleClickUtils {
    private static long lastClickTime;

    /**
     * True when called again within a second of the last call.
     */
    public static synchronized boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        boolean isDouble = now - lastClickTime < 1000;
        lastClickTime = now;
        return isDouble;
    }
}
