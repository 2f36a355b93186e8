/*
 * Stand-in for Tencent X5 (tbssdk): its browser core and file reader load at run time from the
 * X5 core, which does not run on a JVM. The system WebView does the browsing here.
 */
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }
}
