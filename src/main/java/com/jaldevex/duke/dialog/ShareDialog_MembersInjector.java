/*
 * Holds one Provider for each of ShareDialog's four injected fields. injectMembers takes a value
 * from each provider in turn and assigns it straight to the field, so the fields must stay visible
 * from this package. The static inject methods each do a single assignment and can also be called
 * on their own.
 */
package com.jaldevex.duke.dialog;

import com.jaldevex.duke.network.ApiService;

import dagger.MembersInjector;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Sets the dialog's injected fields directly, so they must stay non-private.
 */
public final class ShareDialog_MembersInjector implements MembersInjector<ShareDialog> {
  private final Provider<ApiService> apiProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  private final Provider<Scheduler> mUISchedulerProvider;

  /**
   * Both scheduler providers share the Scheduler type, so only their position in the constructor
   * keeps the UI and IO schedulers apart.
   */
  private final Provider<Scheduler> mIOSchedulerProvider;

  public ShareDialog_MembersInjector(Provider<ApiService> apiProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider,
      Provider<Scheduler> mUISchedulerProvider, Provider<Scheduler> mIOSchedulerProvider) {
    this.apiProvider = apiProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
    this.mUISchedulerProvider = mUISchedulerProvider;
    this.mIOSchedulerProvider = mIOSchedulerProvider;
  }

  public static MembersInjector<ShareDialog> create(Provider<ApiService> apiProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider,
      Provider<Scheduler> mUISchedulerProvider, Provider<Scheduler> mIOSchedulerProvider) {
    return new ShareDialog_MembersInjector(apiProvider, mCompositeDisposableProvider,
        mUISchedulerProvider, mIOSchedulerProvider);
  }

  @Override
  public void injectMembers(ShareDialog instance) {
    // Every call takes a fresh get() from each provider; whether that value is shared between
    // dialogs depends on how the provider is scoped.
    injectApi(instance, apiProvider.get());
    injectMCompositeDisposable(instance, mCompositeDisposableProvider.get());
    injectMUIScheduler(instance, mUISchedulerProvider.get());
    injectMIOScheduler(instance, mIOSchedulerProvider.get());
  }

  public static void injectApi(ShareDialog instance, ApiService api) {
    // A direct field write, with no check for null.
    instance.api = api;
  }

  public static void injectMCompositeDisposable(ShareDialog instance,
      CompositeDisposable mCompositeDisposable) {
    instance.mCompositeDisposable = mCompositeDisposable;
  }

  public static void injectMUIScheduler(ShareDialog instance, Scheduler mUIScheduler) {
    instance.mUIScheduler = mUIScheduler;
  }

  public static void injectMIOScheduler(ShareDialog instance, Scheduler mIOScheduler) {
    instance.mIOScheduler = mIOScheduler;
  }
}
