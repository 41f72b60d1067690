/*
 * Callbacks driven by the login presenter and its consumers, one per result type, plus error,
 * message and ticket text.
 */
package p.k0.a.a.a.login;

import app.auth.session.TokenResponse;
import app.auth.session.UserInfoResponse;

public interface LoginView {
    void showToken(TokenResponse tokenResponse);
    void showOtpSent(OtpSent otpSent);
    void showOtpResponse(OtpResponse otpResponse);
    void showCookie(CookieResponse cookieResponse);
    void showError(String message);
    void showProfile(UserInfoResponse userInfoResponse);
    void showMessage(String message);
    void showTicket(String ticket);
}
