/*
 * Sets the presenter field on a VerifyStatusActivity. It does this either from a provider through
 * injectMembers, which asks the provider for a value on each call, or directly through the static
 * injectMPresenter that DaggerVerifyStatusComponent uses.
 */
package com.jaldevex.duke.ui.account.verify.status;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyStatusActivity_MembersInjector implements MembersInjector<VerifyStatusActivity> {
  private final Provider<VerifyStatusPresenter> mPresenterProvider;

  public VerifyStatusActivity_MembersInjector(Provider<VerifyStatusPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VerifyStatusActivity> create(Provider<VerifyStatusPresenter> mPresenterProvider) {
    return new VerifyStatusActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VerifyStatusActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(VerifyStatusActivity instance,
      VerifyStatusPresenter mPresenter) {
    // Assigns the package-private field directly, so this class must stay in the activity's
    // package.
    instance.mPresenter = mPresenter;
  }
}
