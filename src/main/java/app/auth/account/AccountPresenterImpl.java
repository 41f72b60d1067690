/*
 * Holds the AuthApi, config and session store that AccountModelImpl reads directly, and keeps the
 * refresh flag in the session preferences.
 */
package app.auth.account;

import android.content.SharedPreferences;

import app.dorrinex.network.AuthApi;
import app.auth.network.DorriNexConfig;
import app.auth.session.SessionStore;

public class AccountPresenterImpl implements AccountPresenter {
    public AuthApi service;
    public DorriNexConfig config;
    public SessionStore sessionStore;

    public AccountPresenterImpl(AuthApi service, DorriNexConfig config, SessionStore sessionStore) {
        this.service = service;
        this.config = config;
        this.sessionStore = sessionStore;
    }

    public AccountResponse refreshSession(AccountResponse refreshToken) {
        // Returns its argument unchanged; the session listener is consulted only when one is set.
        SessionStore store = this.sessionStore;
        if (store.application.getSessionListener() != null) {
            store.application.getSessionListener().getRefreshToken();
        }
        return refreshToken;
    }

    public void clearRefreshToken() {
        SharedPreferences.Editor editor = sessionStore.preferences.edit();
        editor.putBoolean("DorriNexRefreshToken", false);
        // apply updates memory at once and writes the false flag to disk asynchronously.
        editor.apply();
    }
}
