/*
 * Gives Dagger the chat view passed in at construction, so each request for ChatContract.View gets
 * that same object.
 */
package com.jaldevex.duke.ui.main.message.chat;

import dagger.Module;
import dagger.Provides;

@Module
public class ChatModule {

    private ChatContract.View view;

    public ChatModule(ChatContract.View view) {
        this.view = view;
    }

    @Provides
    public ChatContract.View provideView() {
        return view;
    }
}
