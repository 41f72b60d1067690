/*
 * Dagger-style factory that asks the module for a new biometric presenter on each get call,
 * pulling the interactor from its provider every time.
 */
package app.dorrinex.biometric;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class BiometricPresenter_Factory implements Factory {
	public final BiometricModule module;
	public final javax.inject.Provider<BiometricInteractor> interactorProvider;

	@Override
	public Object get() {
		BiometricModule module = this.module;
		BiometricInteractor interactor = this.interactorProvider.get();
		BiometricPresenter presenter = module.provideBiometricPresenter(interactor);
		// If the module returns null, this throws a NullPointerException with the given message,
		// so provideBiometricPresenter must never return null.
		Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
		return presenter;
	}

	public BiometricPresenter_Factory(BiometricModule module, javax.inject.Provider<BiometricInteractor> interactorProvider) {
		this.module = module;
		this.interactorProvider = interactorProvider;
	}

}
