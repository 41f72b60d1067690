package p.k0.a.a.a.login;

import app.core.login.config.SessionStore;

import r.b;

import y.a.a;

/**
 * The constructor takes the presenter first, then the config store, and assigns them to presenter
 * and preferences.
 */
public final class LoginFragmentInjector implements b {
    public final a<SessionStore> configProvider;
    public final a<LoginPresenter> presenterProvider;

    public LoginFragmentInjector(a<LoginPresenter> presenterProvider, a<SessionStore> configProvider) {
        this.presenterProvider = presenterProvider;
        this.configProvider = configProvider;
    }

    @Override
    public void a(Object o) {
        LoginWebFragment loginWebFragment = (LoginWebFragment) o;
        if (loginWebFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        loginWebFragment.presenter = this.presenterProvider.get();
        loginWebFragment.preferences = this.configProvider.get();
    }
}
