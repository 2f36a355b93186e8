/*
 * Puts a UserInfoPresenter into a UserInfoActivity's mPresenter. injectMembers asks the held
 * Provider for a new presenter each time, while DaggerUserInfoComponent calls the static
 * injectMPresenter directly with a presenter it has just built.
 */
package com.jaldevex.duke.ui.main.mine.info;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoActivity_MembersInjector implements MembersInjector<UserInfoActivity> {
  private final Provider<UserInfoPresenter> mPresenterProvider;

  public UserInfoActivity_MembersInjector(Provider<UserInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserInfoActivity> create(
      Provider<UserInfoPresenter> mPresenterProvider) {
    return new UserInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserInfoActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(UserInfoActivity instance,
      UserInfoPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
