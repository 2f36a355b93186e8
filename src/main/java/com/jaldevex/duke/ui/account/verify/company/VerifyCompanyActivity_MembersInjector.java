/*
 * Assigns a presenter to the activity's package-visible mPresenter field. injectMembers pulls one
 * from the provider, while the static injectMPresenter lets the component pass a presenter it
 * built itself.
 */
package com.jaldevex.duke.ui.account.verify.company;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyCompanyActivity_MembersInjector implements MembersInjector<VerifyCompanyActivity> {
  private final Provider<VerifyCompanyPresenter> mPresenterProvider;

  public VerifyCompanyActivity_MembersInjector(Provider<VerifyCompanyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VerifyCompanyActivity> create(Provider<VerifyCompanyPresenter> mPresenterProvider) {
    return new VerifyCompanyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VerifyCompanyActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly, so this must run before the activity uses mPresenter.
   */
  public static void injectMPresenter(VerifyCompanyActivity instance,
      VerifyCompanyPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
