/*
 * Sets the four BasePresenter fields on a VerifyStatusPresenter that already exists: the API
 * service, the disposable container, and the UI and IO schedulers. It does the same field
 * injection as the presenter factory's get, but it neither builds the presenter nor supplies its
 * view, so it serves instances created elsewhere. Each injectMembers call asks every provider
 * again.
 */
package com.jaldevex.duke.ui.account.verify.status;

import com.jaldevex.duke.base.BasePresenter_MembersInjector;
import com.jaldevex.duke.network.ApiService;

import dagger.MembersInjector;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class VerifyStatusPresenter_MembersInjector implements MembersInjector<VerifyStatusPresenter> {
	private final Provider<ApiService> apiServiceProvider;
	private final Provider<CompositeDisposable> mCompositeDisposableProvider;
	private final Provider<Scheduler> mUISchedulerProvider;
	private final Provider<Scheduler> mIOSchedulerProvider;

	public VerifyStatusPresenter_MembersInjector(Provider<ApiService> apiServiceProvider,
												 Provider<CompositeDisposable> mCompositeDisposableProvider,
												 Provider<Scheduler> mUISchedulerProvider,
												 Provider<Scheduler> mIOSchedulerProvider) {
		this.apiServiceProvider = apiServiceProvider;
		this.mCompositeDisposableProvider = mCompositeDisposableProvider;
		this.mUISchedulerProvider = mUISchedulerProvider;
		this.mIOSchedulerProvider = mIOSchedulerProvider;
	}

	public static MembersInjector<VerifyStatusPresenter> create(Provider<ApiService> apiServiceProvider,
																Provider<CompositeDisposable> mCompositeDisposableProvider,
																Provider<Scheduler> mUISchedulerProvider,
																Provider<Scheduler> mIOSchedulerProvider) {
		return new VerifyStatusPresenter_MembersInjector(apiServiceProvider, mCompositeDisposableProvider, mUISchedulerProvider, mIOSchedulerProvider);
	}

	@Override
	public void injectMembers(VerifyStatusPresenter instance) {
		// Each field is set through the base class's injector, because these fields belong to
		// BasePresenter and not to VerifyStatusPresenter itself.
		BasePresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
		BasePresenter_MembersInjector.injectMCompositeDisposable(instance, mCompositeDisposableProvider.get());
		BasePresenter_MembersInjector.injectMUIScheduler(instance, mUISchedulerProvider.get());
		BasePresenter_MembersInjector.injectMIOScheduler(instance, mIOSchedulerProvider.get());
	}
}
