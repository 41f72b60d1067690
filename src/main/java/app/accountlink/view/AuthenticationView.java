/*
 * View contract for authentication screens. It receives a link result, the authenticator list and
 * identity information, plus showError from BaseView.
 */
package app.accountlink.view;

import java.util.List;

import app.auth.account.AccountDataItem;
import app.auth.account.AccountLinkData;
import app.core.address.IdentifyResult;

public interface AuthenticationView extends BaseView {
    void showLinkResult(AccountLinkData response);
    void showAuthenticatorList(List<AccountDataItem> items);
    void showAuthenticationInfo(IdentifyResult result);
}
