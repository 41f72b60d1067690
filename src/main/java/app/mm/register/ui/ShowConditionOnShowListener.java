/*
 * Opens a bottom sheet fully expanded, and a downward drag then hides it instead of stopping at
 * the collapsed height.
 */
package app.mm.register.ui;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ShowConditionOnShowListener implements DialogInterface.OnShowListener {
    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Works only on a BottomSheetDialog; the sheet container is found by the Material
        // library's design_bottom_sheet id.
        BottomSheetDialog bottomSheetDialog =  (BottomSheetDialog)dialogInterface;

        FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);

        BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true);
        BottomSheetBehavior.from(bottomSheet).setHideable(true);
    }
}
