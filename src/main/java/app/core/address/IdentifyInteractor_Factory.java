package app.core.address;

import app.core.address.location.ProvinceDataSource;
import app.util2.WalletUtils;

import app.dorrinex.network.AuthApi;

import r.c.Factory;

public final class IdentifyInteractor_Factory implements Factory {
	public final IdentifyModule module;
	public final y.a.a<AuthApi> repositoryProvider;
	public final y.a.a<ProvinceDataSource> optionsProvider;

	@Override
	public Object get() {
		// Both providers are read on each get(), so every call yields a new interactor.
		IdentifyInteractor interactor = module.provideIdentifyInteractor(repositoryProvider.get(), optionsProvider.get());
		// provideIdentifyInteractor always returns a new object, so this check fires only if the
		// module changes.
		WalletUtils.requireNonNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
		return interactor;
	}

	public IdentifyInteractor_Factory(IdentifyModule module, y.a.a<AuthApi> repositoryProvider, y.a.a<ProvinceDataSource> optionsProvider) {
		this.module = module;
		this.repositoryProvider = repositoryProvider;
		this.optionsProvider = optionsProvider;
	}
}
