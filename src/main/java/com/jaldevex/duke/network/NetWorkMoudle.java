/*
 * Dagger module that wires the network stack. It builds one OkHttpClient around
 * GlobalRequestIntercepter, then builds the ApiService on that client with Gson conversion and
 * RxJava 2 Observables. It also supplies the UI and IO schedulers and a CompositeDisposable. The
 * client and the service are @Singleton, while the other three have no scope and are provided
 * again for each injection.
 */
package com.jaldevex.duke.network;

import com.jaldevex.duke.global.BaseUrl;

import dagger.Module;
import dagger.Provides;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetWorkMoudle {

    /**
     * 创建okhttp client
     */
    @Singleton
    @Provides
    OkHttpClient provideOKHttpClient(GlobalRequestIntercepter requestIntercepter) {

        // Level NONE makes this interceptor log nothing; the network interceptor added below uses
        // the default level, which is also NONE.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);


        // The pool keeps up to 5 idle connections for 59 seconds each, and with retries off a
        // failed connection goes straight to the subscriber's onError. Application interceptors
        // run in the order added, so the global interceptor rewrites the request before the logger
        // sees it.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(5, 59, TimeUnit.SECONDS))
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                //添加通用拦截器，统一参数
                .addInterceptor(requestIntercepter)

                /*增加第三方日志拦截器*/

                .addInterceptor(httpLoggingInterceptor)
                .addNetworkInterceptor(new HttpLoggingInterceptor())
                .build();
        return okHttpClient;
    }

    /**
     * 构造retrofit
     */
    @Singleton
    @Provides
    ApiService provideRetrofit(OkHttpClient client) {

        // The base URL is read once, when the singleton service is built; changing it afterwards
        // does not affect this instance.
        return new Retrofit.Builder()
                .baseUrl(BaseUrl.getInstance().BASE_URL)//baseUrl
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);

    }

    @Provides
    @Named("UI")
    Scheduler provideUIScheduler() {
        return AndroidSchedulers.mainThread();
    }

    @Provides
    @Named("IO")
    Scheduler provideIOScheduler() {
        return Schedulers.io();
    }

    /**
     * A new CompositeDisposable for each injection, so disposing one leaves the others untouched.
     */
    @Provides
    CompositeDisposable provideCompositeDispasable() {
        return new CompositeDisposable();
    }
}
