/*
 * Wraps a customer type selection listener so the bottom sheet closes once a type is picked,
 * passing the position and DoiTuongKH item through unchanged.
 */
package app.daterange.picker;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.DoiTuongKH;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissAfterSelect implements CustomerTypeAdapter.OnTypeSelectedListener {
    public final CustomerTypeAdapter.OnTypeSelectedListener delegate;
    public final BottomSheetDialog dialog;
    public DismissAfterSelect(CustomerTypeAdapter.OnTypeSelectedListener delegate, BottomSheetDialog dialog) {
        this.delegate = delegate; this.dialog = dialog;
    }
    @Override public void onTypeSelected(int position, DoiTuongKH selected) {
        delegate.onTypeSelected(position, selected);
        // This runs after the delegate, so the delegate still sees the sheet open.
        dialog.dismiss();
    }
}
