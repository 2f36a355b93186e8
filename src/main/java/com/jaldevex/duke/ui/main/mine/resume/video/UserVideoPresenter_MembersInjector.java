/*
 * Sets the four BasePresenter fields on a UserVideoPresenter that already exists, using the same
 * BasePresenter_MembersInjector calls as UserVideoPresenter_Factory.get() but without constructing
 * the presenter or touching its view. create returns the injector typed as the MembersInjector
 * interface.
 */
package com.jaldevex.duke.ui.main.mine.resume.video;

import com.jaldevex.duke.base.BasePresenter_MembersInjector;
import com.jaldevex.duke.network.ApiService;

import dagger.MembersInjector;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class UserVideoPresenter_MembersInjector implements MembersInjector<UserVideoPresenter> {
  /**
   * Providers are held rather than values, so each injectMembers call resolves them at the time it
   * runs.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  private final Provider<Scheduler> mUISchedulerProvider;

  private final Provider<Scheduler> mIOSchedulerProvider;

  public UserVideoPresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider,
      Provider<Scheduler> mUISchedulerProvider,
      Provider<Scheduler> mIOSchedulerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
    this.mUISchedulerProvider = mUISchedulerProvider;
    this.mIOSchedulerProvider = mIOSchedulerProvider;
  }

  public static MembersInjector<UserVideoPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider,
      Provider<Scheduler> mUISchedulerProvider,
      Provider<Scheduler> mIOSchedulerProvider) {
    return new UserVideoPresenter_MembersInjector(
        apiServiceProvider,
        mCompositeDisposableProvider,
        mUISchedulerProvider,
        mIOSchedulerProvider);
  }

  @Override
  public void injectMembers(UserVideoPresenter instance) {
    // Each call asks every provider for a value again and overwrites the presenter's API service,
    // disposable container, UI scheduler and IO scheduler in that order; the view passed to the
    // constructor is left as it is.
    BasePresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    BasePresenter_MembersInjector.injectMCompositeDisposable(instance, mCompositeDisposableProvider.get());
    BasePresenter_MembersInjector.injectMUIScheduler(instance, mUISchedulerProvider.get());
    BasePresenter_MembersInjector.injectMIOScheduler(instance, mIOSchedulerProvider.get());
  }
}
