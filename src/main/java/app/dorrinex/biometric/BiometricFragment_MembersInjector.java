/*
 * Dagger-style member injector that sets the biometric touch fragment's presenter from a provider.
 * It asks the provider on each call, and BiometricPasswordClickListener later casts that presenter
 * to BiometricPresenterImpl.
 */
package app.dorrinex.biometric;

import com.briveren.egov.dorrinex.sdk.inforpersonal.biometric.DorriNexBiometricTouchFragment;

import dagger.MembersInjector;

public final class BiometricFragment_MembersInjector implements MembersInjector {
	public final javax.inject.Provider<BiometricPresenter> presenterProvider;

	@Override
	public void injectMembers(Object fragment) {
		DorriNexBiometricTouchFragment biometricTouchFragment = (DorriNexBiometricTouchFragment)fragment;
		// Injecting into null fails at once with a NullPointerException rather than later inside
		// the fragment.
		if (biometricTouchFragment == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			biometricTouchFragment.presenter = this.presenterProvider.get();
		}
	}

	public BiometricFragment_MembersInjector(javax.inject.Provider<BiometricPresenter> presenterProvider) {
		this.presenterProvider = presenterProvider;
	}


}
