package app.auth.account;

import app.util2.WalletUtils;

import y.a.a;

public final class AccountModelProvider implements r.c.b<AccountModel> {
    public final AccountPresenterFactory factory;
    public final a<AccountPresenter> presenterProvider;

    public AccountModelProvider(AccountPresenterFactory factory,
                                a<AccountPresenter> presenterProvider
    ) {
        this.factory = factory;
        this.presenterProvider = presenterProvider;
    }


    /**
     * Builds a new model on every call around a freshly provided presenter; a null result fails
     * requireNonNull.
     */
    @Override
    public AccountModel get() {
        AccountModel model = factory.createAccountModel(presenterProvider.get());
        WalletUtils.requireNonNull(model, "Cannot return null from a non-@Nullable @Provides method");
        return model;
    }
}
