/*
 * Gives presenters one way to run RxJava requests: the API service, the UI and IO schedulers and a
 * CompositeDisposable are injected. Each subscription is added to that composite so onUnsubscribe
 * can dispose all of them at once.
 */
package com.jaldevex.duke.base;

import com.jaldevex.duke.network.ApiService;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;
import javax.inject.Named;

public class BasePresenter {

    @Inject
    public ApiService apiService;
    @Inject
    CompositeDisposable mCompositeDisposable;
    @Inject
    @Named("UI")
    public Scheduler mUIScheduler;
    @Inject
    @Named("IO")
    public Scheduler mIOScheduler;


    /**
     * Work runs on the IO scheduler and results arrive on the UI scheduler; the composite is
     * created again here if onUnsubscribe has cleared it.
     */
    public <T> void addSubscription(Observable<T> observable, DisposableObserver<T> observer) {
        if (this.mCompositeDisposable == null) {
            this.mCompositeDisposable = new CompositeDisposable();
        }
        this.mCompositeDisposable.add(observable.subscribeOn(mIOScheduler).observeOn(mUIScheduler).subscribeWith(observer));
    }

    public void onUnsubscribe() {
        // Clearing the field makes the next addSubscription start a fresh composite, since adding
        // to a disposed one would dispose the new subscription at once.
        if (this.mCompositeDisposable != null && !this.mCompositeDisposable.isDisposed()) {
            this.mCompositeDisposable.dispose();
            this.mCompositeDisposable = null;
        }
    }

}
