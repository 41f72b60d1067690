/*
 * Biometric interactor holding the network API and session store. BiometricPasswordClickListener
 * reads the repository field directly to verify a password.
 */
package app.dorrinex.biometric;

import app.dorrinex.network.AuthApi;
import app.auth.session.SessionStore;

public class BiometricInteractorImpl implements BiometricInteractor {
	public AuthApi repository;
	public SessionStore tokenStore;

	public BiometricInteractorImpl(AuthApi repository, SessionStore tokenStore) {
		this.repository = repository;
		this.tokenStore = tokenStore;
	}

}
