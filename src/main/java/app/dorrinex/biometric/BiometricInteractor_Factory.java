package app.dorrinex.biometric;

import app.util2.WalletUtils;

import app.dorrinex.network.AuthApi;
import app.dorrinex.session.SessionStore;

import r.c.Factory;

public final class BiometricInteractor_Factory implements Factory {
	public final BiometricModule module;
	public final y.a.a<AuthApi> repositoryProvider;
	public final y.a.a<SessionStore> tokenStoreProvider;

	@Override
	public Object get() {
		BiometricModule module = this.module;
		// The providers are read in order, AuthApi first and then SessionStore, both before the
		// module call.
		AuthApi repository = this.repositoryProvider.get();
		SessionStore tokenStore = this.tokenStoreProvider.get();
		BiometricInteractor interactor = module.provideBiometricInteractor(repository, tokenStore);
		// provideBiometricInteractor always returns a new object, so this check fires only if the
		// module changes.
		WalletUtils.requireNonNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
		return interactor;
	}

	public BiometricInteractor_Factory(BiometricModule module, y.a.a<AuthApi> repositoryProvider, y.a.a<SessionStore> tokenStoreProvider) {
		this.module = module;
		this.repositoryProvider = repositoryProvider;
		this.tokenStoreProvider = tokenStoreProvider;
	}
}
