/*
 * Builds a MainComponent from a MainModule and an AppComponent, both of which are required and
 * must be non-null when set on the builder. Each call to inject creates a fresh MainPresenter
 * around the view supplied by MainModule. Its four BasePresenter fields (API service, composite
 * disposable, UI scheduler and IO scheduler) are filled from the AppComponent, and the presenter
 * is then set on the activity. Nothing is cached, so two inject calls produce two separate
 * presenters.
 */
package com.jaldevex.duke.ui.main;

import com.jaldevex.duke.base.BasePresenter_MembersInjector;
import com.jaldevex.duke.di.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerMainComponent implements MainComponent {
  private final MainModule mainModule;

  private final AppComponent appComponent;

  private DaggerMainComponent(MainModule mainModuleParam, AppComponent appComponentParam) {
    this.mainModule = mainModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The presenter is constructed first and has its fields injected afterwards, so those fields are
   * unset inside its constructor.
   */
  private MainPresenter getMainPresenter() {
    return injectMainPresenter(
        MainPresenter_Factory.newInstance(MainModule_ProvideViewFactory.provideView(mainModule)));
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  private MainPresenter injectMainPresenter(MainPresenter instance) {
    // A null from any AppComponent getter throws here rather than leaving a presenter field null.
    BasePresenter_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
        appComponent.getApiService(),
        "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMCompositeDisposable(instance, Preconditions.checkNotNull(
        appComponent.getCompositeDisposable(),
        "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMUIScheduler(instance, Preconditions.checkNotNull(
        appComponent.getUIScheduler(),
        "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMIOScheduler(instance, Preconditions.checkNotNull(
        appComponent.getIOScheduler(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectMPresenter(instance, getMainPresenter());
    return instance;
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder mainModule(MainModule mainModule) {
      // Passing null to either setter throws immediately instead of at build time.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MainComponent build() {
      // build throws if either dependency was never set.
      Preconditions.checkBuilderRequirement(mainModule, MainModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMainComponent(mainModule, appComponent);
    }
  }
}
