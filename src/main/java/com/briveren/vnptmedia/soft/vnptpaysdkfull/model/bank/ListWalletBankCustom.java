/*
 * Carries a list of wallet bank accounts together with an error code and description, in public
 * fields with accessors and no checks. The list may be null or empty.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;
import java.util.List;

public class ListWalletBankCustom implements Serializable {
    public String errorCode;
    public String errorDescription;
    public List<WalletBankCustom> listWalletBankAccount;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object.
     */
    public List<WalletBankCustom> getListWalletBankAccount() {
        return listWalletBankAccount;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setListWalletBankAccount(List<WalletBankCustom> listWalletBankAccount) {
        this.listWalletBankAccount = listWalletBankAccount;
    }
}
