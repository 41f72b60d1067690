package p.k0.a.a.a.login;

import app.core.login.config.SessionStore;
import app.core.network.TokenStore;
import app.dorrinex.network.TransactionApi;
import app.util2.WalletUtils;

import r.c.b;

import y.a.a;

/**
 * Each get() builds a new use case. Arguments follow the createUseCase order: apiService, storage,
 * tokenStore, parser.
 */
public final class ProvideLoginUseCaseFactory implements b {
    public final a<SessionStore> apiServiceProvider;
    public final LoginUseCaseFactory factory;
    public final a<app.core.session.SessionStore> storageProvider;
    public final a<TokenStore> tokenStoreProvider;
    public final a<TransactionApi> parserProvider;

    public ProvideLoginUseCaseFactory(LoginUseCaseFactory loginUseCaseFactory, a<SessionStore> apiServiceProvider, a<app.core.session.SessionStore> storageProvider, a<TokenStore> tokenStoreProvider, a<TransactionApi> parserProvider) {
        this.factory = loginUseCaseFactory;
        this.apiServiceProvider = apiServiceProvider;
        this.storageProvider = storageProvider;
        this.tokenStoreProvider = tokenStoreProvider;
        this.parserProvider = parserProvider;
    }

    @Override
    public Object get() {
        // Swapping the two SessionStore arguments would not compile because their types differ.
        LoginUseCase useCase = this.factory.createUseCase(this.apiServiceProvider.get(),
                this.storageProvider.get(),
                this.tokenStoreProvider.get(),
                this.parserProvider.get());
        // A null result fails here instead of being returned.
        WalletUtils.requireNonNull(useCase, "Cannot return null from a non-@Nullable @Provides method");
        return useCase;
    }
}
