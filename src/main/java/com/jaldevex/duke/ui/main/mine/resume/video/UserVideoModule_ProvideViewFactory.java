/*
 * Supplies the UserVideoContract.View held by a UserVideoModule to the Dagger graph: get()
 * delegates to the static provideView, which calls the module's own provideView and throws a
 * NullPointerException carrying the shown message when that method returns null.
 */
package com.jaldevex.duke.ui.main.mine.resume.video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserVideoModule_ProvideViewFactory implements Factory<UserVideoContract.View> {
  private final UserVideoModule module;

  public UserVideoModule_ProvideViewFactory(UserVideoModule module) {
    this.module = module;
  }

  @Override
  public UserVideoContract.View get() {
    return provideView(module);
  }

  public static UserVideoModule_ProvideViewFactory create(UserVideoModule module) {
    return new UserVideoModule_ProvideViewFactory(module);
  }

  public static UserVideoContract.View provideView(UserVideoModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
