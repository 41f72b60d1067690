/*
 * Sits between a home adapter and its real click listener, tying every item click to closing the
 * given bottom sheet dialog.
 */
package app.gift;

import app.promotion.home.HomeAdapter;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;

/**
 * Dismisses the dialog, then passes the clicked item on to the wrapped listener.
 */
public final class DismissingHomeItemListener implements HomeAdapter.OnHomeItemClickListener {

    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final HomeAdapter.OnHomeItemClickListener listener;

    public DismissingHomeItemListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog, HomeAdapter.OnHomeItemClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onItemClick(HomeItem item) {
        // Dismissal comes first, so the sheet is already closing even if the wrapped listener
        // opens another screen or throws.
        dialog.dismiss();
        // A null wrapped listener is allowed; the click then only closes the sheet.
        if (listener != null) {
            listener.onItemClick(item);
        }
    }
}
