/*
 * Exposes the module's view both as a Factory instance and as a static call. Either path throws
 * NullPointerException with the given message if the module holds null, so a null view fails at
 * injection.
 */
package com.jaldevex.duke.ui.main.mine.position.view;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PositionListModule_ProvideViewFactory
    implements Factory<PositionListContract.View> {
  private final PositionListModule module;

  public PositionListModule_ProvideViewFactory(PositionListModule module) {
    this.module = module;
  }

  @Override
  public PositionListContract.View get() {
    return provideView(module);
  }

  public static PositionListModule_ProvideViewFactory create(PositionListModule module) {
    return new PositionListModule_ProvideViewFactory(module);
  }

  /**
   * Lets a caller such as DaggerPositionListComponent read the view without creating a factory
   * instance.
   */
  public static PositionListContract.View provideView(PositionListModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
