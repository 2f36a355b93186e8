/*
 * OkHttp application interceptor that runs before every request of the client built in
 * NetWorkMoudle. It fails fast when the device reports no network. It adds a JSON Content-Type
 * header and, while a user is logged in, a bearer token from UserManager. GET requests go out with
 * these headers, and a POST with a form body is rebuilt so that its non-empty fields travel as a
 * JSON object.
 */
package com.jaldevex.duke.network;

import android.util.ArrayMap;

import com.jaldevex.duke.global.UserManager;
import com.jaldevex.duke.provider.ContextProvider;
import com.jaldevex.duke.utils.StringUtils;
import com.jaldevex.duke.utils.Tools;

import java.io.IOException;
import java.net.ConnectException;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 添加请求头拦截器
 */
public class GlobalRequestIntercepter implements Interceptor {

    @Inject
    public GlobalRequestIntercepter() {

    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Throwing before chain.proceed means no connection is attempted; BaseObserver maps this
        // ConnectException to code -1.
        if (!Tools.isNetworkConnected(ContextProvider.get().getContext())) {
            throw new ConnectException("网络连接异常");
        }
        Request request = chain.request();

        Request.Builder requestBuilder = request.newBuilder();
        //统一header
        requestBuilder.addHeader("Content-Type", "application/json");
        // The token is read on every request, so a login or logout takes effect on the next call
        // without rebuilding the client.
        if (UserManager.getInstance().isLogin()) {
            requestBuilder.addHeader("Authorization", "Bearer " + UserManager.getInstance().getToken());
        }


        // Only the GET branch and the FormBody branch rebuild the request. Any other method, and a
        // POST whose body is not a FormBody (such as a multipart upload), proceeds exactly as
        // Retrofit built it, without the headers added above.
        switch (request.method()) {
            case "GET":
                request = requestBuilder.build();
                break;
            case "POST":
                // The URL builder is copied from the request and built unchanged, so the rebuilt
                // POST keeps the same URL.
                HttpUrl.Builder builderBak = request.url().newBuilder();
                RequestBody requestBody = request.body();
                if (requestBody instanceof FormBody) {
                    FormBody body = (FormBody) requestBody;
                    Map<String, String> map = new ArrayMap<>();
                    for (int i = 0; i < body.size(); i++) {
                        String key = body.name(i);
                        String value = body.value(i);
                        // Empty values are left out, each kept value becomes a JSON string, and a
                        // repeated name keeps its last value: fields page=1, name="" and id=7 give
                        // {"page":"1","id":"7"}.
                        if (!StringUtils.isEmpty(value)) {
                            map.put(key, value);
                        }
                    }
                    JSONObject jsonObject = new JSONObject(map);
                    // The new body carries its own application/json media type, matching the
                    // header added above.
                    RequestBody formBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                    request = requestBuilder.url(builderBak.build()).post(formBody).build();
                }
                break;
        }

        return chain.proceed(request);
    }


}
