/*
 * When the bottom sheet dialog appears, this opens the sheet fully expanded and sets it to skip
 * the collapsed state, so hiding it does not stop at peek height.
 */
package app.daterange.picker;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ExpandBottomSheetOnShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog dialog;

    public ExpandBottomSheetOnShowListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The sheet container is found by the Material library's own view id on the stored dialog,
        // so it must be looked up once the dialog is showing.
        FrameLayout bottomSheet = (FrameLayout) this.dialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(bottomSheet);
        sheetBehavior.setSkipCollapsed(true);
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
