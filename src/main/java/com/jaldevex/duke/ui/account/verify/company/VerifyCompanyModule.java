/*
 * Holds the view passed at construction and hands it out as the contract view, and a null view
 * fails only when it is provided.
 */
package com.jaldevex.duke.ui.account.verify.company;

import dagger.Module;
import dagger.Provides;

@Module
public class VerifyCompanyModule {

    private VerifyCompanyContract.View view;

    public VerifyCompanyModule(VerifyCompanyContract.View view) {
        this.view = view;
    }

    @Provides
    public VerifyCompanyContract.View provideView() {
        return view;
    }
}
