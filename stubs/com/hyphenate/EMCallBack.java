/*
 * Stand-in for the Hyphenate IM SDK (native library plus a chat server, neither to be had here).
 */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
