/*
 * Pairs an error code and description with a list of Bank entries; unlike the other types here, it
 * does not implement Serializable.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import java.util.List;

public class ListBank {
    public String errorCode;
    public String errorDescription;
    public List<Bank> listBank;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public List<Bank> getListBank() {
        return listBank;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    /**
     * Stores the given list reference without copying, so the caller and this object share one
     * list.
     */
    public void setListBank(List<Bank> listBank) {
        this.listBank = listBank;
    }
}
