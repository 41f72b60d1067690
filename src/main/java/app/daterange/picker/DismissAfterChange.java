/*
 * Wraps a seat selection listener so the bottom sheet closes after a choice, passing every
 * argument through unchanged.
 */
package app.daterange.picker;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissAfterChange implements SeatListAdapter.SeatSelectListener {
    public final SeatListAdapter.SeatSelectListener delegate;
    public final BottomSheetDialog dialog;
    public DismissAfterChange(SeatListAdapter.SeatSelectListener delegate, BottomSheetDialog dialog) {
        this.delegate = delegate; this.dialog = dialog;
    }
    @Override public void onSeatSelected(int position, int state, boolean changePrice) {
        delegate.onSeatSelected(position, state, changePrice);
        // Dismissal comes after the delegate returns, so the delegate runs while the sheet is
        // still showing.
        dialog.dismiss();
    }
}
