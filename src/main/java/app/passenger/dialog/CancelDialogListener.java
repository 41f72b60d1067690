/*
 * Holds one bottom-sheet dialog and closes it when any view carrying this listener is clicked. The
 * clicked view itself is never inspected.
 */
package app.passenger.dialog;

import android.view.View;

/**
 * Listener responsible for dismissing associated dialog box
 */
public final class CancelDialogListener implements View.OnClickListener {

    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public CancelDialogListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
