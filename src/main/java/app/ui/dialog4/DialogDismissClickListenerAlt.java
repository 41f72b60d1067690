/*
 * Does the same as DialogDismissClickListener: it dismisses the ImageTwoButtonDialog, then
 * forwards the click unchanged.
 */
package app.ui.dialog4;

import android.view.View;

public class DialogDismissClickListenerAlt implements View.OnClickListener {

    public final ImageTwoButtonDialog dialog;
    public final View.OnClickListener clickListener;

    public DialogDismissClickListenerAlt(ImageTwoButtonDialog dialog, View.OnClickListener clickListener) {
        this.dialog = dialog;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // Dismiss runs before the wrapped listener, so a listener that throws still leaves the
        // dialog closed.
        dialog.dismiss();
        clickListener.onClick(v);
    }
}
