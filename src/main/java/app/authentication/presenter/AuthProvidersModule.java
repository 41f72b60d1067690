/*
 * Creates the concrete dependency and presenter behind the two interfaces; the two factories call
 * these methods on each get().
 */
package app.authentication.presenter;

import app.auth.session.SessionStore;
import app.dorrinex.network.AuthApi;

public class AuthProvidersModule {

    public AuthDependency createDependency (AuthApi dataService, SessionStore dataConfig) {
        return new AuthDependencyImpl(dataService, dataConfig);
    }

    public AuthPresenter createPresenter (AuthDependency authDependency){
        return new AuthPresenterImpl(authDependency);
    }
}
