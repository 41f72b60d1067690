/*
 * Wraps a list of BankData with a description, a response code and a secure code; its field names
 * are spelled like the keys that BankResponse maps by annotation.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;
import java.util.List;

public class BankDataResponse implements Serializable {
    public List<BankData> BANK_LIST;
    public String DESCRIPTION;
    public String RESPONSE_CODE;
    public String SECURE_CODE;

    public List<BankData> getBANK_LIST() {
        return BANK_LIST;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public String getRESPONSE_CODE() {
        return RESPONSE_CODE;
    }

    public String getSECURE_CODE() {
        return SECURE_CODE;
    }

    /**
     * Stores the caller's list reference itself rather than a copy, so later changes to that list
     * show through getBANK_LIST.
     */
    public void setBANK_LIST(List<BankData> BANK_LIST) {
        this.BANK_LIST = BANK_LIST;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public void setRESPONSE_CODE(String RESPONSE_CODE) {
        this.RESPONSE_CODE = RESPONSE_CODE;
    }

    public void setSECURE_CODE(String SECURE_CODE) {
        this.SECURE_CODE = SECURE_CODE;
    }
}
