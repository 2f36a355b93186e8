/*
 * Builds the integral screen's object graph by hand. The builder collects a module holding the
 * view and the app-wide component. inject then creates a presenter around that view, fills its
 * network service, disposable container and two schedulers from the app component, and stores it
 * in the activity. Both builder inputs must be set before build, and every inject call makes a new
 * presenter.
 */
package com.jaldevex.duke.ui.main.mine.integral;

import com.jaldevex.duke.base.BasePresenter_MembersInjector;
import com.jaldevex.duke.di.AppComponent;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerIntegralComponent implements IntegralComponent {
  /**
   * Source of the presenter's shared dependencies; each getter's result is null-checked when it is
   * read in injectIntegralPresenter.
   */
  private final AppComponent appComponent;

  private DaggerIntegralComponent(IntegralModule integralModuleParam, AppComponent appComponentParam) {
    this.integralModule = integralModuleParam;
    this.appComponent = appComponentParam;
  }

  /**
   * Constructor injection comes first, with the view taken from the module, then the base-class
   * fields are set. Nothing is cached, so each call yields a separate presenter.
   */
  private IntegralPresenter getIntegralPresenter() {
    return injectIntegralPresenter(
        IntegralPresenter_Factory.newInstance(IntegralModule_ProvideViewFactory.provideView(integralModule)));
  }

  private IntegralModule integralModule;

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(IntegralActivity activity) {
    injectIntegralActivity(activity);
  }

  private IntegralPresenter injectIntegralPresenter(IntegralPresenter instance) {
    // Each checkNotNull throws with the given message if the app component returns null, so a
    // missing dependency fails at inject time rather than on the first network call.
    BasePresenter_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMCompositeDisposable(instance, Preconditions.checkNotNull(appComponent.getCompositeDisposable(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMUIScheduler(instance, Preconditions.checkNotNull(appComponent.getUIScheduler(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMIOScheduler(instance, Preconditions.checkNotNull(appComponent.getIOScheduler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private IntegralActivity injectIntegralActivity(IntegralActivity instance) {
    IntegralActivity_MembersInjector.injectMPresenter(instance, getIntegralPresenter());
    return instance;
  }

  public static final class Builder {
    private IntegralModule integralModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder integralModule(IntegralModule integralModuleParam) {
      this.integralModule = Preconditions.checkNotNull(integralModuleParam);
      return this;
    }

    public Builder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    public IntegralComponent build() {
      // Throws, naming the module class, if integralModule(...) was never called; the next line
      // enforces the same rule for appComponent.
      Preconditions.checkBuilderRequirement(integralModule, IntegralModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerIntegralComponent(integralModule, appComponent);
    }
  }
}
