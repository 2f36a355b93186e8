/*
 * Fills the four injected fields of a BasePresenter from Dagger providers. injectMembers takes one
 * value from each provider per call, in the order API service, composite, UI scheduler, IO
 * scheduler, and passes each to a static inject method that assigns the field directly. The
 * composite field is package-private, so the assignment works only from the same package as
 * BasePresenter.
 */
package com.jaldevex.duke.base;

import com.jaldevex.duke.network.ApiService;

import dagger.MembersInjector;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BasePresenter_MembersInjector implements MembersInjector<BasePresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  private final Provider<Scheduler> mUISchedulerProvider;

  private final Provider<Scheduler> mIOSchedulerProvider;

  /**
   * Only the providers are kept; nothing is fetched until injectMembers runs.
   */
  public BasePresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider,
      Provider<Scheduler> mUISchedulerProvider,
      Provider<Scheduler> mIOSchedulerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
    this.mUISchedulerProvider = mUISchedulerProvider;
    this.mIOSchedulerProvider = mIOSchedulerProvider;
  }

  /**
   * Builds the same injector as the constructor but returns it as its MembersInjector interface.
   */
  public static MembersInjector<BasePresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider,
      Provider<Scheduler> mUISchedulerProvider,
      Provider<Scheduler> mIOSchedulerProvider) {
    return new BasePresenter_MembersInjector(
        apiServiceProvider,
        mCompositeDisposableProvider,
        mUISchedulerProvider,
        mIOSchedulerProvider);
  }

  @Override
  public void injectMembers(BasePresenter instance) {
    // Each get() may create a new instance or return a shared one, depending on how its provider
    // is bound.
    injectApiService(instance, apiServiceProvider.get());
    injectMCompositeDisposable(instance, mCompositeDisposableProvider.get());
    injectMUIScheduler(instance, mUISchedulerProvider.get());
    injectMIOScheduler(instance, mIOSchedulerProvider.get());
  }

  public static void injectApiService(BasePresenter instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectMCompositeDisposable(
      BasePresenter instance, CompositeDisposable mCompositeDisposable) {
    // Writes the package-private field, which needs this class to sit in BasePresenter's package.
    instance.mCompositeDisposable = mCompositeDisposable;
  }

  /**
   * Both scheduler providers have the same Scheduler type, so they must be passed in the UI, then
   * IO order to land in the right fields.
   */
  public static void injectMUIScheduler(BasePresenter instance, Scheduler mUIScheduler) {
    instance.mUIScheduler = mUIScheduler;
  }

  public static void injectMIOScheduler(BasePresenter instance, Scheduler mIOScheduler) {
    instance.mIOScheduler = mIOScheduler;
  }
}
