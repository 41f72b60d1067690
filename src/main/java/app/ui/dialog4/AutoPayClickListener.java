/*
 * Wraps a click listener so a tap first dismisses the auto-pay dialog, then passes the same view
 * to the wrapped listener.
 */
package app.ui.dialog4;

import android.view.View;

public class AutoPayClickListener implements View.OnClickListener {
    public final AutoPayDialog autoPayDialog;
    public final View.OnClickListener listener;

    public AutoPayClickListener(AutoPayDialog autoPayDialog, View.OnClickListener listener) {
        this.autoPayDialog = autoPayDialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        autoPayDialog.dismiss();
        listener.onClick(v);
    }
}
