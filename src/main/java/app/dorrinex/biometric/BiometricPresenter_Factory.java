package app.dorrinex.biometric;

import app.util2.WalletUtils;

import r.c.Factory;

public final class BiometricPresenter_Factory implements Factory {
	public final BiometricModule module;
	public final y.a.a<BiometricInteractor> interactorProvider;

	@Override
	public Object get() {
		BiometricModule module = this.module;
		// The interactor provider is read on each get(), so every call yields a new presenter.
		BiometricInteractor interactor = this.interactorProvider.get();
		BiometricPresenter presenter = module.provideBiometricPresenter(interactor);
		// provideBiometricPresenter always returns a new object, so this check fires only if the
		// module changes.
		WalletUtils.requireNonNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
		return presenter;
	}

	public BiometricPresenter_Factory(BiometricModule module, y.a.a<BiometricInteractor> interactorProvider) {
		this.module = module;
		this.interactorProvider = interactorProvider;
	}

}
