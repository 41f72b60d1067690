package p.k0.a.a.a.login;

import app.util2.WalletUtils;

import r.c.b;

import y.a.a;

/**
 * Each get() builds a new presenter from useCaseProvider.
 */
public final class ProvideLoginPresenterFactory implements b {
    public final LoginUseCaseFactory factory;
    public final a<LoginUseCase> useCaseProvider;

    public ProvideLoginPresenterFactory(LoginUseCaseFactory loginUseCaseFactory, a<LoginUseCase> useCaseProvider) {
        this.factory = loginUseCaseFactory;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public Object get() {
        LoginPresenter presenter = this.factory.createPresenter(this.useCaseProvider.get());
        // A null result fails here instead of being returned.
        WalletUtils.requireNonNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
