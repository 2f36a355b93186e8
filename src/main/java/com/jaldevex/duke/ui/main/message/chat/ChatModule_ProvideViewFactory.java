/*
 * Gives Dagger the ChatContract.View by calling the held ChatModule's provideView on each get. A
 * null result throws, so this factory never hands ChatPresenter a null view.
 */
package com.jaldevex.duke.ui.main.message.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatModule_ProvideViewFactory implements Factory<ChatContract.View> {
  private final ChatModule module;

  public ChatModule_ProvideViewFactory(ChatModule module) {
    this.module = module;
  }

  @Override
  public ChatContract.View get() {
    return provideView(module);
  }

  public static ChatModule_ProvideViewFactory create(ChatModule module) {
    return new ChatModule_ProvideViewFactory(module);
  }

  public static ChatContract.View provideView(ChatModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
