/*
 * Dagger factory that builds the authentication presenter from the module, feeding it the
 * dependency provider's current value.
 */
package app.authentication.presenter;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthPresenterFactory implements Factory {
  public final AuthProvidersModule module;
  public final Provider<AuthDependency> dependencyProvider;

  public AuthPresenterFactory(AuthProvidersModule module, Provider<AuthDependency> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public Object get() {
    AuthPresenter presenter = module.createPresenter(dependencyProvider.get());
    // A null presenter from the module throws a NullPointerException here with the given message.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
