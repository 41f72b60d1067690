/*
 * Builds the account presenter and model that the Dagger providers hand out, returning a new
 * instance on each call.
 */
package app.auth.account;

import app.dorrinex.network.AuthApi;
import app.auth.network.DorriNexConfig;
import app.auth.session.SessionStore;

public class AccountPresenterFactory {


    public AccountPresenter createAccountPresenter(AuthApi service,
                                                          DorriNexConfig tokenStoreConfig,
                                                          SessionStore sessionStore) {
        return new AccountPresenterImpl(service, tokenStoreConfig, sessionStore);
    }


    public AccountModel createAccountModel(AccountPresenter presenter) {
        // The model casts this presenter to AccountPresenterImpl, so another type fails when used.
        return new AccountModelImpl(presenter);
    }
}
