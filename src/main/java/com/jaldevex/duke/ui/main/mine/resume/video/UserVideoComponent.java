/*
 * Dagger component that injects UserVideoActivity, drawing app-wide bindings from AppComponent and
 * the screen's view from UserVideoModule.
 */
package com.jaldevex.duke.ui.main.mine.resume.video;

import com.jaldevex.duke.di.AppComponent;
import com.jaldevex.duke.di.PerFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = AppComponent.class, modules = UserVideoModule.class)
public interface UserVideoComponent {

    void inject(UserVideoActivity activity);

}
