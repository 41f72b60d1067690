package app.ui.common;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Closes the bottom sheet.
 */
public class BottomSheetCloseListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public BottomSheetCloseListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
