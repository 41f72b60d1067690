/*
 * Turns a promotion selection into dismissing a bottom sheet dialog and then forwarding the chosen
 * service enum to a PromotionSelectionCallback.
 */
package app.promotion.ui2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.PromotionService;

public final class PromotionDialogDismissListener implements PromotionAdapter.OnPromotionSelectedListener {

    public final BottomSheetDialog dialog;
    public final PromotionSelectionCallback listener;

    public PromotionDialogDismissListener(BottomSheetDialog dialog, PromotionSelectionCallback listener) {
        this.dialog = dialog;
        this.listener = listener;
    }
    @Override
    public void onPromotionSelected(PromotionService.PROMOTION_SERVICE enumService) {

        // The dismiss comes first, so the callback runs only after the sheet has been asked to
        // close.
        this.dialog.dismiss();
        this.listener.onPromotionSelected(enumService);
    }
}
