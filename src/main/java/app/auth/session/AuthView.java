/*
 * Callbacks the session presenter drives for messages, errors and decoded user info.
 */
package app.auth.session;

public interface AuthView {
    void showMessage(String message);

    void showError(String error);

    void onUserInfo(UserInfoResponse info);
}
