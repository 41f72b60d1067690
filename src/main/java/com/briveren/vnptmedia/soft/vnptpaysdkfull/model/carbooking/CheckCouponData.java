/*
 * Wraps a coupon check result: a CheckCouponInfo holding the coupon details and a free-text
 * message, both null until set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class CheckCouponData implements Serializable {

    public CheckCouponInfo info;
    public String message;

    public CheckCouponInfo getInfo() {
        return info;
    }

    public void setInfo(CheckCouponInfo info) {
        this.info = info;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
