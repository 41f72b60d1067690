/*
 * On click, calls the dialog's cancel callback with the dialog if one is set; the listener itself
 * does not dismiss the dialog.
 */
package app.ui.dialog3;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final TwoButtonDialog dialog;


    @Override
    public void onClick(View v) {
        if (dialog.cancelCallback != null) {
            dialog.cancelCallback.onButtonClick(dialog);
        }
    }

    public CancelClickListener(TwoButtonDialog dialog) {
        this.dialog = dialog;
    }
}
