/*
 * Screen callbacks: login, account links, loading indicator, link data and link errors.
 */
package app.auth.account;

public interface AccountView {
    void showLoginScreen();

    void showAccountLinks();

    void setLoadingVisible(boolean visible);

    void showAccountLinkData(AccountLinkData items);

    void showLinkError();
}
