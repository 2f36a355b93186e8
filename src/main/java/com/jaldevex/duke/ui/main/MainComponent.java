package com.jaldevex.duke.ui.main;

import com.jaldevex.duke.di.AppComponent;
import com.jaldevex.duke.di.PerFragment;

import dagger.Component;

/**
 * Requires AppComponent for shared services and MainModule for the view.
 */
@PerFragment
@Component(dependencies = {AppComponent.class},
           modules = {MainModule.class})
public interface MainComponent {
    /**
     * inject into activity
     *
     * @param activity a {@link MainActivity} instance
     */
    void inject(MainActivity activity);
}
