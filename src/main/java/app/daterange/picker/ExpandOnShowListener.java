/*
 * Makes a bottom sheet dialog open fully expanded when it is shown, rather than at its collapsed
 * peek height.
 */
package app.daterange.picker;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.drawable.MaterialIds;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ExpandOnShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog dialog;
    public ExpandOnShowListener(BottomSheetDialog dialog) { this.dialog = dialog; }
    @Override public void onShow(DialogInterface d) {
        FrameLayout bottomSheet = dialog.findViewById(MaterialIds.design_bottom_sheet);
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
        // With the collapsed state skipped, dragging the expanded sheet down hides it instead of
        // stopping at the peek height.
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
