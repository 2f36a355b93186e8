/*
 * Builds injected presenters from five providers. get constructs one with the provided view, then
 * sets the four BasePresenter fields, returning a new instance on each call. The static
 * newInstance only runs the constructor and leaves those fields unset until a members injector
 * fills them, which is how the component uses it.
 */
package com.jaldevex.duke.ui.account.verify.company;

import com.jaldevex.duke.base.BasePresenter_MembersInjector;
import com.jaldevex.duke.network.ApiService;

import dagger.internal.Factory;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class VerifyCompanyPresenter_Factory implements Factory<VerifyCompanyPresenter> {
  private final Provider<VerifyCompanyContract.View> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  /**
   * The UI and IO scheduler providers share the type Scheduler, so they are told apart only by
   * their position in the constructor, and swapping those arguments swaps which scheduler lands in
   * each field.
   */
  private final Provider<Scheduler> mUISchedulerProvider;

  private final Provider<Scheduler> mIOSchedulerProvider;

  public VerifyCompanyPresenter_Factory(Provider<VerifyCompanyContract.View> viewProvider,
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
  public VerifyCompanyPresenter get() {
    // Constructor injection comes first because the field setters need an existing instance, and
    // each provider is asked once per get call.
    VerifyCompanyPresenter instance = new VerifyCompanyPresenter(viewProvider.get());
    BasePresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    BasePresenter_MembersInjector.injectMCompositeDisposable(instance, mCompositeDisposableProvider.get());
    BasePresenter_MembersInjector.injectMUIScheduler(instance, mUISchedulerProvider.get());
    BasePresenter_MembersInjector.injectMIOScheduler(instance, mIOSchedulerProvider.get());
    return instance;
  }

  public static VerifyCompanyPresenter_Factory create(Provider<VerifyCompanyContract.View> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider,
      Provider<Scheduler> mUISchedulerProvider, Provider<Scheduler> mIOSchedulerProvider) {
    return new VerifyCompanyPresenter_Factory(viewProvider, apiServiceProvider, mCompositeDisposableProvider, mUISchedulerProvider, mIOSchedulerProvider);
  }

  public static VerifyCompanyPresenter newInstance(VerifyCompanyContract.View view) {
    return new VerifyCompanyPresenter(view);
  }
}
