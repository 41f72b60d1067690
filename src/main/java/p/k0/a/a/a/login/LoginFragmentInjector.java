/*
 * Sets the login web fragment's presenter and preferences fields from their providers, calling
 * each provider once per injection; the preferences field receives the SessionStore.
 */
package p.k0.a.a.a.login;

import app.auth.session.SessionStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragmentInjector implements MembersInjector {
    public final Provider<SessionStore> configProvider;
    public final Provider<LoginPresenter> presenterProvider;

    public LoginFragmentInjector(Provider<LoginPresenter> presenterProvider, Provider<SessionStore> configProvider) {
        this.presenterProvider = presenterProvider;
        this.configProvider = configProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // Casting null succeeds, so the null check after the cast still applies; a non-fragment
        // argument throws ClassCastException instead.
        LoginWebFragment loginWebFragment = (LoginWebFragment) instance;
        if (loginWebFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        loginWebFragment.presenter = this.presenterProvider.get();
        loginWebFragment.preferences = this.configProvider.get();
    }
}
