/*
 * Describes one product inside PtiDataChild: code and name, a short description, an effective date
 * and an expiry date, the provider's code and name, free-form extra info, and a nested
 * PtiDataChildProduct pack. Each field is public and also has a getter and setter that read or
 * write it with no checks.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.pti;

import java.io.Serializable;

public class PtiDataProduct implements Serializable {

    public String code;
    public String name;
    public String shortDescription;
    /**
     * Both dates are plain strings with no format enforced here, so comparing or ordering them
     * needs parsing by the caller.
     */
    public String effectiveDate;
    public String expiredDate;
    public String providerCode;
    public String providerName;
    public String extraInfo;
    /**
     * May be null; as a Serializable field it is written and read together with this product.
     */
    public PtiDataChildProduct productPack;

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

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public PtiDataChildProduct getProductPack() {
        return productPack;
    }

    public void setProductPack(PtiDataChildProduct productPack) {
        this.productPack = productPack;
    }

}
