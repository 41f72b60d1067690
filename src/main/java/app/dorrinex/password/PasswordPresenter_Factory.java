/*
 * Dagger-style factory that asks the module for a new password presenter on each get call, taking
 * the interactor from its provider every time.
 */
package app.dorrinex.password;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class PasswordPresenter_Factory implements Factory {
	public final PasswordModule module;
	public final javax.inject.Provider<PasswordInteractor> interactorProvider;

	@Override
	public Object get() {
		PasswordModule module = this.module;
		PasswordInteractor interactor = this.interactorProvider.get();
		PasswordPresenter presenter = module.providePasswordPresenter(interactor);
		// If the module returns null, this throws a NullPointerException with the given message,
		// so providePasswordPresenter must never return null.
		Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
		return presenter;
	}

	public PasswordPresenter_Factory(PasswordModule module, javax.inject.Provider<PasswordInteractor> interactorProvider) {
		this.module = module;
		this.interactorProvider = interactorProvider;
	}


}
