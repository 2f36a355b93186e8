/*
 * Keeps the AppApplication passed to its constructor and hands it out as the @ForApp Context
 * binding for components built with this module.
 */
package com.jaldevex.duke.di;

import android.content.Context;

import com.jaldevex.duke.global.AppApplication;

import dagger.Provides;

@dagger.Module
public class AppModule {

    private AppApplication application;

    public AppModule(AppApplication application) {
        this.application = application;
    }

    @Provides
    @ForApp
    Context provideApplicationContext() {
        return application;
    }//AppApplication继承Application所以可以提供
}
