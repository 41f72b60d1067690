/*
 * Turns a token reply into a single-item Observable of the user claims in its ID token, reaching
 * the application through the session store.
 */
package app.auth.session;

import io.reactivex.Observable;
import com.google.gson.Gson;
import android.util.Base64;

import app.auth.network.DorriNexConfig;

import java.io.UnsupportedEncodingException;


public class JwtTokenResolver implements TokenResolver {
    public SessionStore sessionStore;
    public DorriNexConfig tokenStoreConfig;

    public JwtTokenResolver(SessionStore sessionStore, DorriNexConfig tokenStoreConfig) {
        this.sessionStore = sessionStore;
        this.tokenStoreConfig = tokenStoreConfig;
    }

    // Stores the token response and decodes the payload part of its ID token into the user info.
    public Observable<UserInfoResponse> parseIdToken(TokenResponse data) throws UnsupportedEncodingException {
        UserInfoResponse userInfoResponse = null;

        // A null reply returns a null Observable rather than an error one, so callers must check
        // before subscribing.
        if (data == null) {
            return null;
        }

        this.sessionStore.application.setSessionListener(data);
        // split drops trailing empty parts, so abc. gives one part and ends in the error below,
        // while a.b.c decodes b.
        String[] split = data.idToken.split("\\.");

        if (split != null && split.length > 1) {

            // Malformed Base64 makes decode throw IllegalArgumentException rather than emit an
            // error.
            String decoded = new String(Base64.decode(split[1], Base64.URL_SAFE), "UTF-8");

            userInfoResponse = new Gson().fromJson(decoded, UserInfoResponse.class);

        }

        if (userInfoResponse == null) {
            return Observable.error(new IllegalArgumentException("ID token has no payload"));
        }

        return Observable.just(userInfoResponse);
    }
}
