package app.daterange.picker;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class DateRangeShowListener implements DialogInterface.OnShowListener {
    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Expects the dialog built in DateRangeBottomSheet2.onCreateDialog; any other dialog type
        // fails this cast.
        p.o.a.e.s.c newDialog = (p.o.a.e.s.c) dialogInterface;
        FrameLayout bottomSheetLayout = newDialog.findViewById(p.o.a.e.f.design_bottom_sheet);

        BottomSheetBehavior.b(bottomSheetLayout).f(BottomSheetBehavior.STATE_EXPANDED);
        BottomSheetBehavior.b(bottomSheetLayout).e(true);
        BottomSheetBehavior.b(bottomSheetLayout).d(true);
    }
}
