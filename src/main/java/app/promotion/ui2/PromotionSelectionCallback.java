/*
 * Receives the promotion service enum that a dismiss listener forwards after dismissing its bottom
 * sheet.
 */
package app.promotion.ui2;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.PromotionService;

public interface PromotionSelectionCallback {

    void onPromotionSelected(PromotionService.PROMOTION_SERVICE service);
}
