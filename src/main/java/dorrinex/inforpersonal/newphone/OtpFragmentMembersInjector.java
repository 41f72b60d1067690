/*
 * Fills the OTP input fragment's presenter field from a provider; each injectMembers call asks the
 * provider again, so whether screens share a presenter depends on that provider.
 */
package dorrinex.inforpersonal.newphone;

import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newphone.DorriNexNewPhoneInputOTPFragment;

import dagger.MembersInjector;

public final class OtpFragmentMembersInjector implements MembersInjector {
    public final javax.inject.Provider<OtpPresenter> presenterProvider;

    @Override
    public void injectMembers(Object instance) {
        // A non-fragment argument fails at this cast with ClassCastException; null passes the cast
        // and is rejected below.
        DorriNexNewPhoneInputOTPFragment otpFragment = (DorriNexNewPhoneInputOTPFragment) instance;
        if (otpFragment != null) {
            otpFragment.presenter = this.presenterProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    public OtpFragmentMembersInjector(javax.inject.Provider<OtpPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }
}
