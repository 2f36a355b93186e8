/*
 * Builds the object graph for the verify-status screen. The Builder collects a VerifyStatusModule
 * and the app-wide AppComponent, and inject then gives the activity a presenter. That presenter
 * gets its view from the module, and its base-presenter dependencies come from AppComponent, each
 * checked against null. No presenter is cached, so every call to inject creates a new one.
 */
package com.jaldevex.duke.ui.account.verify.status;

import com.jaldevex.duke.base.BasePresenter_MembersInjector;
import com.jaldevex.duke.di.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerVerifyStatusComponent implements VerifyStatusComponent {
  private AppComponent appComponent;

  private VerifyStatusModule verifyStatusModule;

  private DaggerVerifyStatusComponent(VerifyStatusModule verifyStatusModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.verifyStatusModule = verifyStatusModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  @Override
  public void inject(VerifyStatusActivity verifyStatusActivity) {
    injectVerifyStatusActivity(verifyStatusActivity);
  }

  @SuppressWarnings("unchecked")
  private VerifyStatusPresenter getVerifyStatusPresenter() {
    // Construction order matters here: the presenter gets its view from the module when it is
    // created, and only then receives the API service, disposable and schedulers.
    return injectVerifyStatusPresenter(VerifyStatusPresenter_Factory.newInstance(VerifyStatusModule_ProvideViewFactory.provideView(verifyStatusModule)));
  }

  @SuppressWarnings("unchecked")
  private VerifyStatusPresenter injectVerifyStatusPresenter(VerifyStatusPresenter instance) {
    // A null from any AppComponent getter throws NullPointerException with the given message
    // instead of leaving a base field unset.
    BasePresenter_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMCompositeDisposable(instance, Preconditions.checkNotNull(appComponent.getCompositeDisposable(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMUIScheduler(instance, Preconditions.checkNotNull(appComponent.getUIScheduler(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMIOScheduler(instance, Preconditions.checkNotNull(appComponent.getIOScheduler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @SuppressWarnings("unchecked")
  private VerifyStatusActivity injectVerifyStatusActivity(VerifyStatusActivity instance) {
    // The activity receives the presenter only after the presenter is fully injected.
    VerifyStatusActivity_MembersInjector.injectMPresenter(instance, getVerifyStatusPresenter());
    return instance;
  }

  public static final class Builder {
    private VerifyStatusModule verifyStatusModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder verifyStatusModule(VerifyStatusModule verifyStatusModule) {
      this.verifyStatusModule = Preconditions.checkNotNull(verifyStatusModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * build throws IllegalStateException naming the missing class if either setter was never
     * called. The setters themselves already reject a null argument.
     */
    public VerifyStatusComponent build() {
      Preconditions.checkBuilderRequirement(verifyStatusModule, VerifyStatusModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerVerifyStatusComponent(verifyStatusModule, appComponent);
    }
  }
}
