/*
 * Dagger component that fills a VerifyStatusActivity's injected fields, drawing on the app-wide
 * component and on VerifyStatusModule.
 */
package com.jaldevex.duke.ui.account.verify.status;

import com.jaldevex.duke.di.AppComponent;
import com.jaldevex.duke.di.PerFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = AppComponent.class, modules = VerifyStatusModule.class)
public interface VerifyStatusComponent {

    void inject(VerifyStatusActivity verifyStatusActivity);


}
