/*
 * Wires the company verification screen. The builder collects a view module and the app-wide
 * component. inject then builds a presenter around the module's view, fills its four BasePresenter
 * fields from the app component, and stores it in the activity's mPresenter. Nothing is cached, so
 * each inject call creates a separate presenter.
 */
package com.jaldevex.duke.ui.account.verify.company;

import com.jaldevex.duke.base.BasePresenter_MembersInjector;
import com.jaldevex.duke.di.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerVerifyCompanyComponent implements VerifyCompanyComponent {
  private final AppComponent appComponent;

  private final VerifyCompanyModule verifyCompanyModule;

  private DaggerVerifyCompanyComponent(
      VerifyCompanyModule verifyCompanyModuleParam, AppComponent appComponentParam) {
        this.verifyCompanyModule = verifyCompanyModuleParam;
        this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Constructs the presenter with the view the module holds, then hands it to
   * injectVerifyCompanyPresenter, because the constructor alone leaves apiService and both
   * schedulers unset.
   */
  private VerifyCompanyPresenter getVerifyCompanyPresenter() {
    return injectVerifyCompanyPresenter(VerifyCompanyPresenter_Factory.newInstance(VerifyCompanyModule_ProvideViewFactory.provideView(verifyCompanyModule)));
  }

  @Override
  public void inject(VerifyCompanyActivity activity) {
    injectVerifyCompanyActivity(activity);
  }

  private VerifyCompanyPresenter injectVerifyCompanyPresenter(VerifyCompanyPresenter instance) {
    // Each app component getter is checked for null. A missing API service, disposable container
    // or scheduler therefore fails here with a NullPointerException at injection time, not later
    // when a button is clicked.
    BasePresenter_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMCompositeDisposable(instance, Preconditions.checkNotNull(appComponent.getCompositeDisposable(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMUIScheduler(instance, Preconditions.checkNotNull(appComponent.getUIScheduler(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMIOScheduler(instance, Preconditions.checkNotNull(appComponent.getIOScheduler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private VerifyCompanyActivity injectVerifyCompanyActivity(VerifyCompanyActivity instance) {
    VerifyCompanyActivity_MembersInjector.injectMPresenter(instance, getVerifyCompanyPresenter());
    return instance;
  }

  public static final class Builder {
    private VerifyCompanyModule verifyCompanyModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder verifyCompanyModule(VerifyCompanyModule verifyCompanyModule) {
      this.verifyCompanyModule = Preconditions.checkNotNull(verifyCompanyModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both builder fields are required. Calling build without either setter throws
     * IllegalStateException naming the missing class, while passing null to a setter already
     * throws NullPointerException there.
     */
    public VerifyCompanyComponent build() {
      Preconditions.checkBuilderRequirement(verifyCompanyModule, VerifyCompanyModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerVerifyCompanyComponent(verifyCompanyModule, appComponent);
    }
  }
}
