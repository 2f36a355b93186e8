/*
 * Stand-in for the Umeng push SDK (a push service, not to be had here).
 */
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
