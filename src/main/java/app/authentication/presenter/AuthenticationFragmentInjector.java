/*
 * Dagger members injector that sets the authentication fragment's presenter to whatever the
 * AuthPresenter provider returns when injection runs.
 */
package app.authentication.presenter;

import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.DorriNexAuthenticationFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AuthenticationFragmentInjector implements MembersInjector {
  public final Provider<AuthPresenter> provider;

  public AuthenticationFragmentInjector(Provider<AuthPresenter> provider) {
    this.provider = provider;
  }

  @Override
  public void injectMembers(Object target) {
    DorriNexAuthenticationFragment instance = (DorriNexAuthenticationFragment) target;
    // Casting null succeeds in Java, so a null target still reaches this check and fails here with
    // this message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }
}
