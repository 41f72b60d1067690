/*
 * Plain holder for the data block of a check-information response in the change-password flow:
 * linked bank ids, bank mapping objects, two id-number strings, a name, a phone number, a
 * transaction id and an integer transaction type. It has no constructor logic, so every field
 * starts as null or 0 until a setter or a deserializer fills it. The getters return the stored
 * references, so a caller that changes a returned list changes this object's list.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.forgetpass;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.TempBankObject;

import java.util.ArrayList;
import java.util.List;

public class CheckInforForChangePasswordData {

    public ArrayList<Long> listLinkedBank;
    public ArrayList<TempBankObject> listBankMappings;
    public String idNumberCu;
    public String idNumberWu;

    public String name;
    public String transactionId;
    public String phoneNumber;
    public int transactionType;

    public String getIdNumberCu() {
        return idNumberCu;
    }

    public String getIdNumberWu() {
        return idNumberWu;
    }

    public ArrayList<TempBankObject> getListBankMappings() {
        return listBankMappings;
    }

    /**
     * Declared as List but hands back the ArrayList field itself, or null if it was never set.
     */
    public List<Long> getListLinkedBank() {
        return listLinkedBank;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public void setIdNumberCu(String idNumberCu) {
        this.idNumberCu = idNumberCu;
    }

    public void setIdNumberWu(String idNumberWu) {
        this.idNumberWu = idNumberWu;
    }

    public void setListBankMappings(ArrayList<TempBankObject> listBankMappings) {
        this.listBankMappings = listBankMappings;
    }

    public void setListLinkedBank(ArrayList<Long> listLinkedBank) {
        this.listLinkedBank = listLinkedBank;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }
}
