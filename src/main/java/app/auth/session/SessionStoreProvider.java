package app.auth.session;

import android.content.Context;

import y.a.a;

public final class SessionStoreProvider implements r.c.b<SessionStore> {
    public final a<Context> contextProvider;

    public SessionStoreProvider(a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static r.c.b<SessionStore> create(a<Context> contextProvider) {
        return new SessionStoreProvider(contextProvider);
    }

    /**
     * Builds a new SessionStore on every call; each one resolves the application context again.
     */
    @Override
    public SessionStore get() {
        return new SessionStore(contextProvider.get());
    }
}
