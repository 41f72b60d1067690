/*
 * On show, finds the Material bottom sheet container inside the stored dialog and sets it fully
 * expanded. Collapsed state is skipped, so dragging down does not stop at a half-open position.
 */
package app.passenger.dialog;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public BottomSheetShowListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(final DialogInterface dialog) {
        // Looks the sheet up through the stored dialog, not the parameter. The lookup happens on
        // show, once the sheet's views exist.
        final FrameLayout bottomSheet = (FrameLayout) this.dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
