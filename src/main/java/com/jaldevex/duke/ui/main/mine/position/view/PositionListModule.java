/*
 * Hands the fragment, typed as PositionListContract.View, to the presenter's constructor; the view
 * is fixed when the module is created.
 */
package com.jaldevex.duke.ui.main.mine.position.view;

import dagger.Module;
import dagger.Provides;

@Module
public class PositionListModule {
    private PositionListContract.View view;

    public PositionListModule(PositionListContract.View view) {
        this.view = view;
    }

    @Provides
    public PositionListContract.View provideView() {
        return view;
    }

}
