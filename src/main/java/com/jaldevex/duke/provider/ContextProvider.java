/*
 * Keeps one process-wide Application reference. init must run before get, or get returns null, and
 * a second init replaces the instance.
 */
package com.jaldevex.duke.provider;

import android.app.Application;
import android.content.Context;

/**
 * Hands the application to code that has no Context of its own (interceptors, utils).
 */
public class ContextProvider {
    private static ContextProvider instance;

    private final Application application;

    private ContextProvider(Application application) {
        this.application = application;
    }

    public static void init(Application application) {
        instance = new ContextProvider(application);
    }

    public static ContextProvider get() {
        return instance;
    }

    /**
     * Returns the application context, which outlives any activity.
     */
    public Context getContext() {
        return application.getApplicationContext();
    }

    public Application getApplication() {
        return application;
    }
}
