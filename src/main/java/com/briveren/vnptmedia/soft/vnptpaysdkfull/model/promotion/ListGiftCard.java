package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;
import java.util.List;

/**
 * The data of the promotion/getListGiftCard reply: the user's gift cards (vouchers usable as
 * payment), which the payment screens copy into AppConstants.giftCards.
 */
public class ListGiftCard implements Serializable {
    public List<GiftCard> listGiftCard;

    public List<GiftCard> getListGiftCard() {
        return listGiftCard;
    }

    public void setListGiftCard(List<GiftCard> listGiftCard) {
        this.listGiftCard = listGiftCard;
    }
}
