/*
 * Dagger factory that builds an AuthPresenter around a TokenResolver taken from its provider.
 */
package app.auth.session;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterProvider implements dagger.internal.Factory<AuthPresenter> {
    public final SessionFactory factory;
    public final Provider<TokenResolver> tokenResolverProvider;

    public PresenterProvider(SessionFactory factory,
                             Provider<TokenResolver> tokenResolverProvider) {
        this.factory = factory;
        this.tokenResolverProvider = tokenResolverProvider;
    }

    @Override
    public AuthPresenter get() {
        // Each get creates a new AuthPresenterImpl; checkNotNull throws NullPointerException only
        // if the factory returns null, which SessionFactory never does.
        AuthPresenter authPresenter = factory.createAuthPresenter(tokenResolverProvider.get());
        Preconditions.checkNotNull(authPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return authPresenter;
    }
}
