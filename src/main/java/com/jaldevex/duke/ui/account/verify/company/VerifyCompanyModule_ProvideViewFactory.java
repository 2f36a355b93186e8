/*
 * Gets the contract view from a module instance. Both get and the static provideView route through
 * module.provideView, which rejects a null return with NullPointerException.
 */
package com.jaldevex.duke.ui.account.verify.company;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VerifyCompanyModule_ProvideViewFactory implements Factory<VerifyCompanyContract.View> {
  private final VerifyCompanyModule module;

  public VerifyCompanyModule_ProvideViewFactory(VerifyCompanyModule module) {
    this.module = module;
  }

  @Override
  public VerifyCompanyContract.View get() {
    return provideView(module);
  }

  public static VerifyCompanyModule_ProvideViewFactory create(VerifyCompanyModule module) {
    return new VerifyCompanyModule_ProvideViewFactory(module);
  }

  /**
   * The component calls this static form directly, so no factory instance is created.
   */
  public static VerifyCompanyContract.View provideView(VerifyCompanyModule module) {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
