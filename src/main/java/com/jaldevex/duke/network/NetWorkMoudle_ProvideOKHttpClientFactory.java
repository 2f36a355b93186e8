/*
 * Dagger factory that builds the OkHttpClient by calling NetWorkMoudle.provideOKHttpClient with an
 * interceptor taken from the given provider. The factory does not cache: each get() asks the
 * provider for an interceptor and builds a new client, so only caching around it yields a single
 * shared client.
 */
package com.jaldevex.duke.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetWorkMoudle_ProvideOKHttpClientFactory implements Factory<OkHttpClient> {
    private final NetWorkMoudle module;
    private final Provider<GlobalRequestIntercepter> globalRequestIntercepterProvider;

    public NetWorkMoudle_ProvideOKHttpClientFactory(NetWorkMoudle module, Provider<GlobalRequestIntercepter> globalRequestIntercepterProvider) {

        this.module = module;
        this.globalRequestIntercepterProvider = globalRequestIntercepterProvider;
    }

    @Override
    public OkHttpClient get() {
        // The interceptor is fetched at the moment get() runs, so with
        // GlobalRequestIntercepter_Factory as the provider every client gets its own new
        // interceptor.
        return provideOKHttpClient(module, globalRequestIntercepterProvider.get());
    }

    public static NetWorkMoudle_ProvideOKHttpClientFactory create(NetWorkMoudle module, Provider<GlobalRequestIntercepter> globalRequestIntercepterProvider) {
        return new NetWorkMoudle_ProvideOKHttpClientFactory(module, globalRequestIntercepterProvider);
    }

    /**
     * Static entry point that takes ready dependencies; a null client from the module becomes a
     * NullPointerException with this message.
     */
    public static OkHttpClient provideOKHttpClient(NetWorkMoudle instance, GlobalRequestIntercepter globalRequestIntercepter) {
        return Preconditions.checkNotNull(instance.provideOKHttpClient(globalRequestIntercepter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
