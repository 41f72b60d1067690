package app.main;

import com.briveren.tnvn.MainActivity;

import app.main.callback.DialogCallback;

public class MainCallbackSync implements DialogCallback {
    public final MainActivity activity;

    public MainCallbackSync(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Confirming does nothing; only cancelling calls requestUserInfo on the activity.
     */
    @Override public void onConfirm() {}

    @Override public void onCancel() {
        MainActivity.requestUserInfo(activity);
    }
}
