/*
 * Dagger-style member injector that sets the new-password fragment's presenter from a provider.
 * The provider is asked on each call, so its scope decides whether fragments share a presenter.
 */
package app.dorrinex.password;

import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newpassword.DorriNexNewPasswordFragment;

import dagger.MembersInjector;

public final class NewPasswordMembersInjector implements MembersInjector {
	public final javax.inject.Provider<PasswordPresenter> presenterProvider;

	@Override
	public void injectMembers(Object repository) {
		DorriNexNewPasswordFragment newPasswordFragment = (DorriNexNewPasswordFragment) repository;
		// Injecting into null fails at once with a NullPointerException rather than later inside
		// the fragment.
		if (newPasswordFragment == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			newPasswordFragment.presenter = this.presenterProvider.get();
		}
	}

	public NewPasswordMembersInjector(javax.inject.Provider<PasswordPresenter> presenterProvider) {
		this.presenterProvider = presenterProvider;
	}

}
