/*
 * Holds the authentication API and session store passed in; the presenter and the confirm handler
 * read the service field directly.
 */
package app.authentication.presenter;

import app.auth.session.SessionStore;
import app.dorrinex.network.AuthApi;

public class AuthDependencyImpl implements AuthDependency {
    public AuthApi service;
    public SessionStore config;

    public AuthDependencyImpl(AuthApi service, SessionStore config) {
        this.service = service;
        this.config = config;
    }

}
