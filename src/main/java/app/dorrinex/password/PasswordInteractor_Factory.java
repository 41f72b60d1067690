/*
 * Dagger-style factory that builds a new password interactor through the module on each get call,
 * asking the API provider every time.
 */
package app.dorrinex.password;

import dagger.internal.Preconditions;

import app.dorrinex.network.AuthApi;

import dagger.internal.Factory;

public final class PasswordInteractor_Factory implements Factory {
	public final PasswordModule module;
	public final javax.inject.Provider<AuthApi> repositoryProvider;

	@Override
	public Object get() {
		PasswordModule module = this.module;
		AuthApi repository = this.repositoryProvider.get();
		PasswordInteractor interactor = module.providePasswordInteractor(repository);
		// If the module returns null, this throws a NullPointerException with the given message,
		// so providePasswordInteractor must never return null.
		Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
		return interactor;
	}

	public PasswordInteractor_Factory(PasswordModule module, javax.inject.Provider<AuthApi> repositoryProvider) {
		this.module = module;
		this.repositoryProvider = repositoryProvider;
	}
}
