/*
 * Holds the screen's view, given at construction, and supplies it to the presenter. It must not be
 * null, since the factory rejects a null result.
 */
package com.jaldevex.duke.ui.main.mine.integral;

import dagger.Module;
import dagger.Provides;

@Module
public class IntegralModule {

    private IntegralContract.View view;

    public IntegralModule(IntegralContract.View view) {
        this.view = view;
    }

    @Provides
    public IntegralContract.View provideView() {
        return view;
    }
}
