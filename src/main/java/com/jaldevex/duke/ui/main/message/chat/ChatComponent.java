/*
 * Dagger component for the chat screen: it combines AppComponent's shared bindings with
 * ChatModule's view binding to inject ChatActivity.
 */
package com.jaldevex.duke.ui.main.message.chat;

import com.jaldevex.duke.di.AppComponent;
import com.jaldevex.duke.di.PerFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = AppComponent.class, modules = ChatModule.class)
public interface ChatComponent {

    void inject(ChatActivity activity);
}
