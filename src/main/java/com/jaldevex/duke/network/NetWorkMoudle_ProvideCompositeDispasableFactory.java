/*
 * Dagger factory that delegates to provideCompositeDispasable on the NetWorkMoudle it holds. It
 * keeps no instance, so each get() returns a new CompositeDisposable.
 */
package com.jaldevex.duke.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class NetWorkMoudle_ProvideCompositeDispasableFactory implements Factory<CompositeDisposable> {
    private final NetWorkMoudle module;

    public NetWorkMoudle_ProvideCompositeDispasableFactory(NetWorkMoudle module) {
        this.module = module;
    }

    @Override
    public CompositeDisposable get() {
        return provideCompositeDispasable(module);
    }

    public static NetWorkMoudle_ProvideCompositeDispasableFactory create(NetWorkMoudle module) {
        return new NetWorkMoudle_ProvideCompositeDispasableFactory(module);
    }

    /**
     * checkNotNull throws a NullPointerException with this message if the module method returns
     * null.
     */
    public static CompositeDisposable provideCompositeDispasable(NetWorkMoudle instance) {
        return Preconditions.checkNotNull(instance.provideCompositeDispasable(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
