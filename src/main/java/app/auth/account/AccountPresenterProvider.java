/*
 * Dagger factory that gathers the API, config and session store from their providers and asks
 * AccountPresenterFactory for an AccountPresenter.
 */
package app.auth.account;

import app.dorrinex.network.AuthApi;
import app.auth.network.DorriNexConfig;
import app.auth.session.SessionStore;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountPresenterProvider implements dagger.internal.Factory<AccountPresenter> {
    public final AccountPresenterFactory factory;
    public final Provider<AuthApi> serviceProvider;
    public final Provider<DorriNexConfig> configProvider;
    public final Provider<SessionStore> sessionStoreProvider;

    public AccountPresenterProvider(AccountPresenterFactory factory,
                                    Provider<AuthApi> serviceProvider,
                                    Provider<DorriNexConfig> configProvider,
                                    Provider<SessionStore> sessionStoreProvider) {
        this.factory = factory;
        this.serviceProvider = serviceProvider;
        this.configProvider = configProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }


    @Override
    public AccountPresenter get() {
        // Each get reads all three providers once and builds a new AccountPresenterImpl from them.
        AccountPresenter accountPresenter =
                factory.createAccountPresenter(serviceProvider.get(), configProvider.get(), sessionStoreProvider.get());
        // AccountPresenterFactory never returns null, but a subclass that did would make this
        // throw NullPointerException with the given message.
        Preconditions.checkNotNull(accountPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return accountPresenter;
    }
}
