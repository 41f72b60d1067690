/*
 * View contract adding one callback for identity information, alongside showError.
 */
package app.accountlink.view;

import app.core.address.IdentifyResult;

public interface AuthenticationInfoView extends BaseView {
    void showAuthenticationInfo (IdentifyResult identifyResult);
}
