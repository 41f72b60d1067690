/*
 * Dagger members injector that sets the list fragment's presenter to the value the AccountModel
 * provider returns when injection runs.
 */
package app.accountlink.dialog;

import com.briveren.egov.dorrinex.sdk.accountlink.fragment.DorriNexAccountLinkListFragment;

import app.auth.account.AccountModel;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class AccountLinkListFragmentInjector implements MembersInjector {
  public final Provider<AccountModel> provider;

  public AccountLinkListFragmentInjector(Provider<AccountModel> provider) {
    this.provider = provider;
  }

  @Override
  public void injectMembers(Object target) {
    DorriNexAccountLinkListFragment instance = (DorriNexAccountLinkListFragment) target;
    // A null target passes the cast and is rejected here with a NullPointerException that carries
    // this message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }
}
