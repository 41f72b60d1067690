/*
 * Password interactor that turns a password change into a network request through the API it
 * holds.
 */
package app.dorrinex.password;

import app.core.address.IdentifyResult;
import app.dorrinex.network.AuthApi;

import io.reactivex.Observable;

public class PasswordInteractorImpl implements PasswordInteractor {
	public AuthApi repository;

	public PasswordInteractorImpl(AuthApi repository) {
		this.repository = repository;
	}

	/**
	 * Wraps both passwords in a request body and returns the API's observable without subscribing,
	 * so the caller picks schedulers and subscribes.
	 */
	public Observable<IdentifyResult> changePassword(String newPass, String oldPass) {
		ChangePasswordBody body = new ChangePasswordBody(newPass, oldPass);
		return this.repository.updatePassword(body);
	}

}
