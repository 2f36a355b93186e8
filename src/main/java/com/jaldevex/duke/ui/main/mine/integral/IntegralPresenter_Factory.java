/*
 * Creates presenters for the integral screen. get builds one around the provided view, then sets
 * its base-class network service, disposable container, and UI and IO schedulers from providers.
 * The static newInstance runs only the constructor and leaves those fields to a separate injection
 * step. create and the constructor just store the five providers, and get reads each of them once
 * per call.
 */
package com.jaldevex.duke.ui.main.mine.integral;

import com.jaldevex.duke.base.BasePresenter_MembersInjector;
import com.jaldevex.duke.network.ApiService;

import dagger.internal.Factory;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class IntegralPresenter_Factory implements Factory<IntegralPresenter> {
  private final Provider<IntegralContract.View> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  private final Provider<Scheduler> mUISchedulerProvider;

  private final Provider<Scheduler> mIOSchedulerProvider;

  public IntegralPresenter_Factory(Provider<IntegralContract.View> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider,
      Provider<Scheduler> mUISchedulerProvider, Provider<Scheduler> mIOSchedulerProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
    this.mUISchedulerProvider = mUISchedulerProvider;
    this.mIOSchedulerProvider = mIOSchedulerProvider;
  }

  @Override
  public IntegralPresenter get() {
    // The constructor takes only the view. The other four dependencies are fields set after
    // construction, so they are still unset while the constructor runs.
    IntegralPresenter instance = new IntegralPresenter(viewProvider.get());
    BasePresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    BasePresenter_MembersInjector.injectMCompositeDisposable(instance, mCompositeDisposableProvider.get());
    BasePresenter_MembersInjector.injectMUIScheduler(instance, mUISchedulerProvider.get());
    BasePresenter_MembersInjector.injectMIOScheduler(instance, mIOSchedulerProvider.get());
    return instance;
  }

  public static IntegralPresenter_Factory create(Provider<IntegralContract.View> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider,
      Provider<Scheduler> mUISchedulerProvider, Provider<Scheduler> mIOSchedulerProvider) {
    return new IntegralPresenter_Factory(viewProvider, apiServiceProvider, mCompositeDisposableProvider, mUISchedulerProvider, mIOSchedulerProvider);
  }

  /**
   * The component calls this and then fills the base-class fields through its own injection
   * method.
   */
  public static IntegralPresenter newInstance(IntegralContract.View view) {
    return new IntegralPresenter(view);
  }
}
