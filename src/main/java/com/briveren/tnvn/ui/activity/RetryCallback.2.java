package com.briveren.tnvn.ui.activity;

import app.ui.callback.ConfirmListener;

/**
 * Cancelling the login request dialog resends the same three tokens through loginWithTokens.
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
        this.loginCallback.activity.loginWithTokens(loginCallback.jwt, loginCallback.refreshToken, loginCallback.accessToken);
    }
}
