/*
 * Makes a Material bottom sheet dialog open fully expanded. Once the dialog is shown, this
 * listener looks up its design_bottom_sheet frame, gets that frame's BottomSheetBehavior, skips
 * the collapsed state and expands the sheet.
 */
package app.daterange.picker;


import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {

    public final BottomSheetDialog bottomSheet;

    public BottomSheetShowListener(BottomSheetDialog bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The frame exists only after the dialog is shown, which is why this runs in onShow.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout)bottomSheet.findViewById(com.google.android.material.R.id.design_bottom_sheet));
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

}
