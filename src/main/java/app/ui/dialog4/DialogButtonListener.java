/*
 * Click wrapper for OneButtonDialog that dismisses the dialog and then hands the click to the
 * wrapped listener or ActionCallback.
 */
package app.ui.dialog4;

import android.view.View;

public class DialogButtonListener implements View.OnClickListener {

    public final OneButtonDialog dialog;
    public final View.OnClickListener listener;

    public DialogButtonListener(OneButtonDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    /** The same click with an app.callback.ActionCallback in place of the listener. */
    public DialogButtonListener(OneButtonDialog dialog, app.callback.ActionCallback callback) {
        this(dialog, v -> callback.onAction());
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first, so the dialog is already closing when the listener runs, even if
        // the listener throws.
        dialog.dismiss();
        listener.onClick(v);
    }
}
