package app.promotion.suggest;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.drawable.f;

/**
 * On show, looks up the dialog's design_bottom_sheet frame and applies three settings to its
 * BottomSheetBehavior.
 */
public class ExpandOnShowListener implements DialogInterface.OnShowListener {
    public void onShow(DialogInterface dialogInterface) {
        FrameLayout frameLayout = (FrameLayout) ((com.google.android.material.bottomsheet.BottomSheetDialog) dialogInterface).findViewById(f.design_bottom_sheet);
        BottomSheetBehavior.b(frameLayout).f(3);
        BottomSheetBehavior.b(frameLayout).e(true);
        BottomSheetBehavior.b(frameLayout).d(true);
    }
}
