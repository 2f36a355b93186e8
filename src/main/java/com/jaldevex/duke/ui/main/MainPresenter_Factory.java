/*
 * Builds MainPresenter for Dagger. The constructor receives the view first, and then the four
 * BasePresenter fields are set through BasePresenter_MembersInjector. Every get() call reads each
 * provider again and returns a new presenter, so sharing depends only on what the providers hand
 * back.
 */
package com.jaldevex.duke.ui.main;

import com.jaldevex.duke.base.BasePresenter_MembersInjector;
import com.jaldevex.duke.network.ApiService;

import dagger.internal.Factory;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  /**
   * One provider for each value the presenter needs: the view for the constructor and four for the
   * base-class fields.
   */
  private final Provider<MainContract.View> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  private final Provider<Scheduler> mUISchedulerProvider;

  private final Provider<Scheduler> mIOSchedulerProvider;

  public MainPresenter_Factory(
      Provider<MainContract.View> viewProvider,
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
  public MainPresenter get() {
    // Construction comes before field injection, so apiService and the schedulers are still unset
    // while the constructor runs.
    MainPresenter instance = new MainPresenter(viewProvider.get());
    BasePresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    BasePresenter_MembersInjector.injectMCompositeDisposable(
        instance, mCompositeDisposableProvider.get());
    BasePresenter_MembersInjector.injectMUIScheduler(instance, mUISchedulerProvider.get());
    BasePresenter_MembersInjector.injectMIOScheduler(instance, mIOSchedulerProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static MainPresenter_Factory create(
      Provider<MainContract.View> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider,
      Provider<Scheduler> mUISchedulerProvider,
      Provider<Scheduler> mIOSchedulerProvider) {
    return new MainPresenter_Factory(
        viewProvider,
        apiServiceProvider,
        mCompositeDisposableProvider,
        mUISchedulerProvider,
        mIOSchedulerProvider);
  }

  /**
   * Calls only the constructor; the caller must still set the base-class fields, as
   * DaggerMessageComponent does for its own presenter.
   */
  public static MainPresenter newInstance(MainContract.View view) {
    return new MainPresenter(view);
  }
}
