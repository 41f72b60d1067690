package app.electric.inquire;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * This runs on every show, so the sheet opens at STATE_EXPANDED each time rather than in its
 * default state.
 */
public class SheetShowListener implements DialogInterface.OnShowListener {

    @Override
    public void onShow(DialogInterface dialog) {
        com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) dialog;
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(p.o.a.e.f.design_bottom_sheet);
        BottomSheetBehavior.b(bottomSheet).f(BottomSheetBehavior.STATE_EXPANDED);
        BottomSheetBehavior.b(bottomSheet).e(true);
        BottomSheetBehavior.b(bottomSheet).d(true);
    }
}
