/*
 * Login-prompt callback built by ConfirmProfileLocationLoader2 for status "-999". onConfirm does
 * nothing, and onCancel reloads through accessLoadForeignLanguages using the activity held by that
 * loader.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import app.ui.callback.ConfirmListener;

public class ConfirmProfileLocationRetryListener2 implements ConfirmListener {
    public final ConfirmProfileLocationLoader2 callback;

    public ConfirmProfileLocationRetryListener2(ConfirmProfileLocationLoader2 callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() { }
    @Override
    public void onCancel() {
        ConfirmProfileActivity.accessLoadForeignLanguages(callback.activity);
    }
}
