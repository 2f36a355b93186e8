/*
 * Fills the four BasePresenter fields of a PositionListPresenter that already exists, running the
 * same steps PositionListPresenter_Factory.get runs after construction, but without creating the
 * instance or supplying its view. Each injectMembers call pulls one value from each of the four
 * providers, so repeated calls can assign new objects.
 */
package com.jaldevex.duke.ui.main.mine.position.view;

import com.jaldevex.duke.base.BasePresenter_MembersInjector;
import com.jaldevex.duke.network.ApiService;

import dagger.MembersInjector;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class PositionListPresenter_MembersInjector
    implements MembersInjector<PositionListPresenter> {
  /**
   * The providers are only held here and are read when injectMembers runs.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  private final Provider<Scheduler> mUISchedulerProvider;

  private final Provider<Scheduler> mIOSchedulerProvider;

  public PositionListPresenter_MembersInjector(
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
   * Only wraps the providers; no field is set until injectMembers is called on an instance.
   */
  public static MembersInjector<PositionListPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider,
      Provider<Scheduler> mUISchedulerProvider,
      Provider<Scheduler> mIOSchedulerProvider) {
    return new PositionListPresenter_MembersInjector(
        apiServiceProvider,
        mCompositeDisposableProvider,
        mUISchedulerProvider,
        mIOSchedulerProvider);
  }

  @Override
  public void injectMembers(PositionListPresenter instance) {
    // Each assignment is independent of the others, and all four must happen before the
    // presenter's loadData uses apiService.
    BasePresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    BasePresenter_MembersInjector.injectMCompositeDisposable(
        instance, mCompositeDisposableProvider.get());
    BasePresenter_MembersInjector.injectMUIScheduler(instance, mUISchedulerProvider.get());
    BasePresenter_MembersInjector.injectMIOScheduler(instance, mIOSchedulerProvider.get());
  }
}
