/*
 * Declares the injector for PositionListFragment, taking shared services from AppComponent and the
 * fragment's view from PositionListModule.
 */
package com.jaldevex.duke.ui.main.mine.position.view;

import com.jaldevex.duke.di.AppComponent;
import com.jaldevex.duke.di.PerFragment;

import dagger.Component;

/**
 * 职位管理列表
 */
@PerFragment
@Component(dependencies = AppComponent.class, modules = PositionListModule.class)
public interface PositionListComponent {
    void inject(PositionListFragment fragment);
}
