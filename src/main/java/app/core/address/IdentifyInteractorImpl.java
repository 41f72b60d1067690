/*
 * Identify interactor that keeps the network API passed at construction in a public field, which
 * callers read directly.
 */
package app.core.address;

import app.core.address.location.ProvinceDataSource;
import app.dorrinex.network.AuthApi;

/**
 * Callers cast to this type to reach the repository field.
 */
public class IdentifyInteractorImpl implements IdentifyInteractor {
	public AuthApi repository;

	public IdentifyInteractorImpl(AuthApi repository, ProvinceDataSource attributes) {
	    init(repository, attributes);
	}

	private void init(AuthApi repository, ProvinceDataSource attributes) {
		this.repository = repository;
	}

}
