/*
 * Login-prompt callback whose cancel refreshes the user profile in MainActivity.
 */
package app.main;

import com.briveren.tnvn.MainActivity;

import app.ui.callback.ConfirmListener;

public class MainCallbackLogout implements ConfirmListener {
    public final MainActivity activity;

    public MainCallbackLogout(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Confirming does nothing.
     */
    @Override public void onConfirm() {}

    @Override public void onCancel() {
        activity.refreshUserProfile();
    }
}
