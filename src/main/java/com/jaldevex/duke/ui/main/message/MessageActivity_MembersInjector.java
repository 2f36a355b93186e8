/*
 * Sets the presenter field on a MessageActivity for Dagger. injectMembers takes a value from the
 * stored provider on each call and passes it to the static injectMPresenter. That method assigns
 * the field directly, so the field must stay visible to this package.
 */
package com.jaldevex.duke.ui.main.message;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageActivity_MembersInjector implements MembersInjector<MessageActivity> {
  private final Provider<MessagePresenter> mPresenterProvider;

  public MessageActivity_MembersInjector(Provider<MessagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MessageActivity> create(
      Provider<MessagePresenter> mPresenterProvider) {
    return new MessageActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MessageActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MessageActivity instance, MessagePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
