/*
 * Exposes VerifyIdentityModule's provideView both as a Factory and as a static call, which
 * DaggerVerifyIdentityComponent uses directly.
 */
package com.jaldevex.duke.ui.account.verify.personal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VerifyIdentityModule_ProvideViewFactory implements Factory<VerifyIdentityContract.View> {
  private final VerifyIdentityModule module;

  public VerifyIdentityModule_ProvideViewFactory(VerifyIdentityModule module) {
    this.module = module;
  }

  @Override
  public VerifyIdentityContract.View get() {
    return provideView(module);
  }

  public static VerifyIdentityModule_ProvideViewFactory create(VerifyIdentityModule module) {
    return new VerifyIdentityModule_ProvideViewFactory(module);
  }

  // Throws NullPointerException with this message if the module was constructed with a null view,
  // so a presenter never gets null from here.
  public static VerifyIdentityContract.View provideView(VerifyIdentityModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
