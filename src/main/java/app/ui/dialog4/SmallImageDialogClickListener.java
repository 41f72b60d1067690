/*
 * Click wrapper for SmallImageTwoButtonDialog: it dismisses the dialog, then hands the same view
 * to the wrapped listener.
 */
package app.ui.dialog4;

import android.view.View;

public class SmallImageDialogClickListener implements View.OnClickListener{

    public final SmallImageTwoButtonDialog dialog;
    public final View.OnClickListener clickListener;

    public SmallImageDialogClickListener(SmallImageTwoButtonDialog dialog, View.OnClickListener clickListener) {
        this.dialog = dialog;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // Dismiss runs first, so the dialog is closing before the wrapped listener sees the click.
        dialog.dismiss();
        clickListener.onClick(v);
    }
}
