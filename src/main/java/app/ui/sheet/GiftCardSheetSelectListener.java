/*
 * Adapter selection handler that passes the chosen gift card to the callback last stored by
 * GiftCardSheet.newInstance. When that callback is null, the selection is silently dropped.
 */
package app.ui.sheet;

import app.bill.history.adapter.GiftCardAdapter;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;

public class GiftCardSheetSelectListener implements GiftCardAdapter.GiftCardSelectListener {
    @Override
    public void onGiftCardSelected(GiftCard giftCard) {
        GiftCardSheet.GiftCardSheetCallback listener = GiftCardSheet.listener;
        if (listener != null) {
            listener.onGiftCardSelected(giftCard);
        }
    }
}
