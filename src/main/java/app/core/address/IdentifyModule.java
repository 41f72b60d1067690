/*
 * Dagger-style module for the identify screen. The interactor wraps the network API, and the
 * presenter wraps that interactor together with the province data source. Each call creates a new
 * instance.
 */
package app.core.address;

import app.core.address.location.ProvinceDataSource;
import app.dorrinex.network.AuthApi;

public class IdentifyModule {
	public IdentifyModule() {}

	public IdentifyInteractor provideIdentifyInteractor(AuthApi repository, ProvinceDataSource attributes) {
		IdentifyInteractor interactor = new IdentifyInteractorImpl(repository, attributes);
		return interactor;
	}

	public IdentifyPresenter provideIdentifyPresenter(IdentifyInteractor interactor, ProvinceDataSource attributes) {
		IdentifyPresenter presenter = new IdentifyPresenterImpl(interactor, attributes);
		return presenter;
	}
}
