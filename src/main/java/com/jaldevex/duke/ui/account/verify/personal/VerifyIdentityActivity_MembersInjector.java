/*
 * Sets the activity's mPresenter field in one of two ways: from a Provider through injectMembers,
 * or directly through the static injectMPresenter. DaggerVerifyIdentityComponent calls
 * injectMPresenter with a newly built presenter.
 */
package com.jaldevex.duke.ui.account.verify.personal;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VerifyIdentityActivity_MembersInjector implements MembersInjector<VerifyIdentityActivity> {
  private final Provider<VerifyIdentityPresenter> mPresenterProvider;

  public VerifyIdentityActivity_MembersInjector(
      Provider<VerifyIdentityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VerifyIdentityActivity> create(
      Provider<VerifyIdentityPresenter> mPresenterProvider) {
    return new VerifyIdentityActivity_MembersInjector(mPresenterProvider);
  }

  // The provider is asked once per injection, so the presenter's lifetime follows whatever the
  // provider returns.
  @Override
  public void injectMembers(VerifyIdentityActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(VerifyIdentityActivity instance,
      VerifyIdentityPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
