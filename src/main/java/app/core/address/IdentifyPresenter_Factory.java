package app.core.address;

import app.core.address.location.ProvinceDataSource;
import app.util2.WalletUtils;

import r.c.Factory;

public final class IdentifyPresenter_Factory implements Factory {
	public final IdentifyModule module;
	public final y.a.a<IdentifyInteractor> interactorProvider;
	public final y.a.a<ProvinceDataSource> optionsProvider;

	@Override
	public Object get() {
		// Both providers are read on each get(), so every call yields a new presenter.
		IdentifyPresenter presenter = this.module.provideIdentifyPresenter(interactorProvider.get(), optionsProvider.get());
		// provideIdentifyPresenter always returns a new object, so this check fires only if the
		// module changes.
		WalletUtils.requireNonNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
		return presenter;
	}

	public IdentifyPresenter_Factory(IdentifyModule module, y.a.a<IdentifyInteractor> interactorProvider, y.a.a<ProvinceDataSource> optionsProvider) {
		this.module = module;
		this.interactorProvider = interactorProvider;
		this.optionsProvider = optionsProvider;
	}

}
