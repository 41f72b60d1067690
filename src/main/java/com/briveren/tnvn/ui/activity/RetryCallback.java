package com.briveren.tnvn.ui.activity;

import app.ui.callback.ConfirmListener;

/**
 * Dialog listener for the "-999" login status. Cancelling resends the same tokens through
 * performLogin, or through loginWithTokens when the login came from EBookActivity.
 */
public class RetryCallback implements ConfirmListener {
    public final LoginCallback loginCallback;

    public RetryCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        if (loginCallback.activity == null) {
            loginCallback.ebookActivity.loginWithTokens(loginCallback.idToken, loginCallback.refreshToken, loginCallback.accessToken);
            return;
        }
        loginCallback.activity.performLogin(loginCallback.idToken, loginCallback.refreshToken, loginCallback.accessToken);
    }
}
