/*
 * Guava predicate that keeps a PromotionService whose name contains the stored query.
 */
package app.promotion.ui;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.PromotionService;

public class SearchFilter implements com.google.common.base.Predicate {

    public final String query;

    public SearchFilter(String query) {
        this.query = query;
    }

    @Override
    public boolean apply(Object input) {
        PromotionService promotionService = (PromotionService) input;

        // The second check lowercases both sides, so "QR" and "qr" match the same entries; the
        // input must be a PromotionService.
        return promotionService.getName().contains(query) ||
                promotionService.getName().toLowerCase().contains(query.toLowerCase());

    }
}
