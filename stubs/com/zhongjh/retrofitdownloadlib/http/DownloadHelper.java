/*
 * Stand-in for retrofitdownloadlib (not served here): the download is OkHttp's; the listener
 * hears back on the main thread.
 */
package com.zhongjh.retrofitdownloadlib.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadHelper {
    private final String baseUrl;
    private final DownloadListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Call call;

    public DownloadHelper(String baseUrl, DownloadListener listener) {
        this.baseUrl = baseUrl;
        this.listener = listener;
    }

    /**
     * Downloads baseUrl + url into the folder under the file name.
     */
    public void downloadFile(String url, final String folder, final String fileName) {
        listener.onStartDownload();
        call = new OkHttpClient().newCall(new Request.Builder().url(baseUrl + url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFail(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final File file = new File(folder, fileName);
                    file.getParentFile().mkdirs();
                    long total = response.body().contentLength();
                    long done = 0;
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onProgress(progress);
                                }
                            });
                        }
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinishDownload(file);
                        }
                    });
                } catch (final IOException e) {
                    onFailure(call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void dispose() {
        if (call != null) {
            call.cancel();
        }
    }
}
