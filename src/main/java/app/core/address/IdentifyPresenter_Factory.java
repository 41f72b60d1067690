/*
 * Dagger-style factory that asks the module for a new identify presenter on every get call. Each
 * call takes fresh values from both providers.
 */
package app.core.address;

import app.core.address.location.ProvinceDataSource;
import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class IdentifyPresenter_Factory implements Factory {
	public final IdentifyModule module;
	public final javax.inject.Provider<IdentifyInteractor> interactorProvider;
	public final javax.inject.Provider<ProvinceDataSource> optionsProvider;

	@Override
	public Object get() {
		// The interactor comes from its own provider, so whether presenters share one depends on
		// that provider's scope.
		IdentifyPresenter presenter = this.module.provideIdentifyPresenter(interactorProvider.get(), optionsProvider.get());
		// If the module returns null, this throws a NullPointerException with the given message,
		// so provideIdentifyPresenter must never return null.
		Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
		return presenter;
	}

	public IdentifyPresenter_Factory(IdentifyModule module, javax.inject.Provider<IdentifyInteractor> interactorProvider, javax.inject.Provider<ProvinceDataSource> optionsProvider) {
		this.module = module;
		this.interactorProvider = interactorProvider;
		this.optionsProvider = optionsProvider;
	}

}
