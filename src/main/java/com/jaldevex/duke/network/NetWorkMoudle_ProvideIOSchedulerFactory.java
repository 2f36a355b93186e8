/*
 * Dagger factory that hands out the scheduler from NetWorkMoudle.provideIOScheduler, which is
 * RxJava's Schedulers.io(), through the module instance it was given. get() calls the module every
 * time without caching.
 */
package com.jaldevex.duke.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class NetWorkMoudle_ProvideIOSchedulerFactory implements Factory<Scheduler> {
    private final NetWorkMoudle module;

    public NetWorkMoudle_ProvideIOSchedulerFactory(NetWorkMoudle module) {
        this.module = module;
    }

    @Override
    public Scheduler get() {
        return provideIOScheduler(module);
    }

    public static NetWorkMoudle_ProvideIOSchedulerFactory create(NetWorkMoudle module) {
        return new NetWorkMoudle_ProvideIOSchedulerFactory(module);
    }

    /**
     * A null result from the module raises a NullPointerException with this message instead of
     * being injected.
     */
    public static Scheduler provideIOScheduler(NetWorkMoudle instance) {
        return Preconditions.checkNotNull(instance.provideIOScheduler(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
