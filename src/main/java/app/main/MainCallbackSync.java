package app.main;

import com.briveren.tnvn.MainActivity;

import app.ui.callback.ConfirmListener;

public class MainCallbackSync implements ConfirmListener {
    public final MainActivity activity;

    public MainCallbackSync(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Confirming does nothing; only cancelling requests the user profile again.
     */
    @Override public void onConfirm() {}

    @Override public void onCancel() {
        MainActivity.requestUserProfile(activity);
    }
}
