/*
 * Wraps a single serviceCode String in a Serializable bean; it starts null and changes only
 * through the setter or the public field.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

public class VoucherTestCondition implements Serializable {
    public String serviceCode;

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }
}
