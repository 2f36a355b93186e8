/*
 * Supplies the view held by a VerifyStatusModule and fails fast with an exception when the module
 * holds null, since the provides method is not marked nullable.
 */
package com.jaldevex.duke.ui.account.verify.status;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VerifyStatusModule_ProvideViewFactory implements Factory<VerifyStatusContract.View> {
	private final VerifyStatusModule module;

	public VerifyStatusModule_ProvideViewFactory(VerifyStatusModule module) {
		this.module = module;
	}

	@Override
	public VerifyStatusContract.View get() {
		return provideView(module);
	}

	public static VerifyStatusModule_ProvideViewFactory create(VerifyStatusModule module) {
		return new VerifyStatusModule_ProvideViewFactory(module);
	}

	public static VerifyStatusContract.View provideView(VerifyStatusModule instance) {
		// Called on every get, so the result is whatever view the module holds at that moment.
		return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
