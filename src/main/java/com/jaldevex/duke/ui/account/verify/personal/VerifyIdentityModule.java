/*
 * Dagger module that holds the view passed to its constructor and provides it as the contract View
 * for the presenter.
 */
package com.jaldevex.duke.ui.account.verify.personal;

import dagger.Provides;

@dagger.Module
public class VerifyIdentityModule {
    private VerifyIdentityContract.View view;

    public VerifyIdentityModule(VerifyIdentityContract.View view){
        this.view = view;
    }

    @Provides
    public VerifyIdentityContract.View provideView(){
        return view;
    }
}
