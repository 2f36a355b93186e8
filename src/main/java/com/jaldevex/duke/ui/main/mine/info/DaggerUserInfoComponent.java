/*
 * Builds the profile screen's dependencies from a UserInfoModule and the app-wide AppComponent,
 * collected by Builder. inject(UserInfoActivity) creates a fresh UserInfoPresenter from the view
 * the module provides and fills its API service, disposable and two schedulers from AppComponent
 * getters. It then stores the presenter in the activity's mPresenter. Nothing is cached, so every
 * inject call makes a new presenter.
 */
package com.jaldevex.duke.ui.main.mine.info;

import com.jaldevex.duke.base.BasePresenter_MembersInjector;
import com.jaldevex.duke.di.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerUserInfoComponent implements UserInfoComponent {
  private final UserInfoModule userInfoModule;

  private final AppComponent appComponent;

  private DaggerUserInfoComponent(UserInfoModule userInfoModuleParam,
      AppComponent appComponentParam) {
    this.userInfoModule = userInfoModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private UserInfoPresenter getUserInfoPresenter() {
    // The presenter factory receives whatever view the module provides. UserInfoActivity builds
    // that module with itself as the argument.
    return injectUserInfoPresenter(UserInfoPresenter_Factory.newInstance(UserInfoModule_ProvideViewFactory.provideView(userInfoModule)));
  }

  @Override
  public void inject(UserInfoActivity activity) {
    injectUserInfoActivity(activity);
  }

  private UserInfoPresenter injectUserInfoPresenter(UserInfoPresenter instance) {
    // Every getter result is checked for null, so a misconfigured AppComponent fails during
    // injection rather than later inside the presenter.
    BasePresenter_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMCompositeDisposable(instance, Preconditions.checkNotNull(appComponent.getCompositeDisposable(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMUIScheduler(instance, Preconditions.checkNotNull(appComponent.getUIScheduler(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMIOScheduler(instance, Preconditions.checkNotNull(appComponent.getIOScheduler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private UserInfoActivity injectUserInfoActivity(UserInfoActivity instance) {
    // The presenter is created and filled before the activity field is set, so mPresenter is
    // usable as soon as inject returns.
    UserInfoActivity_MembersInjector.injectMPresenter(instance, getUserInfoPresenter());
    return instance;
  }

  public static final class Builder {
    private UserInfoModule userInfoModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder userInfoModule(UserInfoModule userInfoModule) {
      this.userInfoModule = Preconditions.checkNotNull(userInfoModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both requirements are checked here because the setters only reject null arguments. A setter
     * that was never called is caught at build time.
     */
    public UserInfoComponent build() {
      Preconditions.checkBuilderRequirement(userInfoModule, UserInfoModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerUserInfoComponent(userInfoModule, appComponent);
    }
  }
}
