package app.auth.session;

import app.util2.WalletUtils;

import y.a.a;

public final class PresenterProvider implements r.c.b<AuthPresenter> {
    public final SessionFactory factory;
    public final a<TokenResolver> tokenResolverProvider;

    public PresenterProvider(SessionFactory factory,
                             a<TokenResolver> tokenResolverProvider) {
        this.factory = factory;
        this.tokenResolverProvider = tokenResolverProvider;
    }

    /**
     * Builds a new presenter on every call around a freshly provided resolver; a null result fails
     * requireNonNull.
     */
    @Override
    public AuthPresenter get() {
        AuthPresenter authPresenter = factory.createAuthPresenter(tokenResolverProvider.get());
        WalletUtils.requireNonNull(authPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return authPresenter;
    }
}
