package com.jaldevex.duke.ui.main.mine.info;

import com.jaldevex.duke.di.AppComponent;
import com.jaldevex.duke.di.PerFragment;

import dagger.Component;

/**
 * Requires AppComponent for shared services and UserInfoModule for the view.
 */
@PerFragment
@Component(dependencies = AppComponent.class, modules = UserInfoModule.class)
public interface UserInfoComponent {
    void inject(UserInfoActivity activity);
}
