/*
 * Dagger factory that builds a SessionStore from the injected Context.
 */
package app.auth.session;

import android.content.Context;

import javax.inject.Provider;

public final class SessionStoreProvider implements dagger.internal.Factory<SessionStore> {
    public final Provider<Context> contextProvider;

    public SessionStoreProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static dagger.internal.Factory<SessionStore> create(Provider<Context> contextProvider) {
        return new SessionStoreProvider(contextProvider);
    }

    @Override
    public SessionStore get() {
        // Each get builds a new SessionStore, so the ClassCastException the constructor can throw
        // surfaces here.
        return new SessionStore(contextProvider.get());
    }
}
