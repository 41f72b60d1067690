package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model;

import java.io.Serializable;

/**
 * A card saved as a payment token: its bank logo address and the last digits of its number.
 */
public class SavedVisaCard implements Serializable {
    public String logoUrl;
    public String cardNumber;

    public SavedVisaCard(String logoUrl, String cardNumber) {
        this.logoUrl = logoUrl;
        this.cardNumber = cardNumber;
    }
}
