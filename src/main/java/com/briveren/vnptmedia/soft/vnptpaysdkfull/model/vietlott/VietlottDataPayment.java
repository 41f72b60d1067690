/*
 * Carries six String values that are set at construction and can be read or replaced later through
 * getters and setters or the public fields. No value is checked or converted, so money is text and
 * any numeric use needs the caller to parse it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietlott;

import java.io.Serializable;

public class VietlottDataPayment implements Serializable {
    public String account;
    public String partner;
    public String money;
    public String transId;
    public String info;
    public String inquireId;

    /**
     * The only constructor, so every instance needs all six values. Since all six are Strings,
     * swapping two arguments still compiles, and a null is stored as given.
     */
    public VietlottDataPayment(String account, String partner, String money, String transId, String info, String inquireId) {
        this.account = account;
        this.partner = partner;
        this.money = money;
        this.transId = transId;
        this.info = info;
        this.inquireId = inquireId;
    }

    public String getAccount() {
        return account;
    }

    public String getInfo() {
        return info;
    }

    public String getInquireId() {
        return inquireId;
    }

    public String getMoney() {
        return money;
    }

    public String getPartner() {
        return partner;
    }

    public String getTransId() {
        return transId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setInquireId(String inquireId) {
        this.inquireId = inquireId;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }
}
