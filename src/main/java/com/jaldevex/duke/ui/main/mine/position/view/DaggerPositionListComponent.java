/*
 * Wires PositionListFragment by hand: the Builder collects a PositionListModule and an
 * AppComponent, both required, and inject builds a presenter around the module's view, fills its
 * four BasePresenter fields from the AppComponent, and stores it in the fragment. Nothing is
 * cached, so each inject call produces a fresh presenter.
 */
package com.jaldevex.duke.ui.main.mine.position.view;

import com.jaldevex.duke.base.BasePresenter_MembersInjector;
import com.jaldevex.duke.di.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerPositionListComponent implements PositionListComponent {
  private final AppComponent appComponent;

  private final PositionListModule positionListModule;

  private DaggerPositionListComponent(
      PositionListModule positionListModuleParam, AppComponent appComponentParam) {
    this.positionListModule = positionListModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The view comes from the module through the factory's static method, which rejects null; the
   * constructor runs before any base field is set.
   */
  private PositionListPresenter getPositionListPresenter() {
    return injectPositionListPresenter(
        PositionListPresenter_Factory.newInstance(
            PositionListModule_ProvideViewFactory.provideView(positionListModule)));
  }

  @Override
  public void inject(PositionListFragment fragment) {
    injectPositionListFragment(fragment);
  }

  /**
   * Each of the four AppComponent values must be non-null, otherwise a NullPointerException with
   * the given message stops injection.
   */
  private PositionListPresenter injectPositionListPresenter(
      PositionListPresenter instance) {
    BasePresenter_MembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.getApiService(),
            "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMCompositeDisposable(
        instance,
        Preconditions.checkNotNull(
            appComponent.getCompositeDisposable(),
            "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMUIScheduler(
        instance,
        Preconditions.checkNotNull(
            appComponent.getUIScheduler(),
            "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMIOScheduler(
        instance,
        Preconditions.checkNotNull(
            appComponent.getIOScheduler(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private PositionListFragment injectPositionListFragment(PositionListFragment instance) {
    PositionListFragment_MembersInjector.injectMPresenter(instance, getPositionListPresenter());
    return instance;
  }

  /**
   * Both setters reject null at once, and build throws IllegalStateException if either one was
   * never called.
   */
  public static final class Builder {
    private PositionListModule positionListModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder positionListModule(PositionListModule positionListModule) {
      this.positionListModule = Preconditions.checkNotNull(positionListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public PositionListComponent build() {
      Preconditions.checkBuilderRequirement(positionListModule, PositionListModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPositionListComponent(positionListModule, appComponent);
    }
  }
}
