package com.app.core.ui.handlers;

import com.briveren.tnvn.ui.fragments.EditProfileNewFragment;

import app.ui.callback.ConfirmListener;

/**
 * Given to the login prompt when the token request answers "-999". Confirm does nothing; cancel
 * asks for the login token again.
 */
public class EditProfileTokenRetryListener implements ConfirmListener {
    public final EditProfileNewFragment fragment;

    public EditProfileTokenRetryListener(EditProfileNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        fragment.refreshLoginToken();
    }
}
