package app.dorrinex.password;

import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newpassword.DorriNexNewPasswordFragment;

import r.MembersInjector;

public final class NewPasswordMembersInjector implements MembersInjector {
	public final y.a.a<PasswordPresenter> presenterProvider;

	@Override
	public void a(Object repository) {
		DorriNexNewPasswordFragment newPasswordFragment = (DorriNexNewPasswordFragment) repository;
		// A null target is rejected with a NullPointerException before the provider is read.
		if (newPasswordFragment == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			// The presenter is fetched from the provider on every injection call.
			newPasswordFragment.presenter = this.presenterProvider.get();
		}
	}

	public NewPasswordMembersInjector(y.a.a<PasswordPresenter> presenterProvider) {
		this.presenterProvider = presenterProvider;
	}

}
