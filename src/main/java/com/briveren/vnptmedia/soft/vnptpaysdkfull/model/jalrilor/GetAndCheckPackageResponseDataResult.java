/*
 * Holds the result part of a package check: a raw message text, a nested product object and a
 * registration flag. Each has a public field and a matching accessor.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.jalrilor;

import java.io.Serializable;

public class GetAndCheckPackageResponseDataResult implements Serializable {
    public String messageRaw;

    public GetAndCheckPackageResponseDataResultProduct product;

    /**
     * This is a primitive boolean, so an unset value reads as false and cannot be told apart from
     * an explicit false.
     */
    public boolean regCheck;

    public String getMessageRaw() {
        return messageRaw;
    }

    public void setMessageRaw(String messageRaw) {
        this.messageRaw = messageRaw;
    }

    public GetAndCheckPackageResponseDataResultProduct getProduct() {
        return product;
    }

    public void setProduct(GetAndCheckPackageResponseDataResultProduct product) {
        this.product = product;
    }

    public boolean isRegCheck() {
        return regCheck;
    }

    public void setRegCheck(boolean regCheck) {
        this.regCheck = regCheck;
    }
}
