package app.main;

import com.briveren.tnvn.MainActivity;

import app.main.callback.DialogCallback;

public class MainCallbackLogout implements DialogCallback {
    public final MainActivity activity;

    public MainCallbackLogout(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Confirming does nothing; only cancelling refreshes the user profile.
     */
    @Override public void onConfirm() {}

    @Override public void onCancel() {
        activity.refreshUserProfile();
    }
}
