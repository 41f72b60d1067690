/*
 * Dagger-style factory that builds a new identify interactor through the module on every get call.
 * It pulls fresh values from both providers each time.
 */
package app.core.address;

import app.core.address.location.ProvinceDataSource;
import dagger.internal.Preconditions;

import app.dorrinex.network.AuthApi;

import dagger.internal.Factory;

public final class IdentifyInteractor_Factory implements Factory {
	public final IdentifyModule module;
	public final javax.inject.Provider<AuthApi> repositoryProvider;
	public final javax.inject.Provider<ProvinceDataSource> optionsProvider;

	@Override
	public Object get() {
		// The AuthApi provider is called before the ProvinceDataSource provider, matching the
		// order of the module method's parameters.
		IdentifyInteractor interactor = module.provideIdentifyInteractor(repositoryProvider.get(), optionsProvider.get());
		// If the module returns null, this throws a NullPointerException with the given message,
		// so the module method must never return null.
		Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
		return interactor;
	}

	public IdentifyInteractor_Factory(IdentifyModule module, javax.inject.Provider<AuthApi> repositoryProvider, javax.inject.Provider<ProvinceDataSource> optionsProvider) {
		this.module = module;
		this.repositoryProvider = repositoryProvider;
		this.optionsProvider = optionsProvider;
	}
}
