/*
 * Builds the JWT token resolver and auth presenter that the Dagger providers supply, a new
 * instance per call.
 */
package app.auth.session;

import app.auth.network.DorriNexConfig;

public class SessionFactory {

    public TokenResolver createTokenResolver(SessionStore store, DorriNexConfig config) {
        return new JwtTokenResolver(store, config);
    }

    public AuthPresenter createAuthPresenter(TokenResolver resolver) {
        return new AuthPresenterImpl(resolver);
    }
}
