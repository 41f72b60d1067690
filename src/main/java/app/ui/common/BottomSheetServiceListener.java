package app.ui.common;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;

import app.gift.ServiceAdapter;

/**
 * Closes the bottom sheet, then hands the picked service on.
 */
public class BottomSheetServiceListener implements ServiceAdapter.ServiceSelectListener {
    public final BottomSheetDialog dialog;
    public final ServiceAdapter.ServiceSelectListener listener;

    public BottomSheetServiceListener(BottomSheetDialog dialog, ServiceAdapter.ServiceSelectListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onServiceSelected(ServiceConfig service) {
        dialog.dismiss();
        listener.onServiceSelected(service);
    }
}
