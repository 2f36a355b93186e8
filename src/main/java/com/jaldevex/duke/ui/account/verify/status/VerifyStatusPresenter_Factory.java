/*
 * Builds VerifyStatusPresenter instances for Dagger. The view is passed through the constructor,
 * then the API service, the disposable container and the UI and IO schedulers are set on the
 * BasePresenter fields. Every get call asks each provider again, so each call makes a new
 * presenter. Whether the injected objects are shared between presenters depends on how the
 * providers are scoped.
 */
package com.jaldevex.duke.ui.account.verify.status;

import com.jaldevex.duke.base.BasePresenter_MembersInjector;
import com.jaldevex.duke.network.ApiService;

import dagger.internal.Factory;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class VerifyStatusPresenter_Factory implements Factory<VerifyStatusPresenter> {
	private final Provider<VerifyStatusContract.View> viewProvider;
	private final Provider<ApiService> apiServiceProvider;
	private final Provider<CompositeDisposable> mCompositeDisposableProvider;
	private final Provider<Scheduler> mUISchedulerProvider;
	private final Provider<Scheduler> mIOSchedulerProvider;

	public VerifyStatusPresenter_Factory(Provider<VerifyStatusContract.View> viewProvider,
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
	public VerifyStatusPresenter get() {
		// The constructor has to run first, because the base fields can only be set on an existing
		// instance; until the four calls below finish, the presenter has no API service to send
		// requests with.
		VerifyStatusPresenter instance = newInstance(viewProvider.get());
		BasePresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
		BasePresenter_MembersInjector.injectMCompositeDisposable(instance, mCompositeDisposableProvider.get());
		BasePresenter_MembersInjector.injectMUIScheduler(instance, mUISchedulerProvider.get());
		BasePresenter_MembersInjector.injectMIOScheduler(instance, mIOSchedulerProvider.get());
		return instance;
	}

	public static VerifyStatusPresenter_Factory create(Provider<VerifyStatusContract.View> viewProvider,
													   Provider<ApiService> apiServiceProvider,
													   Provider<CompositeDisposable> mCompositeDisposableProvider,
													   Provider<Scheduler> mUISchedulerProvider,
													   Provider<Scheduler> mIOSchedulerProvider) {
		return new VerifyStatusPresenter_Factory(viewProvider, apiServiceProvider, mCompositeDisposableProvider, mUISchedulerProvider, mIOSchedulerProvider);
	}

	/**
	 * Creates the presenter with only its view, so a caller that uses this directly must set the
	 * base fields itself, as get does.
	 */
	public static VerifyStatusPresenter newInstance(VerifyStatusContract.View view) {
		return new VerifyStatusPresenter(view);
	}
}
