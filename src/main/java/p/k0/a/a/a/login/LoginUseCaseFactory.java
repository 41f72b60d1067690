package p.k0.a.a.a.login;

import app.core.login.config.SessionStore;
import app.core.network.TokenStore;
import app.dorrinex.network.TransactionApi;

public class LoginUseCaseFactory {
    /**
     * Two different SessionStore types are passed: login.config first, then core.session.
     */
    public LoginUseCase createUseCase(SessionStore stores,
                                      app.core.session.SessionStore storage,
                                      TokenStore tokenStore,
                                      TransactionApi parser) {
        return new LoginUseCaseImpl(stores, storage, tokenStore, parser);
    }

    public LoginPresenter createPresenter(LoginUseCase useCase) {
        return new LoginPresenterImpl(useCase);
    }
}
