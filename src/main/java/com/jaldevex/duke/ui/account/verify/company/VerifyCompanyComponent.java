/*
 * Declares the injector for the company verification activity, built on top of AppComponent
 * together with the view module.
 */
package com.jaldevex.duke.ui.account.verify.company;

import com.jaldevex.duke.di.AppComponent;
import com.jaldevex.duke.di.PerFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = AppComponent.class, modules = VerifyCompanyModule.class)
public interface VerifyCompanyComponent {
    void inject(VerifyCompanyActivity activity);
}
