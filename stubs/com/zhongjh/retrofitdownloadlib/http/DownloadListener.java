/*
 * Stand-in for retrofitdownloadlib (not served here).
 */
package com.zhongjh.retrofitdownloadlib.http;

import java.io.File;

public interface DownloadListener {
    void onStartDownload();

    void onProgress(int progress);

    void onFinishDownload(File file);

    void onFail(Throwable throwable);
}
