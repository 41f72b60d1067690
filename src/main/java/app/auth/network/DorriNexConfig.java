package app.auth.network;

import app.auth.account.AccountResponse;
import app.auth.session.SessionStore;
import app.auth.session.TokenResponse;
import app.dorrinex.network.TransactionApi;
import io.reactivex.Observable;

/**
 * Token settings of the e-government sign-in: renews the signed-in account's tokens with the
 * refresh token held in the session.
 */
public class DorriNexConfig {

    /** How loadAccount renews the session. */
    public enum Option {
        DEFAULT
    }

    public final TransactionApi api;
    public final SessionStore sessionStore;

    public DorriNexConfig(TransactionApi api, SessionStore sessionStore) {
        this.api = api;
        this.sessionStore = sessionStore;
    }

    /** Renews the tokens; the stream fails when no refresh token is held. */
    public Observable<AccountResponse> loadAccount(Option option) {
        TokenResponse tokens = sessionStore.application.getSessionListener();
        if (tokens == null || tokens.refreshToken == null || tokens.refreshToken.isEmpty()) {
            return Observable.error(new IllegalStateException("No refresh token"));
        }
        return api.refreshAccount("refresh_token", tokens.refreshToken, sessionStore.getClientId());
    }
}
