/*
 * View contract for account-link screens: besides showError, it receives link status, the service
 * list and a link result.
 */
package app.accountlink.view;

import java.util.List;

import app.auth.account.AccountLinkData;
import app.auth.account.AccountResponse;
import app.auth.account.ServiceItem;

public interface AccountLinkView extends BaseView {
    void showLinkStatus(AccountLinkData result);
    void showLinkList(List<ServiceItem> results);
    void showLinkResult(AccountResponse response);
}
