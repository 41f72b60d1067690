/*
 * Groups recharge provider entries into two lists, one for buycard and one for topup. Each element
 * is a RechargeProviderData with its own prices and discounts.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup;

import java.io.Serializable;
import java.util.List;

public class GetRechargeDataConfigData implements Serializable {

    /**
     * Both lists start null, so a caller must check for null before iterating either one.
     */
    public List<RechargeProviderData> buycard;
    public List<RechargeProviderData> topup;

    public List<RechargeProviderData> getBuycard() {
        return buycard;
    }

    public List<RechargeProviderData> getTopup() {
        return topup;
    }

    public void setBuycard(List<RechargeProviderData> buycard) {
        this.buycard = buycard;
    }

    public void setTopup(List<RechargeProviderData> topup) {
        this.topup = topup;
    }
}
