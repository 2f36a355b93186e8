/*
 * Supplies MessageContract.View to Dagger by asking the held MessageModule on every get.
 * provideView throws on a null result, so the module must return a real view before
 * MessagePresenter is built.
 */
package com.jaldevex.duke.ui.main.message;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageModule_ProvideViewFactory implements Factory<MessageContract.View> {
  private final MessageModule module;

  public MessageModule_ProvideViewFactory(MessageModule module) {
    this.module = module;
  }

  @Override
  public MessageContract.View get() {
    return provideView(module);
  }

  public static MessageModule_ProvideViewFactory create(MessageModule module) {
    return new MessageModule_ProvideViewFactory(module);
  }

  public static MessageContract.View provideView(MessageModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
