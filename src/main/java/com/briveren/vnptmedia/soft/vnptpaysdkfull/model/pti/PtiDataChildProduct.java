/*
 * Describes the pack held in PtiDataProduct.productPack: an active flag plus string code, name,
 * type, claim amount and fee type, each with a plain getter and setter.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.pti;

import java.io.Serializable;

public class PtiDataChildProduct implements Serializable {

    /**
     * A primitive boolean, so it is false until set and can never be null; its getter is named
     * getActive rather than isActive.
     */
    public boolean active;
    public String code;
    public String name;
    public String type;
    /**
     * The claim amount is text, so convert it before any arithmetic.
     */
    public String claimAmount;
    public String feeType;

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClaimAmount() {
        return claimAmount;
    }

    public void setClaimAmount(String claimAmount) {
        this.claimAmount = claimAmount;
    }

    public String getFeeType() {
        return feeType;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }
}
