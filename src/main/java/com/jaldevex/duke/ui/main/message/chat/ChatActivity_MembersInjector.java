/*
 * Sets the presenter field on a ChatActivity for Dagger. injectMembers takes a value from the
 * stored provider on each call and passes it to the static injectMPresenter, which assigns the
 * package-visible field directly.
 */
package com.jaldevex.duke.ui.main.message.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  private final Provider<ChatPresenter> mPresenterProvider;

  public ChatActivity_MembersInjector(Provider<ChatPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChatActivity> create(
      Provider<ChatPresenter> mPresenterProvider) {
    return new ChatActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ChatActivity instance, ChatPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
