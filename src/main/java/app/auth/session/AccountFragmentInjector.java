/*
 * Dagger members injector that puts an AuthPresenter from its provider into the presenter field of
 * a DorriNexAccountFragment.
 */
package app.auth.session;

import com.briveren.egov.dorrinex.sdk.account.DorriNexAccountFragment;

import javax.inject.Provider;

public final class AccountFragmentInjector implements dagger.MembersInjector {
    public final Provider<AuthPresenter> presenterProvider;

    public AccountFragmentInjector(Provider<AuthPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // Casting null is legal in Java, so the null check below still runs; an object of another
        // type fails here with ClassCastException.
        DorriNexAccountFragment dorriNexAccountFragment = (DorriNexAccountFragment) instance;
        if (dorriNexAccountFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        dorriNexAccountFragment.presenter = this.presenterProvider.get();
    }
}
