package app.promotion.ui2;

import app.drawable.BottomSheetDialog2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.PromotionService;

public final class PromotionDialogDismissListener implements PromotionAdapter.OnPromotionSelectedListener {

    public final BottomSheetDialog2 dialog;
    public final PromotionSelectionCallback listener;

    public PromotionDialogDismissListener(BottomSheetDialog2 dialog, PromotionSelectionCallback listener) {
        this.dialog = dialog;
        this.listener = listener;
    }
    @Override
    public void onPromotionSelected(PromotionService.PROMOTION_SERVICE enumService) {

        this.dialog.dismiss();
        this.listener.onPromotionSelected(enumService);
    }
}
