package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard;

import java.io.Serializable;

/**
 * One amount a user can pick (card face value, top-up, cash-in or transfer amount): value is the
 * face value, discountValue what the wallet pays after the provider's promotion. A data package
 * also has a name and its package id (myData). godenDay marks the provider's golden-day offer.
 */
public class CardValue implements Serializable {
    public int value;
    public int discountValue;
    public String name;
    public int myData;
    public boolean godenDay;

    public CardValue() {
    }

    public CardValue(int value) {
        this.value = value;
        this.discountValue = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(int discountValue) {
        this.discountValue = discountValue;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMyData() {
        return myData;
    }

    public boolean isGodenDay() {
        return godenDay;
    }

    public void setGodenDay(boolean godenDay) {
        this.godenDay = godenDay;
    }
}
