/*
 * Sets UserVideoActivity's presenter field from a Provider: injectMembers fetches a presenter on
 * each call and assigns it through the static injectMPresenter, which writes the package-private
 * field directly.
 */
package com.jaldevex.duke.ui.main.mine.resume.video;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserVideoActivity_MembersInjector implements MembersInjector<UserVideoActivity> {
  private final Provider<UserVideoPresenter> mPresenterProvider;

  public UserVideoActivity_MembersInjector(Provider<UserVideoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserVideoActivity> create(
      Provider<UserVideoPresenter> mPresenterProvider) {
    return new UserVideoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserVideoActivity instance) {
    // A fresh get() runs on each injection, so whether the same presenter is reused depends on the
    // provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(UserVideoActivity instance,
      UserVideoPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
