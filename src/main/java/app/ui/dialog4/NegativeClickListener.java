package app.ui.dialog4;

import android.view.View;

/**
 * Custom Click button âm tính
 */
public class NegativeClickListener implements View.OnClickListener {

    public final View.OnClickListener listener;

    public final AlertTwoButtonDialog dialog;

    /**
     * Contructor
     * @param dialog : AlertTwoButtonDialog
     * @param listener : su kien click
     */
    public NegativeClickListener(AlertTwoButtonDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    /** The same click with an app.callback.ActionCallback in place of the listener. */
    public NegativeClickListener(AlertTwoButtonDialog dialog, app.callback.ActionCallback callback) {
        this(dialog, v -> callback.onAction());
    }

    @Override
    public void onClick(View v) {
        // The dialog closes first and then the click is forwarded. A null listener throws after
        // the dialog has already closed.
        this.dialog.dismiss();
        this.listener.onClick(v);
    }
}
