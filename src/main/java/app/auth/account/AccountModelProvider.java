/*
 * Dagger factory that builds an AccountModel from an AccountPresenter through
 * AccountPresenterFactory.
 */
package app.auth.account;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModelProvider implements dagger.internal.Factory<AccountModel> {
    public final AccountPresenterFactory factory;
    public final Provider<AccountPresenter> presenterProvider;

    public AccountModelProvider(AccountPresenterFactory factory,
                                Provider<AccountPresenter> presenterProvider
    ) {
        this.factory = factory;
        this.presenterProvider = presenterProvider;
    }


    @Override
    public AccountModel get() {
        // Each get asks the presenter provider and wraps the result in a new AccountModelImpl; a
        // null from the factory makes checkNotNull throw NullPointerException.
        AccountModel model = factory.createAccountModel(presenterProvider.get());
        Preconditions.checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
        return model;
    }
}
