/*
 * Injection factory that draws both SessionStore values, a TokenStore and a TransactionApi from
 * their providers on each get() and builds the use case through LoginUseCaseFactory.createUseCase.
 */
package p.k0.a.a.a.login;

import app.auth.session.SessionStore;
import app.core.network.TokenStore;
import app.dorrinex.network.TransactionApi;
import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvideLoginUseCaseFactory implements Factory {
    public final Provider<SessionStore> apiServiceProvider;
    public final LoginUseCaseFactory factory;
    public final Provider<app.auth.session.SessionStore> storageProvider;
    public final Provider<TokenStore> tokenStoreProvider;
    public final Provider<TransactionApi> parserProvider;

    /**
     * Both SessionStore providers share a type, so swapping them at the call site still compiles
     * and changes which store becomes apiService and which becomes storage.
     */
    public ProvideLoginUseCaseFactory(LoginUseCaseFactory loginUseCaseFactory, Provider<SessionStore> apiServiceProvider, Provider<app.auth.session.SessionStore> storageProvider, Provider<TokenStore> tokenStoreProvider, Provider<TransactionApi> parserProvider) {
        this.factory = loginUseCaseFactory;
        this.apiServiceProvider = apiServiceProvider;
        this.storageProvider = storageProvider;
        this.tokenStoreProvider = tokenStoreProvider;
        this.parserProvider = parserProvider;
    }

    @Override
    public Object get() {
        // Both SessionStore arguments come from the same store provider type.
        LoginUseCase useCase = this.factory.createUseCase(this.apiServiceProvider.get(),
                this.storageProvider.get(),
                this.tokenStoreProvider.get(),
                this.parserProvider.get());
        // A null use case fails here with a NullPointerException.
        Preconditions.checkNotNull(useCase, "Cannot return null from a non-@Nullable @Provides method");
        return useCase;
    }
}
