/*
 * Assigns the username fragment's presenter from a provider, asking the provider again on each
 * injectMembers call.
 */
package dorrinex.inforpersonal.newuser;

import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newuser.DorriNexNewUsernameFragment;

import dagger.MembersInjector;

public final class NewUsernameFragmentInjector implements MembersInjector {
    public final javax.inject.Provider<NewUserPresenter> presenterProvider;

    @Override
    public void injectMembers(Object instance) {
        // The cast rejects other types with ClassCastException; a null instance passes it and then
        // triggers the NullPointerException below.
        DorriNexNewUsernameFragment newUsernameFragment = (DorriNexNewUsernameFragment) instance;
        if (newUsernameFragment != null) {
            newUsernameFragment.presenter = this.presenterProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    public NewUsernameFragmentInjector(javax.inject.Provider<NewUserPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }
}
