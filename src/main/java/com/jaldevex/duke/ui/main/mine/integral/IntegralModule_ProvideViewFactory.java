/*
 * Supplies the module's view either through a provider instance or through the static provideView,
 * which the component calls directly.
 */
package com.jaldevex.duke.ui.main.mine.integral;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntegralModule_ProvideViewFactory implements Factory<IntegralContract.View> {
  private final IntegralModule module;

  public IntegralModule_ProvideViewFactory(IntegralModule module) {
    this.module = module;
  }

  @Override
  public IntegralContract.View get() {
    return provideView(module);
  }

  public static IntegralModule_ProvideViewFactory create(IntegralModule module) {
    return new IntegralModule_ProvideViewFactory(module);
  }

  public static IntegralContract.View provideView(IntegralModule instance) {
    // A null view from the module throws here with the given message instead of reaching the
    // presenter.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
