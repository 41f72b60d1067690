/*
 * Login use case that registers the token with the session store, then either requests a cookie
 * through the TokenStore or decodes the user profile from the token's ID token. A null token makes
 * either method return null instead of an Observable.
 */
package p.k0.a.a.a.login;

import io.reactivex.Observable;
import com.google.gson.Gson;
import android.util.Base64;

import app.auth.session.SessionStore;
import app.auth.session.TokenResponse;
import app.auth.session.UserInfoResponse;
import app.core.network.TokenStore;
import app.dorrinex.network.TransactionApi;

import java.io.UnsupportedEncodingException;

public class LoginUseCaseImpl implements LoginUseCase {
    public SessionStore apiService;
    public SessionStore storage;
    public TokenStore tokenStore;
    public TransactionApi parser;

    public LoginUseCaseImpl(SessionStore api, SessionStore storage, TokenStore tokenStore, TransactionApi parser) {
        this.apiService = api;
        this.storage = storage;
        this.tokenStore = tokenStore;
        this.parser = parser;
    }

    public Observable requestCookie(String path, TokenResponse token) {
        if (token != null) {
            // The token is set on the store's application before the load starts.
            storage.application.setSessionListener(token);
            return tokenStore.loadToken(path);
        }
        return null;
    }

    public Observable<UserInfoResponse> requestProfile(TokenResponse token) throws UnsupportedEncodingException {
        if (token != null) {
            storage.application.setSessionListener(token);
            // The pattern is escaped because split takes a regex and a bare dot matches any
            // character. Example: "h.p.s" gives three parts, and part 1, "p", is decoded as the
            // payload.
            String[] jwtParts = token.idToken.split("\\.");
            UserInfoResponse userInfo = null;
            if (jwtParts != null && jwtParts.length > 1) {
                // JWT parts use the URL-safe Base64 alphabet, hence URL_SAFE; with fewer than two
                // parts userInfo stays null.
                byte[] idToken = Base64.decode(jwtParts[1], Base64.URL_SAFE);
                String payload = new String(idToken, "UTF-8");

                userInfo = new Gson().fromJson(payload, UserInfoResponse.class);
            }
            Observable<UserInfoResponse> observable = Observable.just(userInfo);
            return observable;
        }
        return null;
    }
}
