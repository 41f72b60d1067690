/*
 * Pairs one Bank with its list of bank mapping configurations in a single Serializable holder with
 * plain accessors.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;
import java.util.ArrayList;

public class TempBankObject implements Serializable {
    /**
     * Declared as ArrayList rather than List, so the setter accepts only that concrete class; the
     * getter returns the stored list without copying it.
     */
    public ArrayList<ListBankMappingConfig> listBankMappingConfig;
    public Bank bank;

    public Bank getBank() {
        return bank;
    }

    public ArrayList<ListBankMappingConfig> getListBankMappingConfig() {
        return listBankMappingConfig;
    }

    public void setBank(Bank bank) {
        this.bank = bank;
    }

    public void setListBankMappingConfig(ArrayList<ListBankMappingConfig> listBankMappingConfig) {
        this.listBankMappingConfig = listBankMappingConfig;
    }
}
