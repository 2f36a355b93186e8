/*
 * Dagger factory that produces the ApiService by passing a client from the OkHttpClient provider
 * to NetWorkMoudle.provideRetrofit. Each get() builds a new Retrofit instance and service, since
 * nothing is cached here.
 */
package com.jaldevex.duke.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetWorkMoudle_ProvideRetrofitFactory implements Factory<ApiService> {
    private final NetWorkMoudle module;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public NetWorkMoudle_ProvideRetrofitFactory(NetWorkMoudle module, Provider<OkHttpClient> okHttpClientProvider) {

        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public ApiService get() {
        // The client is taken from the provider on every call, so the service is built on whatever
        // client the provider returns at that moment.
        return provideRetrofit(module, okHttpClientProvider.get());
    }

    public static NetWorkMoudle_ProvideRetrofitFactory create(NetWorkMoudle module, Provider<OkHttpClient> okHttpClientProvider) {
        return new NetWorkMoudle_ProvideRetrofitFactory(module, okHttpClientProvider);
    }

    /**
     * Rejects a null service with a NullPointerException carrying this message.
     */
    public static ApiService provideRetrofit(NetWorkMoudle instance, OkHttpClient okHttpClient) {
        return Preconditions.checkNotNull(instance.provideRetrofit(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
    }
}
