/*
 * Dagger factory for GlobalRequestIntercepter, whose constructor takes no arguments.
 */
package com.jaldevex.duke.network;

import dagger.internal.Factory;

public final class GlobalRequestIntercepter_Factory implements Factory<GlobalRequestIntercepter> {
    /**
     * One stateless factory is shared through create(); get() and newInstance() still return a new
     * interceptor on every call.
     */
    private static final GlobalRequestIntercepter_Factory INSTANCE = new GlobalRequestIntercepter_Factory();

    @Override
    public GlobalRequestIntercepter get() {
        return new GlobalRequestIntercepter();
    }

    public static GlobalRequestIntercepter_Factory create() {
        return INSTANCE;
    }

    public static GlobalRequestIntercepter newInstance() {
        return new GlobalRequestIntercepter();
    }
}
