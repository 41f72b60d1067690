/*
 * On show, opens a material bottom sheet dialog fully expanded with the collapsed state skipped,
 * finding the sheet by the library's design_bottom_sheet id. It acts on the dialog given to the
 * constructor, or, for the no-argument form, on whichever dialog is being shown.
 */
package app.ui.dialog4;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog dialog;

    public BottomSheetShowListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Without a stored dialog the shown one is used; it must be a BottomSheetDialog, as in
     * BottomSheetGuideDialog.
     */
    public BottomSheetShowListener() {
        this.dialog = null;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (this.dialog == null) {
            BottomSheetDialog shown = (BottomSheetDialog) dialog;
            FrameLayout sheet = shown.findViewById(R.id.design_bottom_sheet);
            // This branch also makes the sheet hideable; the stored-dialog branch leaves that as
            // the dialog set it.
            BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            BottomSheetBehavior.from(sheet).setSkipCollapsed(true);
            BottomSheetBehavior.from(sheet).setHideable(true);
            return;
        }
        FrameLayout bottomSheet = this.dialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
