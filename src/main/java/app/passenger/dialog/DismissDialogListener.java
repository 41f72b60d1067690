/*
 * Closes the bottom-sheet dialog given at construction whenever its view is clicked. Its behavior
 * is the same as CancelDialogListener's.
 */
package app.passenger.dialog;

import android.view.View;

/**
 * OnClick listener that dismisses an associated dialog.
 */
public final class DismissDialogListener implements View.OnClickListener {

    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public DismissDialogListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
