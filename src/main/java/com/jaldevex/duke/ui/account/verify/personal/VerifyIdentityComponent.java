/*
 * Dagger component that takes AppComponent and VerifyIdentityModule, with one entry point that
 * fills VerifyIdentityActivity's injected fields.
 */
package com.jaldevex.duke.ui.account.verify.personal;

import com.jaldevex.duke.di.AppComponent;
import com.jaldevex.duke.di.PerFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = AppComponent.class ,modules = VerifyIdentityModule.class)
public interface VerifyIdentityComponent {
    void inject(VerifyIdentityActivity activity);
}
