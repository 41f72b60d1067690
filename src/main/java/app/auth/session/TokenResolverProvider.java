package app.auth.session;

import app.auth.network.DorriNexConfig;
import app.util2.WalletUtils;

import y.a.a;

public final class TokenResolverProvider implements r.c.b<TokenResolver> {
    public final SessionFactory sessionFactory;
    public final a<SessionStore> sessionStoreProvider;
    public final a<DorriNexConfig> configProvider;

    public TokenResolverProvider(SessionFactory sessionFactory,
                                 a<SessionStore> sessionStoreProvider,
                                 a<DorriNexConfig> configProvider) {
        this.sessionFactory = sessionFactory;
        this.sessionStoreProvider = sessionStoreProvider;
        this.configProvider = configProvider;
    }

    /**
     * Asks both providers on every call and builds a new resolver; a null result from the factory
     * fails in requireNonNull with the given message.
     */
    @Override
    public TokenResolver get() {
        TokenResolver tokenResolver =
                sessionFactory.createTokenResolver(sessionStoreProvider.get(), configProvider.get());
        WalletUtils.requireNonNull(tokenResolver, "Cannot return null from a non-@Nullable @Provides method");
        return tokenResolver;
    }
}
