/*
 * Adapts UserInfoModule's provideView to Dagger's Factory interface. create wraps a module, and
 * each get delegates to the static provideView, which can also be called directly without a
 * factory instance.
 */
package com.jaldevex.duke.ui.main.mine.info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies UserInfoContract.View from UserInfoModule.
 */
public final class UserInfoModule_ProvideViewFactory implements Factory<UserInfoContract.View> {
  private final UserInfoModule module;

  public UserInfoModule_ProvideViewFactory(UserInfoModule module) {
    this.module = module;
  }

  @Override
  public UserInfoContract.View get() {
    return provideView(module);
  }

  public static UserInfoModule_ProvideViewFactory create(UserInfoModule module) {
    return new UserInfoModule_ProvideViewFactory(module);
  }

  /**
   * A null from provideView throws immediately rather than being injected.
   */
  public static UserInfoContract.View provideView(UserInfoModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
