package app.ui.dialog4;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheetShowListener implements DialogInterface.OnShowListener {

    @Override
    public void onShow(DialogInterface d) {
        // This cast assumes the listener is attached only to a BottomSheetDialog, as
        // BottomSheetGuideDialog does.
        BottomSheetDialog dialog = (BottomSheetDialog) d;
        // The Material library's own container id is used, which is available once the dialog is
        // shown.
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior.b(bottomSheet).f(BottomSheetBehavior.STATE_EXPANDED);
        BottomSheetBehavior.b(bottomSheet).e(true);
        BottomSheetBehavior.b(bottomSheet).d(true);
    }
}
