/*
 * Sets a PositionListFragment's package-visible mPresenter field, either from a held provider
 * through injectMembers or directly through the static injectMPresenter, which
 * DaggerPositionListComponent calls.
 */
package com.jaldevex.duke.ui.main.mine.position.view;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PositionListFragment_MembersInjector
    implements MembersInjector<PositionListFragment> {
  private final Provider<PositionListPresenter> mPresenterProvider;

  public PositionListFragment_MembersInjector(
      Provider<PositionListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PositionListFragment> create(
      Provider<PositionListPresenter> mPresenterProvider) {
    return new PositionListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PositionListFragment instance) {
    // A value is pulled from the provider on each call.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      PositionListFragment instance, PositionListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
