/*
 * Same flow as PromotionDialogDismissListener: on a promotion selection it dismisses the bottom
 * sheet, then forwards the chosen service to a PromotionSelectionCallback.
 */
package app.promotion.ui2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.PromotionService;

public final class PromotionSheetDismissListener implements PromotionAdapter.OnPromotionSelectedListener {
    public final BottomSheetDialog sheet;
    public final PromotionSelectionCallback listener;

    public PromotionSheetDismissListener(BottomSheetDialog sheet, PromotionSelectionCallback listener) {
        this.sheet = sheet;
        this.listener = listener;
    }

    @Override
    public void onPromotionSelected(PromotionService.PROMOTION_SERVICE service) {
        // This order puts the dismiss request ahead of the callback.
        sheet.dismiss();
        listener.onPromotionSelected(service);
    }
}
