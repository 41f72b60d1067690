/*
 * Wraps a click listener so a tap first dismisses the given AlertDialogUiv3, then hands the same
 * view to the wrapped listener.
 */
package app.ui.dialog4;

import android.view.View;

public class DismissDialogClickListener implements View.OnClickListener {
    public final AlertDialogUiv3 dialog;
    public final View.OnClickListener listener;

    public DismissDialogClickListener(AlertDialogUiv3 dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        listener.onClick(view);
    }
}
