/*
 * Wraps one shared OkHttpClient for GET, JSON or form POST, and multipart upload. Each public
 * method builds a Request.Builder; send then adds a bearer token and enqueues the call, and the
 * callback hands the parsed reply to deliver, which posts it to the main looper. The instance is
 * created lazily under a class lock.
 */
package com.jaldevex.duke.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.jaldevex.duke.action.NetListener;
import com.jaldevex.duke.global.BaseUrl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The older screens' requests. Paths are relative to BaseUrl.BASE_URL; the stored token goes along
 * when there is one. The listener gets the whole reply ({status, message, data}) on the UI thread,
 * or null when the request or its JSON failed.
 */
public class NetTools {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static NetTools instance;

    /**
     * One client serves every call, so they share its connection pool; both connect and read time
     * out after 20 seconds, and a timeout reaches the listener as null.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();
    /**
     * Bound to the main looper so listener callbacks run on the UI thread, even though OkHttp
     * calls back on its own threads.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized NetTools getInstance() {
        if (instance == null) {
            instance = new NetTools();
        }
        return instance;
    }

    public void getAsynHttp(Context context, String url, Map<String, String> params, NetListener listener) {
        getAsynHttp(context, url, params, null, listener);
    }

    public void getAsynHttp(Context context, String url, Map<String, String> params, String token, NetListener listener) {
        // A relative path is first resolved against the base URL; each entry of params becomes a
        // URL-encoded query parameter.
        HttpUrl.Builder builder = HttpUrl.get(url(url)).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        send(context, new Request.Builder().url(builder.build()), token, listener);
    }

    public void postAsynHttp(Context context, String url, Map<String, String> params, NetListener listener) {
        postAsynHttp(context, true, url, params, listener, null);
    }

    /**
     * isJson sends the parameters as a JSON object, otherwise as a form.
     */
    public void postAsynHttp(Context context, boolean isJson, String url, Map<String, String> params, NetListener listener, String token) {
        RequestBody body;
        if (isJson) {
            // new JSONObject(Map) turns each entry into a string member, e.g. page=1 becomes
            // {"page":"1"}.
            body = RequestBody.create(JSON, new JSONObject(params).toString());
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            body = form.build();
        }
        send(context, new Request.Builder().url(url(url)).post(body), token, listener);
    }

    public void postAsynHttpWithAuthorization(Context context, String url, Map<String, String> params, NetListener listener, String token) {
        // Sends the same JSON POST as postAsynHttp; a non-null token replaces the stored one for
        // this call.
        postAsynHttp(context, true, url, params, listener, token);
    }

    /**
     * Uploads the local file named by params "file" as a multipart part; the other entries go as
     * form parts. compress sends an image as a JPEG of quality 80.
     */
    public void postImageAsynHttp(Context context, boolean compress, String url, Map<String, String> params, NetListener listener) {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The file entry is skipped here because it is added below as a file part, not as its
            // path string.
            if (!"file".equals(entry.getKey())) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        File file = new File(params.get("file"));
        RequestBody fileBody;
        // decodeFile returns null for a file that is not a decodable image, so compressing a
        // non-image falls back to sending the raw file.
        Bitmap bitmap = compress ? BitmapFactory.decodeFile(file.getPath()) : null;
        if (bitmap != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            fileBody = RequestBody.create(MediaType.parse("image/jpeg"), out.toByteArray());
        } else {
            // The raw upload streams the file itself, with a MIME type guessed from its name.
            fileBody = RequestBody.create(MediaType.parse(Tools.guessMimeType(file.getName())), file);
        }
        multipart.addFormDataPart("file", file.getName(), fileBody);
        send(context, new Request.Builder().url(url(url)).post(multipart.build()), null, listener);
    }

    private static String url(String url) {
        // An absolute URL (one starting with http) passes through unchanged; otherwise one leading
        // slash is removed, e.g. "/user/info" becomes BASE_URL + "user/info".
        return url.startsWith("http") ? url : BaseUrl.getInstance().BASE_URL + url.replaceFirst("^/", "");
    }

    private void send(Context context, Request.Builder request, String token, final NetListener listener) {
        if (token == null) {
            token = Tools.getToken(context);
        }
        // objIsNullStr also rejects the literal text "null", so a token stored as that text sends
        // no header.
        if (!Tools.objIsNullStr(token)) {
            request.addHeader("Authorization", "Bearer " + token);
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(listener, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject json = null;
                try {
                    // A non-2xx status is treated like a failure: json stays null.
                    if (response.isSuccessful()) {
                        json = new JSONObject(response.body().string());
                    }
                } catch (Exception e) {
                    // A body that cannot be read or is not JSON leaves json null instead of
                    // failing the callback.
                    e.printStackTrace();
                } finally {
                    response.close();
                }
                deliver(listener, json);
            }
        });
    }

    /**
     * Posts instead of calling directly so that listeners can touch views; listener must be
     * non-null because it is called unconditionally.
     */
    private void deliver(final NetListener listener, final JSONObject json) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResponse(json);
            }
        });
    }
}
