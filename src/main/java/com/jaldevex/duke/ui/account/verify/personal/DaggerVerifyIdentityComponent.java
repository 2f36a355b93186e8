/*
 * Builds the presenter for the identity screen and hands it to the activity. The builder needs
 * both an AppComponent and a VerifyIdentityModule, and the component keeps them. Each inject call
 * creates a new VerifyIdentityPresenter from the module's view. It then fills the presenter's four
 * base fields (API service, composite disposable, UI scheduler and IO scheduler) from the
 * AppComponent, and assigns the presenter to the activity's mPresenter.
 */
package com.jaldevex.duke.ui.account.verify.personal;

import com.jaldevex.duke.base.BasePresenter_MembersInjector;
import com.jaldevex.duke.di.AppComponent;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerVerifyIdentityComponent implements VerifyIdentityComponent {
  /**
   * Source of the shared base-presenter dependencies; it is read again on every inject call, not
   * cached.
   */
  private AppComponent appComponent;

  private VerifyIdentityModule verifyIdentityModule;

  private DaggerVerifyIdentityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.verifyIdentityModule = builder.verifyIdentityModule;
  }

  /**
   * Nothing is scoped here: every call constructs a new presenter, so injecting the same activity
   * twice gives it a different presenter each time.
   */
  private VerifyIdentityPresenter getVerifyIdentityPresenter() {
    return injectVerifyIdentityPresenter(
        VerifyIdentityPresenter_Factory.newInstance(
            VerifyIdentityModule_ProvideViewFactory.provideView(verifyIdentityModule)));
  }

  @Override
  public void inject(VerifyIdentityActivity activity) {
    injectVerifyIdentityActivity(activity);
  }

  /**
   * Each getter result is null-checked because the component methods are not marked nullable, so a
   * null from AppComponent throws NullPointerException here rather than later inside a presenter
   * request.
   */
  private VerifyIdentityPresenter injectVerifyIdentityPresenter(
      VerifyIdentityPresenter instance) {
    BasePresenter_MembersInjector.injectApiService(instance,
        Preconditions.checkNotNull(appComponent.getApiService(),
            "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMCompositeDisposable(instance,
        Preconditions.checkNotNull(appComponent.getCompositeDisposable(),
            "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMUIScheduler(instance,
        Preconditions.checkNotNull(appComponent.getUIScheduler(),
            "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMIOScheduler(instance,
        Preconditions.checkNotNull(appComponent.getIOScheduler(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private VerifyIdentityActivity injectVerifyIdentityActivity(VerifyIdentityActivity instance) {
    VerifyIdentityActivity_MembersInjector.injectMPresenter(instance, getVerifyIdentityPresenter());
    return instance;
  }

  public static final class Builder {
    private VerifyIdentityModule verifyIdentityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder verifyIdentityModule(VerifyIdentityModule verifyIdentityModule) {
      this.verifyIdentityModule = Preconditions.checkNotNull(verifyIdentityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public VerifyIdentityComponent build() {
      // build throws IllegalStateException if either setter was never called; the setters
      // themselves reject null, so a built component always holds both dependencies.
      Preconditions.checkBuilderRequirement(verifyIdentityModule, VerifyIdentityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerVerifyIdentityComponent(this);
    }
  }
}
