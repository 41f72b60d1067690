package p.k0.a.a.a.login;

import app.auth.session.SessionStore;
import app.core.network.TokenStore;
import app.dorrinex.network.TransactionApi;

public class LoginUseCaseFactory {
    /**
     * The session store is passed twice: as the api store and as the storage.
     */
    public LoginUseCase createUseCase(SessionStore stores,
                                      app.auth.session.SessionStore storage,
                                      TokenStore tokenStore,
                                      TransactionApi parser) {
        return new LoginUseCaseImpl(stores, storage, tokenStore, parser);
    }

    public LoginPresenter createPresenter(LoginUseCase useCase) {
        return new LoginPresenterImpl(useCase);
    }
}
