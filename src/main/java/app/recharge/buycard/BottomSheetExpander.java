package app.recharge.buycard;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetExpander implements DialogInterface.OnShowListener {

    // Opens the bottom sheet fully as soon as the dialog is shown.
    @Override
    public void onShow(DialogInterface dialog) {
        // Assumes the shown dialog is of this type and contains the design_bottom_sheet view.
        BottomSheetBehavior.from((FrameLayout) ((com.google.android.material.bottomsheet.BottomSheetDialog) dialog)
                .findViewById(com.google.android.material.R.id.design_bottom_sheet)).setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
