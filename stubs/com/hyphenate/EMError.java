/*
 * Stand-in for the Hyphenate IM SDK (native library plus a chat server, neither to be had here).
 */
package com.hyphenate;

public class EMError {
    public static final int USER_ALREADY_LOGIN = 200;
    public static final int USER_AUTHENTICATION_FAILED = 202;
    public static final int USER_REMOVED = 207;
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
}
