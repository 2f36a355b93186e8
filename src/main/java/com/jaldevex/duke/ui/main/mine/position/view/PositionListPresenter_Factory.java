/*
 * Builds a PositionListPresenter from five providers: the constructor receives the view, then the
 * four BasePresenter fields are filled through BasePresenter_MembersInjector. get creates a new
 * instance on every call, pulling once from each provider. newInstance only runs the constructor
 * and leaves the base fields unset, which is why DaggerPositionListComponent injects them itself
 * afterwards.
 */
package com.jaldevex.duke.ui.main.mine.position.view;

import com.jaldevex.duke.base.BasePresenter_MembersInjector;
import com.jaldevex.duke.network.ApiService;

import dagger.internal.Factory;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class PositionListPresenter_Factory implements Factory<PositionListPresenter> {
  /**
   * Each provider is read only inside get, so the values are fetched again for every new
   * presenter.
   */
  private final Provider<PositionListContract.View> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  private final Provider<Scheduler> mUISchedulerProvider;

  private final Provider<Scheduler> mIOSchedulerProvider;

  public PositionListPresenter_Factory(
      Provider<PositionListContract.View> viewProvider,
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
  public PositionListPresenter get() {
    // The instance must exist before its fields can be set; the view is the only dependency passed
    // to the constructor.
    PositionListPresenter instance = new PositionListPresenter(viewProvider.get());
    BasePresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    BasePresenter_MembersInjector.injectMCompositeDisposable(
        instance, mCompositeDisposableProvider.get());
    BasePresenter_MembersInjector.injectMUIScheduler(instance, mUISchedulerProvider.get());
    BasePresenter_MembersInjector.injectMIOScheduler(instance, mIOSchedulerProvider.get());
    return instance;
  }

  /**
   * Only wraps the five providers; nothing is fetched until get is called.
   */
  public static PositionListPresenter_Factory create(
      Provider<PositionListContract.View> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider,
      Provider<Scheduler> mUISchedulerProvider,
      Provider<Scheduler> mIOSchedulerProvider) {
    return new PositionListPresenter_Factory(
        viewProvider,
        apiServiceProvider,
        mCompositeDisposableProvider,
        mUISchedulerProvider,
        mIOSchedulerProvider);
  }

  /**
   * The returned presenter has no apiService, schedulers or disposable container yet; those must
   * be injected before loadData runs.
   */
  public static PositionListPresenter newInstance(PositionListContract.View view) {
    return new PositionListPresenter(view);
  }
}
