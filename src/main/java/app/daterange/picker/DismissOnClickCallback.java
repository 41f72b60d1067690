/*
 * Wraps a discount-selection callback so that a selection also closes the bottom sheet it came
 * from.
 */
package app.daterange.picker;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissOnClickCallback implements DiscountAdapter.OnDiscountSelectListener {
    public final BottomSheetDialog dialog;
    public final DiscountAdapter.OnDiscountSelectListener wrappedCallback;

    public DismissOnClickCallback(DiscountAdapter.OnDiscountSelectListener callback, BottomSheetDialog dialog) {
        this.wrappedCallback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick() {
        // The wrapped callback runs first, while the dialog is still showing; if it throws, the
        // dismiss below is skipped.
        wrappedCallback.onClick();
        dialog.dismiss();
    }
}
