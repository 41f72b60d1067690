/*
 * Dismisses the bottom sheet dialog it was built with whenever the view it is attached to is
 * clicked.
 */
package app.daterange.picker;


import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DismissDialogClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View it) {
        this.dialog.dismiss();
    }
}
