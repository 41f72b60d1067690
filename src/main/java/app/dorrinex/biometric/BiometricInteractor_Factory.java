/*
 * Dagger-style factory that builds a new biometric interactor through the module on each get call,
 * taking the network API and session store from their providers.
 */
package app.dorrinex.biometric;

import dagger.internal.Preconditions;

import app.dorrinex.network.AuthApi;
import app.auth.session.SessionStore;

import dagger.internal.Factory;

public final class BiometricInteractor_Factory implements Factory {
	public final BiometricModule module;
	public final javax.inject.Provider<AuthApi> repositoryProvider;
	public final javax.inject.Provider<SessionStore> tokenStoreProvider;

	@Override
	public Object get() {
		BiometricModule module = this.module;
		// Both providers are asked on every call, so their scopes decide whether the same API and
		// store instances are reused.
		AuthApi repository = this.repositoryProvider.get();
		SessionStore tokenStore = this.tokenStoreProvider.get();
		BiometricInteractor interactor = module.provideBiometricInteractor(repository, tokenStore);
		// If the module returns null, this throws a NullPointerException with the given message,
		// so provideBiometricInteractor must never return null.
		Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
		return interactor;
	}

	public BiometricInteractor_Factory(BiometricModule module, javax.inject.Provider<AuthApi> repositoryProvider, javax.inject.Provider<SessionStore> tokenStoreProvider) {
		this.module = module;
		this.repositoryProvider = repositoryProvider;
		this.tokenStoreProvider = tokenStoreProvider;
	}
}
