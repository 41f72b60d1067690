/*
 * When a bottom sheet dialog is shown, opens its sheet fully expanded with the collapsed state
 * skipped, so dragging down hides it instead of stopping halfway. The dialog must be a
 * BottomSheetDialog or the cast throws.
 */
package app.promotion.suggest;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;



public class ExpandOnShowListener implements DialogInterface.OnShowListener {
    public void onShow(DialogInterface dialogInterface) {
        FrameLayout frameLayout = (FrameLayout) ((com.google.android.material.bottomsheet.BottomSheetDialog) dialogInterface).findViewById(com.google.android.material.R.id.design_bottom_sheet);
        BottomSheetBehavior.from(frameLayout).setState(BottomSheetBehavior.STATE_EXPANDED);
        BottomSheetBehavior.from(frameLayout).setSkipCollapsed(true);
        BottomSheetBehavior.from(frameLayout).setHideable(true);
    }
}
