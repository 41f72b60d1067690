package app.api.listener;

import android.view.View;

/**
 * Click listener that only dismisses the bottom sheet dialog it holds a final reference to.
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
