package p.k0.a.a.a.login;

import app.core.session.SessionStore;

import com.briveren.egov.dorrinex.sdk.login.DorriNexLoginWebActivity;

import r.b;

import y.a.a;

/**
 * Sets sessionStore on the activity, which arrives as Object and is cast first.
 */
public final class LoginWebActivityInjector implements b {
    public final a<SessionStore> sessionStoreProvider;

    public LoginWebActivityInjector(a<SessionStore> sessionStoreProvider) {
        this.sessionStoreProvider = sessionStoreProvider;
    }

    @Override
    public void a(Object o) {
        DorriNexLoginWebActivity dorriNexLoginWebActivity = (DorriNexLoginWebActivity) o;
        // Casting null succeeds, so this check still catches a null argument.
        if (dorriNexLoginWebActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        dorriNexLoginWebActivity.sessionStore = this.sessionStoreProvider.get();
    }
}
