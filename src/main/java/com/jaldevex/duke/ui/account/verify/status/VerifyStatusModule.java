package com.jaldevex.duke.ui.account.verify.status;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module that supplies the verify-status view to the presenter.
 */
@Module
public class VerifyStatusModule {
	private VerifyStatusContract.View view;

	/**
	 * Pass a non-null view, because the provider factory rejects a null returned from provideView.
	 */
	public VerifyStatusModule(VerifyStatusContract.View view) {
		this.view = view;
	}

	@Provides
	public VerifyStatusContract.View provideView() {
		return view;
	}


}
