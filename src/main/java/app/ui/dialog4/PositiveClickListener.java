package app.ui.dialog4;

import android.view.View;

/**
 * Custom Click button dương tính
 */
public class PositiveClickListener implements View.OnClickListener {

    public final View.OnClickListener listener;

    public final AlertTwoButtonDialog dialog;

    /**
     * Contructor
     * @param dialog : AlertTwoButtonDialog
     * @param listener : su kien click
     */
    public PositiveClickListener(AlertTwoButtonDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    /** The same click with an app.callback.ActionCallback in place of the listener. */
    public PositiveClickListener(AlertTwoButtonDialog dialog, app.callback.ActionCallback callback) {
        this(dialog, v -> callback.onAction());
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the caller's listener runs. A null listener throws only
        // after dismissal.
        this.dialog.dismiss();
        this.listener.onClick(v);
    }
}
