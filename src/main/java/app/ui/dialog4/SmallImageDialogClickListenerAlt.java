/*
 * Does the same as SmallImageDialogClickListener: it dismisses the SmallImageTwoButtonDialog, then
 * forwards the click unchanged.
 */
package app.ui.dialog4;

import android.view.View;

public class SmallImageDialogClickListenerAlt implements View.OnClickListener {

    public final SmallImageTwoButtonDialog dialog;
    public final View.OnClickListener clickListener;

    public SmallImageDialogClickListenerAlt(SmallImageTwoButtonDialog dialog, View.OnClickListener clickListener) {
        this.dialog = dialog;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes before forwarding, so a listener that throws still leaves the dialog
        // closed.
        dialog.dismiss();
        clickListener.onClick(v);
    }
}
