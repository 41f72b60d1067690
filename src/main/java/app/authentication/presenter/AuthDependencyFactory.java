/*
 * Dagger factory that builds the authentication dependency by passing the current values of the
 * API and session-store providers to the module.
 */
package app.authentication.presenter;

import app.auth.session.SessionStore;
import app.dorrinex.network.AuthApi;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthDependencyFactory implements Factory {
  public final AuthProvidersModule module;
  public final Provider<AuthApi> serviceProvider;
  public final Provider<SessionStore> configProvider;

  public AuthDependencyFactory(
      AuthProvidersModule module,
      Provider<AuthApi> serviceProvider,
      Provider<SessionStore> configProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Object get() {
    // Each get() asks both providers again and calls the module again.
    AuthDependency dependency = module.createDependency(serviceProvider.get(), configProvider.get());
    // A null from the module fails here with a NullPointerException instead of reaching the code
    // being injected.
    Preconditions.checkNotNull(dependency, "Cannot return null from a non-@Nullable @Provides method");
    return dependency;
  }
}
