/*
 * Injects the SessionStore into the login web activity's sessionStore field, asking the provider
 * once per injection.
 */
package p.k0.a.a.a.login;

import app.auth.session.SessionStore;

import com.briveren.egov.dorrinex.sdk.login.DorriNexLoginWebActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginWebActivityInjector implements MembersInjector {
    public final Provider<SessionStore> sessionStoreProvider;

    public LoginWebActivityInjector(Provider<SessionStore> sessionStoreProvider) {
        this.sessionStoreProvider = sessionStoreProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // The null check follows the cast because casting null succeeds; an object of the wrong
        // type throws ClassCastException instead.
        DorriNexLoginWebActivity dorriNexLoginWebActivity = (DorriNexLoginWebActivity) instance;
        if (dorriNexLoginWebActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        dorriNexLoginWebActivity.sessionStore = this.sessionStoreProvider.get();
    }
}
