package app.auth.account;

import app.dorrinex.network.AuthApi;
import app.auth.network.DorriNexConfig;
import app.auth.session.SessionStore;
import app.util2.WalletUtils;

import y.a.a;

public final class AccountPresenterProvider implements r.c.b<AccountPresenter> {
    public final AccountPresenterFactory factory;
    public final a<AuthApi> serviceProvider;
    public final a<DorriNexConfig> configProvider;
    public final a<SessionStore> sessionStoreProvider;

    public AccountPresenterProvider(AccountPresenterFactory factory,
                                    a<AuthApi> serviceProvider,
                                    a<DorriNexConfig> configProvider,
                                    a<SessionStore> sessionStoreProvider) {
        this.factory = factory;
        this.serviceProvider = serviceProvider;
        this.configProvider = configProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }


    /**
     * Resolves the service, config and session store providers on each call, so every presenter
     * gets freshly provided dependencies. A null factory result fails requireNonNull.
     */
    @Override
    public AccountPresenter get() {
        AccountPresenter accountPresenter =
                factory.createAccountPresenter(serviceProvider.get(), configProvider.get(), sessionStoreProvider.get());
        WalletUtils.requireNonNull(accountPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return accountPresenter;
    }
}
