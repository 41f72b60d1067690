/*
 * Dagger-style module for password change. The interactor wraps the network API, and the presenter
 * wraps that interactor. Each call builds a new object.
 */
package app.dorrinex.password;

import app.dorrinex.network.AuthApi;

public class PasswordModule {
	public PasswordModule() {}

	public PasswordInteractor providePasswordInteractor(AuthApi repository) {
		PasswordInteractor interactor = new PasswordInteractorImpl(repository);
		return interactor;
	}

	public PasswordPresenter providePasswordPresenter(PasswordInteractor interactor) {
		PasswordPresenter presenter = new PasswordPresenterImpl(interactor);
		return presenter;
	}
}
