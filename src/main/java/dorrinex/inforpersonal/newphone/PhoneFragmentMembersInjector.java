/*
 * Sets the phone input fragment's presenter from a provider on each injectMembers call, using the
 * same OtpPresenter type as the OTP fragment's injector.
 */
package dorrinex.inforpersonal.newphone;

import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newphone.DorriNexNewPhoneInputPhoneFragment;

import dagger.MembersInjector;

public final class PhoneFragmentMembersInjector implements MembersInjector {
    public final javax.inject.Provider<OtpPresenter> presenterProvider;

    @Override
    public void injectMembers(Object instance) {
        // A wrong type fails at this cast with ClassCastException; a null reference passes it and
        // is rejected afterwards with NullPointerException.
        DorriNexNewPhoneInputPhoneFragment phoneFragment = (DorriNexNewPhoneInputPhoneFragment) instance;
        if (phoneFragment != null) {
            phoneFragment.presenter = this.presenterProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    public PhoneFragmentMembersInjector(javax.inject.Provider<OtpPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }
}
