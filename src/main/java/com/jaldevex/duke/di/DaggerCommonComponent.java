/*
 * Concrete CommonComponent that needs only NetWorkMoudle. It builds its own DoubleCheck-cached
 * OkHttpClient and ApiService, then on inject copies them, the schedulers and a
 * CompositeDisposable into ShareDialog's fields. Its providers are separate from
 * DaggerAppComponent's, so each component holds a distinct client and service. The builder accepts
 * AppModule but drops it.
 */
package com.jaldevex.duke.di;

import com.jaldevex.duke.dialog.ShareDialog;
import com.jaldevex.duke.dialog.ShareDialog_MembersInjector;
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

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerCommonComponent implements CommonComponent {
  private Provider<OkHttpClient> provideOKHttpClientProvider;

  private Provider<ApiService> provideRetrofitProvider;

  private final NetWorkMoudle netWorkMoudle;

  private DaggerCommonComponent(NetWorkMoudle netWorkMoudleParam) {
    this.netWorkMoudle = netWorkMoudleParam;
    initialize(netWorkMoudleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for builder().build(), which fills in a default NetWorkMoudle; no argument is
   * required because AppModule is never used.
   */
  public static CommonComponent create() {
    return new Builder().build();
  }

  private void initialize(final NetWorkMoudle netWorkMoudleParam) {
    this.provideOKHttpClientProvider =
        DoubleCheck.provider(
            NetWorkMoudle_ProvideOKHttpClientFactory.create(
                netWorkMoudleParam, GlobalRequestIntercepter_Factory.create()));
    // Built after the client provider because it wraps it; the client itself is created lazily on
    // the first injection.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetWorkMoudle_ProvideRetrofitFactory.create(
                netWorkMoudleParam, provideOKHttpClientProvider));
  }

  @Override
  public void inject(ShareDialog shareDialog) {
    injectShareDialog(shareDialog);
  }

  private ShareDialog injectShareDialog(ShareDialog instance) {
    // Every injected dialog receives this component's one cached ApiService, while the disposable
    // and the schedulers come from a fresh module call per dialog.
    ShareDialog_MembersInjector.injectApi(instance, provideRetrofitProvider.get());
    ShareDialog_MembersInjector.injectMCompositeDisposable(
        instance,
        NetWorkMoudle_ProvideCompositeDispasableFactory.provideCompositeDispasable(netWorkMoudle));
    ShareDialog_MembersInjector.injectMUIScheduler(
        instance, NetWorkMoudle_ProvideUISchedulerFactory.provideUIScheduler(netWorkMoudle));
    ShareDialog_MembersInjector.injectMIOScheduler(
        instance, NetWorkMoudle_ProvideIOSchedulerFactory.provideIOScheduler(netWorkMoudle));
    return instance;
  }

  public static final class Builder {
    private NetWorkMoudle netWorkMoudle;

    private Builder() {}

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      // Still rejects null with a NullPointerException, even though the module is then discarded.
      Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder netWorkMoudle(NetWorkMoudle netWorkMoudle) {
      this.netWorkMoudle = Preconditions.checkNotNull(netWorkMoudle);
      return this;
    }

    public CommonComponent build() {
      // Unlike DaggerAppComponent, nothing is mandatory here: a missing NetWorkMoudle is replaced
      // with a no-arg one.
      if (netWorkMoudle == null) {
        this.netWorkMoudle = new NetWorkMoudle();
      }
      return new DaggerCommonComponent(netWorkMoudle);
    }
  }
}
