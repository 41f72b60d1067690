/*
 * Closes the bottom sheet dialog it was built with when its view is clicked, and does nothing
 * else.
 */
package app.remind.ui;

import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {

    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public DismissDialogClickListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
