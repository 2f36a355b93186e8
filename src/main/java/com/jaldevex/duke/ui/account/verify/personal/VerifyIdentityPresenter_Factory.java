/*
 * Creates VerifyIdentityPresenter instances from five providers. The view goes to the constructor,
 * and the API service, composite disposable, UI scheduler and IO scheduler are set afterwards
 * through BasePresenter_MembersInjector. DaggerVerifyIdentityComponent uses only the static
 * newInstance and does the field injection itself.
 */
package com.jaldevex.duke.ui.account.verify.personal;

import com.jaldevex.duke.base.BasePresenter_MembersInjector;
import com.jaldevex.duke.network.ApiService;

import dagger.internal.Factory;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VerifyIdentityPresenter_Factory implements Factory<VerifyIdentityPresenter> {
  private final Provider<VerifyIdentityContract.View> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  // Two providers have the same Scheduler type, so only the constructor's argument order decides
  // which becomes the UI scheduler and which the IO scheduler.
  private final Provider<Scheduler> mUISchedulerProvider;

  private final Provider<Scheduler> mIOSchedulerProvider;

  public VerifyIdentityPresenter_Factory(Provider<VerifyIdentityContract.View> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider,
      Provider<Scheduler> mUISchedulerProvider, Provider<Scheduler> mIOSchedulerProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
    this.mUISchedulerProvider = mUISchedulerProvider;
    this.mIOSchedulerProvider = mIOSchedulerProvider;
  }

  // Each get asks every provider anew and returns a new presenter. The base fields are set after
  // construction, so the constructor cannot rely on them.
  @Override
  public VerifyIdentityPresenter get() {
    VerifyIdentityPresenter instance = newInstance(viewProvider.get());
    BasePresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    BasePresenter_MembersInjector.injectMCompositeDisposable(instance, mCompositeDisposableProvider.get());
    BasePresenter_MembersInjector.injectMUIScheduler(instance, mUISchedulerProvider.get());
    BasePresenter_MembersInjector.injectMIOScheduler(instance, mIOSchedulerProvider.get());
    return instance;
  }

  public static VerifyIdentityPresenter_Factory create(
      Provider<VerifyIdentityContract.View> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider,
      Provider<Scheduler> mUISchedulerProvider, Provider<Scheduler> mIOSchedulerProvider) {
    return new VerifyIdentityPresenter_Factory(viewProvider, apiServiceProvider, mCompositeDisposableProvider, mUISchedulerProvider, mIOSchedulerProvider);
  }

  // Only constructs the presenter; the caller still has to inject the four base fields before the
  // presenter sends any request.
  public static VerifyIdentityPresenter newInstance(VerifyIdentityContract.View view) {
    return new VerifyIdentityPresenter(view);
  }
}
