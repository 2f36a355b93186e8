/*
 * Fills the four dependencies a VerifyIdentityPresenter inherits from its base presenter: the API
 * service, the composite disposable, and the UI and IO schedulers. A caller builds it through
 * create or the constructor with one provider per dependency. It then calls injectMembers on an
 * existing presenter, which asks each provider for a value and passes it to the base presenter's
 * static setters.
 */
package com.jaldevex.duke.ui.account.verify.personal;

import com.jaldevex.duke.base.BasePresenter_MembersInjector;
import com.jaldevex.duke.network.ApiService;

import dagger.MembersInjector;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class VerifyIdentityPresenter_MembersInjector implements MembersInjector<VerifyIdentityPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  private final Provider<Scheduler> mUISchedulerProvider;

  /**
   * The UI and IO scheduler providers share one type, so only argument position tells them apart
   * in the constructor and create. Passing them in swapped order would give the presenter the IO
   * scheduler where it expects the UI one, and the reverse.
   */
  private final Provider<Scheduler> mIOSchedulerProvider;

  public VerifyIdentityPresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider,
      Provider<Scheduler> mUISchedulerProvider,
      Provider<Scheduler> mIOSchedulerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
    this.mUISchedulerProvider = mUISchedulerProvider;
    this.mIOSchedulerProvider = mIOSchedulerProvider;
  }

  public static MembersInjector<VerifyIdentityPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider,
      Provider<Scheduler> mUISchedulerProvider,
      Provider<Scheduler> mIOSchedulerProvider) {
    return new VerifyIdentityPresenter_MembersInjector(apiServiceProvider, mCompositeDisposableProvider, mUISchedulerProvider, mIOSchedulerProvider);
  }

  @Override
  public void injectMembers(VerifyIdentityPresenter instance) {
    // Each call to injectMembers calls get on every provider again, so the presenter receives
    // whatever values those providers hand out at that moment.
    BasePresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    BasePresenter_MembersInjector.injectMCompositeDisposable(instance, mCompositeDisposableProvider.get());
    BasePresenter_MembersInjector.injectMUIScheduler(instance, mUISchedulerProvider.get());
    BasePresenter_MembersInjector.injectMIOScheduler(instance, mIOSchedulerProvider.get());
  }
}
