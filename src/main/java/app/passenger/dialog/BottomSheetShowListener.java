package app.passenger.dialog;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final p.o.a.e.s.c dialog;

    public BottomSheetShowListener(p.o.a.e.s.c dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(final DialogInterface dialog) {
        // Uses the dialog given to the constructor, not the argument. The design_bottom_sheet view
        // must be a FrameLayout for the cast.
        final p.o.a.e.s.c d = this.dialog;
        final FrameLayout bottomSheet = (FrameLayout) d.findViewById(p.o.a.e.f.design_bottom_sheet);
        final BottomSheetBehavior behavior = BottomSheetBehavior.b(bottomSheet);
        behavior.e(true);
        behavior.f(3);
    }
}
