/*
 * Dagger-style member injector that sets the identify fragment's presenter field from a provider.
 * Each call asks the provider again, so the provider's scope decides whether fragments share a
 * presenter.
 */
package app.core.address;

import com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi.DorriNexInforIndentifiFragment;

import dagger.MembersInjector;

public final class IdentifyFragment_MembersInjector implements MembersInjector {
	public final javax.inject.Provider<IdentifyPresenter> presenterProvider;

	@Override
	public void injectMembers(Object fragment) {
		DorriNexInforIndentifiFragment identifyFragment = (DorriNexInforIndentifiFragment) fragment;
		// Injecting into null fails at once with a NullPointerException, before any field is
		// touched.
		if (identifyFragment == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			identifyFragment.presenter = this.presenterProvider.get();
		}
	}

	public IdentifyFragment_MembersInjector(javax.inject.Provider<IdentifyPresenter> presenterProvider) {
		this.presenterProvider = presenterProvider;
	}

}
