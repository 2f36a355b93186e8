/*
 * Sets the activity's presenter field in one of two ways: from a provider through injectMembers,
 * or from a ready instance through the static injectMPresenter, which the component calls
 * directly.
 */
package com.jaldevex.duke.ui.main.mine.integral;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntegralActivity_MembersInjector implements MembersInjector<IntegralActivity> {
  private final Provider<IntegralPresenter> mPresenterProvider;

  public IntegralActivity_MembersInjector(Provider<IntegralPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IntegralActivity> create(Provider<IntegralPresenter> mPresenterProvider) {
    return new IntegralActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IntegralActivity instance) {
    // The provider is asked again on every call, so each injection gets whatever instance it
    // supplies at that time.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(IntegralActivity instance, IntegralPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
