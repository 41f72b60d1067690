/*
 * On show, expands a bottom sheet dialog's design_bottom_sheet frame. When the sheet is dragged
 * down, it skips the collapsed state, and it stays hideable by swipe. DateRangeBottomSheet uses it
 * for its date picker dialog.
 */
package app.daterange.picker;


import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class DateRangeShowListener implements DialogInterface.OnShowListener {
   @Override
   public void onShow(DialogInterface dialogInterface) {
      BottomSheetDialog dialog = (BottomSheetDialog)dialogInterface;
      FrameLayout bottomSheet = (FrameLayout)dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
      BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
      BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true);
      BottomSheetBehavior.from(bottomSheet).setHideable(true);
   }
}
