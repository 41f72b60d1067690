/*
 * Injection factory that takes a LoginUseCase from its provider and builds the presenter through
 * LoginUseCaseFactory.createPresenter on each get().
 */
package p.k0.a.a.a.login;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvideLoginPresenterFactory implements Factory {
    public final LoginUseCaseFactory factory;
    public final Provider<LoginUseCase> useCaseProvider;

    public ProvideLoginPresenterFactory(LoginUseCaseFactory loginUseCaseFactory, Provider<LoginUseCase> useCaseProvider) {
        this.factory = loginUseCaseFactory;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public Object get() {
        LoginPresenter presenter = this.factory.createPresenter(this.useCaseProvider.get());
        // A null presenter fails here with a NullPointerException.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
