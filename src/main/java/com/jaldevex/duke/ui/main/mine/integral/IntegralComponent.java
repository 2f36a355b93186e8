/*
 * Declares the injector for the integral screen, wired from its own module plus the dependencies
 * the app-wide component exposes.
 */
package com.jaldevex.duke.ui.main.mine.integral;

import com.jaldevex.duke.di.AppComponent;
import com.jaldevex.duke.di.PerFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = AppComponent.class,modules = IntegralModule.class)
public interface IntegralComponent {
    void inject(IntegralActivity activity);
}
