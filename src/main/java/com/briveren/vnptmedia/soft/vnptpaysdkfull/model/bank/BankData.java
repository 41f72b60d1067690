/*
 * Carries a bank's code, logo and name in fields spelled exactly like the upper-case JSON keys
 * that Bank maps through @JsonProperty, with getters and setters that only read and write those
 * fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;

public class BankData implements Serializable {
    public String BANK_CODE;
    public String BANK_LOGO;
    public String BANK_NAME;

    public String getBANK_CODE() {
        return BANK_CODE;
    }

    public String getBANK_LOGO() {
        return BANK_LOGO;
    }

    public String getBANK_NAME() {
        return BANK_NAME;
    }

    public void setBANK_CODE(String BANK_CODE) {
        this.BANK_CODE = BANK_CODE;
    }

    public void setBANK_LOGO(String BANK_LOGO) {
        this.BANK_LOGO = BANK_LOGO;
    }

    public void setBANK_NAME(String BANK_NAME) {
        this.BANK_NAME = BANK_NAME;
    }
}
