/*
 * Dagger module that holds the screen's View, handed in at construction, and provides it wherever
 * UserVideoContract.View is requested.
 */
package com.jaldevex.duke.ui.main.mine.resume.video;

import dagger.Module;
import dagger.Provides;

@Module
public class UserVideoModule {
    private UserVideoContract.View view;

    public UserVideoModule(UserVideoContract.View view) {
        this.view = view;
    }

    @Provides
    public UserVideoContract.View provideView() {
        return view;
    }
}
