package com.jaldevex.duke.global;

import android.app.Application;
import android.provider.Settings;

import com.tencent.mmkv.MMKV;

import com.jaldevex.duke.di.AppComponent;
import com.jaldevex.duke.di.AppModule;
import com.jaldevex.duke.di.DaggerAppComponent;
import com.jaldevex.duke.network.NetWorkMoudle;
import com.jaldevex.duke.provider.ContextProvider;
import com.jaldevex.duke.utils.ActivityManagerUtils;

/**
 * Builds the app-wide component and sets up what the screens use from the start.
 */
public class AppApplication extends Application {
    private static AppApplication instance;
    private static AppComponent appComponent;

    /**
     * The IM account the message screens logged in with.
     */
    public static String hxAccount;
    public static String hxPassword;

    /**
     * 1 once a login has happened in this run.
     */
    public int loginOk;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ContextProvider.init(this);
        UserManager.init();
        registerActivityLifecycleCallbacks(ActivityManagerUtils.getInstance());
        MMKV.initialize(this);
        // The device id that the mall pages get.
        MMKV.defaultMMKV().encode("imei", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .netWorkMoudle(new NetWorkMoudle())
                .build();
    }

    public static AppApplication getInstance() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }
}
