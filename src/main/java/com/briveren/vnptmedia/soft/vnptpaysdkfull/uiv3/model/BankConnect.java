/*
 * Holds one bank entry for display: a name plus either a drawable resource id or an icon URL.
 * Which of the two is set depends on the two-argument constructor used; the other stays null or 0.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model;

/**
 * Giao diện mới model ngân hàng
 */

public class BankConnect {

    public String bankIconUrl;
    public String bankName;
    public int imageId;

    public BankConnect() {
    }

    public BankConnect(String bankName, int imageId) {
        this.bankName = bankName;
        this.imageId = imageId;
    }

    public BankConnect(String bankName, String bankIconUrl) {
        this.bankName = bankName;
        this.bankIconUrl = bankIconUrl;
    }

    public String getBankIconUrl() {
        return bankIconUrl;
    }

    public String getBankName() {
        return bankName;
    }

    /**
     * Returns imageId. No setter exists for it, so it is fixed at construction and stays 0 for the
     * URL and no-argument constructors.
     */
    public int getDrawAbleID() {
        return imageId;
    }

    public void setBankIconUrl(String bankIconUrl) {
        this.bankIconUrl = bankIconUrl;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
