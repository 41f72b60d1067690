/*
 * On click, calls the dialog's ok callback with the dialog if one is set; the listener does not
 * dismiss the dialog.
 */
package app.ui.dialog3;

import android.view.View;

public class OkClickListener implements View.OnClickListener {

    public final TwoButtonDialog dialog;

    @Override
    public void onClick(View v) {
        if (dialog.okCallback != null) {
            dialog.okCallback.onButtonClick(dialog);
        }
    }

    public OkClickListener(TwoButtonDialog dialog) {
        this.dialog = dialog;
    }
}
