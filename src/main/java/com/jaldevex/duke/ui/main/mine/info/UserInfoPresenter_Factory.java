/*
 * Builds UserInfoPresenter for Dagger from five providers: one for the view and four for the
 * fields BasePresenter declares. create only stores the providers. get builds and fills a new
 * presenter on every call and asks each provider once, so each injected value follows that
 * provider's own scoping.
 */
package com.jaldevex.duke.ui.main.mine.info;

import com.jaldevex.duke.base.BasePresenter_MembersInjector;
import com.jaldevex.duke.network.ApiService;

import dagger.internal.Factory;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds a UserInfoPresenter from providers, first through the constructor and then by setting
 * the four BasePresenter fields.
 */
public final class UserInfoPresenter_Factory implements Factory<UserInfoPresenter> {
  private final Provider<UserInfoContract.View> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  private final Provider<Scheduler> mUISchedulerProvider;

  private final Provider<Scheduler> mIOSchedulerProvider;

  public UserInfoPresenter_Factory(Provider<UserInfoContract.View> viewProvider,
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
  public UserInfoPresenter get() {
    // The constructor runs before the four injections below, so UserInfoPresenter's constructor
    // cannot use apiService, the disposable or the schedulers.
    UserInfoPresenter instance = new UserInfoPresenter(viewProvider.get());
    BasePresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    BasePresenter_MembersInjector.injectMCompositeDisposable(instance, mCompositeDisposableProvider.get());
    BasePresenter_MembersInjector.injectMUIScheduler(instance, mUISchedulerProvider.get());
    BasePresenter_MembersInjector.injectMIOScheduler(instance, mIOSchedulerProvider.get());
    return instance;
  }

  public static UserInfoPresenter_Factory create(Provider<UserInfoContract.View> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider,
      Provider<Scheduler> mUISchedulerProvider, Provider<Scheduler> mIOSchedulerProvider) {
    return new UserInfoPresenter_Factory(viewProvider, apiServiceProvider, mCompositeDisposableProvider, mUISchedulerProvider, mIOSchedulerProvider);
  }

  /**
   * newInstance only runs the constructor. The BasePresenter fields stay unset unless the caller
   * injects them, as get does.
   */
  public static UserInfoPresenter newInstance(UserInfoContract.View view) {
    return new UserInfoPresenter(view);
  }
}
