/*
 * Show listener for bottom-sheet dialogs that opens the sheet fully expanded, skips the collapsed
 * state when dragged down, and lets the sheet be swiped away.
 */
package app.electric.payment.step;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheetShowListener
        implements DialogInterface.OnShowListener {
    @Override
    public void onShow(DialogInterface dialog) {
        // The dialog must be a BottomSheetDialog, or this cast throws ClassCastException.
        BottomSheetDialog d = (BottomSheetDialog) dialog;
        FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        BottomSheetBehavior.from(bottomSheet)
                .setState(BottomSheetBehavior.STATE_EXPANDED);
        BottomSheetBehavior.from(bottomSheet)
                .setSkipCollapsed(true);
        BottomSheetBehavior.from(bottomSheet)
                .setHideable(true);
    }
}
