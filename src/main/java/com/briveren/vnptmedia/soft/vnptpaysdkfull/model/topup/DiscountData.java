/*
 * Pairs a channel_id with a discount_value, both kept as strings, so the caller must parse them
 * for any numeric use. RechargeProviderData holds a list of these.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup;

public class DiscountData {

    public String channel_id;
    public String discount_value;

    public String getChannel_id() {
        return channel_id;
    }

    public String getDiscount_value() {
        return discount_value;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setDiscount_value(String discount_value) {
        this.discount_value = discount_value;
    }
}
