/*
 * Lets a Dagger component inject MessageContract.View wherever it is requested, always returning
 * the one view the constructor received.
 */
package com.jaldevex.duke.ui.main.message;

import dagger.Module;
import dagger.Provides;

@Module
public class MessageModule {

    private MessageContract.View view;

    public MessageModule(MessageContract.View view) {
        this.view = view;
    }

    @Provides
    public MessageContract.View provideView() {
        return view;
    }
}
