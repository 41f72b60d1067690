/*
 * Dagger-style module for biometric settings. The interactor wraps the network API and session
 * store, and the presenter wraps that interactor. Each call returns a new instance.
 */
package app.dorrinex.biometric;

import app.dorrinex.network.AuthApi;
import app.auth.session.SessionStore;

public class BiometricModule {
	public BiometricModule() {}

	public BiometricInteractor provideBiometricInteractor(AuthApi repository, SessionStore tokenStore) {
		BiometricInteractor interactor = new BiometricInteractorImpl(repository, tokenStore);
		return interactor;
	}

	public BiometricPresenter provideBiometricPresenter(BiometricInteractor interactor) {
		BiometricPresenter presenter = new BiometricPresenterImpl(interactor);
		return presenter;
	}
}
