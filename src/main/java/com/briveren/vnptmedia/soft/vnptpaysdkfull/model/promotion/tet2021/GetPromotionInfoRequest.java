/*
 * Bundles a wallet user id, a bank code, an int type, an addition-info string and a secure code
 * into one request object. The values can be given through the full constructor or filled in
 * afterwards with the setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.tet2021;

import java.io.Serializable;

public class GetPromotionInfoRequest implements Serializable {
    public String walletUserId;
    public String bankCode;
    public int type;
    public String additionInfo;
    public String secureCode;

    /**
     * Leaves every String field null and type at 0, so each value must then be set one field at a
     * time.
     */
    public GetPromotionInfoRequest() {
    }

    /**
     * Assigns all five values in the order given and makes no checks, so null arguments are stored
     * as null.
     */
    public GetPromotionInfoRequest(String walletUserId, String bankCode, int type, String additionInfo, String secureCode) {
        this.walletUserId = walletUserId;
        this.bankCode = bankCode;
        this.type = type;
        this.additionInfo = additionInfo;
        this.secureCode = secureCode;
    }

    public String getAdditionInfo() {
        return additionInfo;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public int getType() {
        return type;
    }

    public String getWalletUserId() {
        return walletUserId;
    }

    public void setAdditionInfo(String additionInfo) {
        this.additionInfo = additionInfo;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWalletUserId(String walletUserId) {
        this.walletUserId = walletUserId;
    }
}
