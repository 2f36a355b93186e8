/*
 * Builds a UserVideoPresenter for Dagger: get() constructs it with the view from viewProvider and
 * then sets the four BasePresenter fields, the API service, disposable container and the UI and IO
 * schedulers, from their providers. Each get() call makes a new presenter and asks every provider
 * for a value again.
 */
package com.jaldevex.duke.ui.main.mine.resume.video;

import com.jaldevex.duke.base.BasePresenter_MembersInjector;
import com.jaldevex.duke.network.ApiService;

import dagger.internal.Factory;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class UserVideoPresenter_Factory implements Factory<UserVideoPresenter> {
  private final Provider<UserVideoContract.View> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  private final Provider<Scheduler> mUISchedulerProvider;

  private final Provider<Scheduler> mIOSchedulerProvider;

  public UserVideoPresenter_Factory(
      Provider<UserVideoContract.View> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider,
      Provider<Scheduler> mUISchedulerProvider,
      Provider<Scheduler> mIOSchedulerProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
    this.mUISchedulerProvider = mUISchedulerProvider;
    this.mIOSchedulerProvider = mIOSchedulerProvider;
  }

  @Override
  public UserVideoPresenter get() {
    UserVideoPresenter instance = new UserVideoPresenter(viewProvider.get());
    // The base fields are set only after construction, so the constructor must not use apiService
    // or the schedulers; they are set in the order API service, disposable container, UI
    // scheduler, IO scheduler.
    BasePresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    BasePresenter_MembersInjector.injectMCompositeDisposable(instance, mCompositeDisposableProvider.get());
    BasePresenter_MembersInjector.injectMUIScheduler(instance, mUISchedulerProvider.get());
    BasePresenter_MembersInjector.injectMIOScheduler(instance, mIOSchedulerProvider.get());
    return instance;
  }

  public static UserVideoPresenter_Factory create(
      Provider<UserVideoContract.View> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider,
      Provider<Scheduler> mUISchedulerProvider,
      Provider<Scheduler> mIOSchedulerProvider) {
    return new UserVideoPresenter_Factory(
        viewProvider,
        apiServiceProvider,
        mCompositeDisposableProvider,
        mUISchedulerProvider,
        mIOSchedulerProvider);
  }

  /**
   * Constructs with the view only; unlike get(), none of the BasePresenter fields are set, so the
   * caller must set them before any request is made.
   */
  public static UserVideoPresenter newInstance(UserVideoContract.View view) {
    return new UserVideoPresenter(view);
  }
}
