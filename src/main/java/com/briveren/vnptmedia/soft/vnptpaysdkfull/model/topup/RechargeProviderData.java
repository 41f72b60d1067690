/*
 * Describes one provider by its providerId, with its prices as a list of Integer and its
 * DiscountData entries. GetRechargeDataConfigData holds lists of these for each of its two groups.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup;

import java.io.Serializable;
import java.util.List;

public class RechargeProviderData implements Serializable {

    public List<DiscountData> discount;
    /**
     * Elements are boxed Integers, so an entry can be null, and auto-unboxing a null entry to int
     * throws NullPointerException.
     */
    public List<Integer> listPrice;
    public String providerId;

    public List<DiscountData> getDiscount() {
        return discount;
    }

    public List<Integer> getListPrice() {
        return listPrice;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setDiscount(List<DiscountData> discount) {
        this.discount = discount;
    }

    public void setListPrice(List<Integer> listPrice) {
        this.listPrice = listPrice;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }
}
