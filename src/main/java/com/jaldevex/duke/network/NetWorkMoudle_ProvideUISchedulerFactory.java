/*
 * Dagger factory that supplies the main-thread scheduler from NetWorkMoudle.provideUIScheduler
 * through the held module, calling the module on every get() without caching.
 */
package com.jaldevex.duke.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class NetWorkMoudle_ProvideUISchedulerFactory implements Factory<Scheduler> {
    private final NetWorkMoudle module;


    public NetWorkMoudle_ProvideUISchedulerFactory(NetWorkMoudle module) {
        this.module = module;
    }

    @Override
    public Scheduler get() {
        return provideUIScheduler(module);
    }

    public static NetWorkMoudle_ProvideUISchedulerFactory create(NetWorkMoudle module) {
        return new NetWorkMoudle_ProvideUISchedulerFactory(module);
    }

    /**
     * Static form usable without a factory instance; a null scheduler from the module throws a
     * NullPointerException with this message.
     */
    public static Scheduler provideUIScheduler(NetWorkMoudle instance) {
        return Preconditions.checkNotNull(instance.provideUIScheduler(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
