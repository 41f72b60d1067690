/*
 * Login-prompt listener for LoginCallback's "-999" case: confirming does nothing, and cancelling
 * starts the online-study token request again through HomeFragment.
 */
package com.briveren.tnvn.ui.fragments;

import app.ui.callback.ConfirmListener;

public class PermissionCallback implements ConfirmListener {
    public final LoginCallback loginCallback;

    public PermissionCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        HomeFragment.launchOnlineStudy(loginCallback.fragment);
    }
}
