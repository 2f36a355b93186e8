/*
 * Feeds the view given to the constructor into Dagger, so a component can inject that same
 * MainContract.View.
 */
package com.jaldevex.duke.ui.main;

import dagger.Module;
import dagger.Provides;

@Module
public class MainModule {

    private MainContract.View view;

    public MainModule(MainContract.View view) {
        this.view = view;
    }

    @Provides
    public MainContract.View provideView() {
        return view;
    }
}
