/*
 * Concrete AppComponent: the Builder collects the modules, the constructor stores them and wires
 * cached providers, and each getter either reads a provider or calls a module factory directly.
 * The OkHttpClient and the ApiService built on it sit in DoubleCheck providers. One component
 * instance therefore yields one of each, created on the first getApiService call. Schedulers, the
 * CompositeDisposable and the Context are fetched from their module on every call, with no caching
 * in this class.
 */
package com.jaldevex.duke.di;

import android.content.Context;

import com.jaldevex.duke.network.ApiService;
import com.jaldevex.duke.network.GlobalRequestIntercepter_Factory;
import com.jaldevex.duke.network.NetWorkMoudle;
import com.jaldevex.duke.network.NetWorkMoudle_ProvideCompositeDispasableFactory;
import com.jaldevex.duke.network.NetWorkMoudle_ProvideIOSchedulerFactory;
import com.jaldevex.duke.network.NetWorkMoudle_ProvideOKHttpClientFactory;
import com.jaldevex.duke.network.NetWorkMoudle_ProvideRetrofitFactory;
import com.jaldevex.duke.network.NetWorkMoudle_ProvideUISchedulerFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerAppComponent implements AppComponent {
  private Provider<OkHttpClient> provideOKHttpClientProvider;

  private Provider<ApiService> provideRetrofitProvider;

  private final AppModule appModule;

  private final NetWorkMoudle netWorkMoudle;

  private DaggerAppComponent(AppModule appModuleParam, NetWorkMoudle netWorkMoudleParam) {
    this.appModule = appModuleParam;
    this.netWorkMoudle = netWorkMoudleParam;
    initialize(appModuleParam, netWorkMoudleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final AppModule appModuleParam, final NetWorkMoudle netWorkMoudleParam) {
    // The client provider must exist before the Retrofit provider is built, because the latter
    // captures it; swapping these two statements would hand it a null provider.
    this.provideOKHttpClientProvider =
        DoubleCheck.provider(
            NetWorkMoudle_ProvideOKHttpClientFactory.create(
                netWorkMoudleParam, GlobalRequestIntercepter_Factory.create()));
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetWorkMoudle_ProvideRetrofitFactory.create(
                netWorkMoudleParam, provideOKHttpClientProvider));
  }

  @Override
  public Context getApplicationContext() {
    return AppModule_ProvideApplicationContextFactory.provideApplicationContext(appModule);
  }

  @Override
  public ApiService getApiService() {
    // Returns the same ApiService on every call for this component; a second DaggerAppComponent
    // would build its own client and service.
    return provideRetrofitProvider.get();
  }

  @Override
  public Scheduler getUIScheduler() {
    return NetWorkMoudle_ProvideUISchedulerFactory.provideUIScheduler(netWorkMoudle);
  }

  @Override
  public Scheduler getIOScheduler() {
    return NetWorkMoudle_ProvideIOSchedulerFactory.provideIOScheduler(netWorkMoudle);
  }

  @Override
  public CompositeDisposable getCompositeDisposable() {
    // No caching here: each call goes back to the module method, so repeated calls share an object
    // only if that method returns one.
    return NetWorkMoudle_ProvideCompositeDispasableFactory.provideCompositeDispasable(netWorkMoudle);
  }

  public static final class Builder {
    private AppModule appModule;

    private NetWorkMoudle netWorkMoudle;

    private Builder() {}

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder netWorkMoudle(NetWorkMoudle netWorkMoudle) {
      this.netWorkMoudle = Preconditions.checkNotNull(netWorkMoudle);
      return this;
    }

    public AppComponent build() {
      // AppModule has no default, so build() throws IllegalStateException when appModule(...) was
      // never called; NetWorkMoudle falls back to a no-arg instance.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (netWorkMoudle == null) {
        this.netWorkMoudle = new NetWorkMoudle();
      }
      return new DaggerAppComponent(appModule, netWorkMoudle);
    }
  }
}
