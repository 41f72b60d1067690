/*
 * Dagger factory that builds a TokenResolver from the session store and config supplied by two
 * providers.
 */
package app.auth.session;

import app.auth.network.DorriNexConfig;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokenResolverProvider implements dagger.internal.Factory<TokenResolver> {
    public final SessionFactory sessionFactory;
    public final Provider<SessionStore> sessionStoreProvider;
    public final Provider<DorriNexConfig> configProvider;

    public TokenResolverProvider(SessionFactory sessionFactory,
                                 Provider<SessionStore> sessionStoreProvider,
                                 Provider<DorriNexConfig> configProvider) {
        this.sessionFactory = sessionFactory;
        this.sessionStoreProvider = sessionStoreProvider;
        this.configProvider = configProvider;
    }

    @Override
    public TokenResolver get() {
        // Each get reads both providers and creates a new JwtTokenResolver; a null factory result
        // would make checkNotNull throw NullPointerException, which SessionFactory's plain new
        // never produces.
        TokenResolver tokenResolver =
                sessionFactory.createTokenResolver(sessionStoreProvider.get(), configProvider.get());
        Preconditions.checkNotNull(tokenResolver, "Cannot return null from a non-@Nullable @Provides method");
        return tokenResolver;
    }
}
