/*
 * Wraps one ArrayList of TempBankObject entries; the setter stores the caller's list itself, so
 * both sides see later changes.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;
import java.util.ArrayList;

public class ListBankMapping implements Serializable {
    public ArrayList<TempBankObject> listBankMapping;

    public ArrayList<TempBankObject> getListBankMapping() {
        return listBankMapping;
    }

    public void setListBankMapping(ArrayList<TempBankObject> listBankMapping) {
        this.listBankMapping = listBankMapping;
    }
}
