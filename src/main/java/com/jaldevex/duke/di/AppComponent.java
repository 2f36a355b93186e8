/*
 * Singleton-scoped Dagger component over AppModule and NetWorkMoudle that hands out the
 * application Context, the ApiService, the UI and IO schedulers told apart by @Named, and a
 * CompositeDisposable.
 */
package com.jaldevex.duke.di;

import android.content.Context;

import com.jaldevex.duke.network.ApiService;
import com.jaldevex.duke.network.NetWorkMoudle;

import dagger.Component;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, NetWorkMoudle.class})
@ForApp
public interface AppComponent {

    @ForApp
    Context getApplicationContext();

    ApiService getApiService();

    @Named("UI")
    Scheduler getUIScheduler();

    @Named("IO")
    Scheduler getIOScheduler();

    CompositeDisposable getCompositeDisposable();

}
