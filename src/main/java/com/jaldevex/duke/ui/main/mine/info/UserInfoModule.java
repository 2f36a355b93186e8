/*
 * Gives UserInfoComponent its UserInfoContract.View: the view passed to the constructor is the one
 * returned for every injection request.
 */
package com.jaldevex.duke.ui.main.mine.info;

import dagger.Module;
import dagger.Provides;

@Module
public class UserInfoModule {

    private UserInfoContract.View view;

    public UserInfoModule(UserInfoContract.View view) {
        this.view = view;
    }

    @Provides
    public UserInfoContract.View provideView() {
        return view;
    }
}
