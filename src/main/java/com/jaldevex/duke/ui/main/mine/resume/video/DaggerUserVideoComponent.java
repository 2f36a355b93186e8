/*
 * Dagger component that wires UserVideoActivity to its presenter. The Builder must be given both a
 * UserVideoModule and an AppComponent before build. inject creates a new presenter from the
 * module's view, fills its API service, disposable container and two schedulers from the app
 * component, and then stores it in the activity.
 */
package com.jaldevex.duke.ui.main.mine.resume.video;

import com.jaldevex.duke.base.BasePresenter_MembersInjector;
import com.jaldevex.duke.di.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerUserVideoComponent implements UserVideoComponent {
  private final UserVideoModule userVideoModule;

  private final AppComponent appComponent;

  /**
   * Private, so instances come only from Builder.build after its checks pass.
   */
  private DaggerUserVideoComponent(UserVideoModule userVideoModuleParam, AppComponent appComponentParam) {
    this.userVideoModule = userVideoModuleParam;
    this.appComponent = appComponentParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a fresh presenter on each call and does not cache it, so every inject gives the
   * activity its own presenter.
   */
  private UserVideoPresenter getUserVideoPresenter() {
    return injectUserVideoPresenter(UserVideoPresenter_Factory.newInstance(UserVideoModule_ProvideViewFactory.provideView(userVideoModule)));
  }

  @Override
  public void inject(UserVideoActivity activity) {
    injectUserVideoActivity(activity);
  }

  private UserVideoPresenter injectUserVideoPresenter(UserVideoPresenter instance) {
    // Each of these four dependencies is checked, and a null from the app component throws
    // NullPointerException with this message. The check happens before the presenter reaches the
    // activity.
    BasePresenter_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMCompositeDisposable(instance, Preconditions.checkNotNull(appComponent.getCompositeDisposable(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMUIScheduler(instance, Preconditions.checkNotNull(appComponent.getUIScheduler(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMIOScheduler(instance, Preconditions.checkNotNull(appComponent.getIOScheduler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private UserVideoActivity injectUserVideoActivity(UserVideoActivity instance) {
    // The presenter is fully populated before it is assigned to the activity.
    UserVideoActivity_MembersInjector.injectMPresenter(instance, getUserVideoPresenter());
    return instance;
  }

  public static final class Builder {
    private UserVideoModule userVideoModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder userVideoModule(UserVideoModule userVideoModule) {
      // A null argument fails here, at the setter, rather than later in build.
      this.userVideoModule = Preconditions.checkNotNull(userVideoModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public UserVideoComponent build() {
      // Throws IllegalStateException if either setter was never called.
      Preconditions.checkBuilderRequirement(userVideoModule, UserVideoModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerUserVideoComponent(userVideoModule, appComponent);
    }
  }
}
