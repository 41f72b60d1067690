/*
 * View contract for the authentication screen: an authenticator list, identity information, and
 * error and plain messages.
 */
package app.authentication.presenter;

import java.util.List;

import app.core.address.IdentifyResult;

public interface AuthView{
    void showAuthenticatorList(List<AuthenticatorItem> itemList);
    void showAuthenticationInfo (IdentifyResult identifyResult);
    void showError(String message);
    void showMessage(String message);
}
