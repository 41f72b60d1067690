/*
 * Holds the outcome of a card purchase: an error code and description, the partner's response code
 * and description, and the purchased cards as a list of this package's CardDetail. Every field is
 * public and has a plain getter and setter, so values can be set either way. No field has a
 * default, so each one starts null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup;

import java.util.List;

public class BuyCard {

    public String errorCode;
    public String errorDescription;
    /**
     * Elements are the CardDetail from this same topup package, and the list stays null until it
     * is assigned.
     */
    public List<CardDetail> listCard;
    public String partnerDescription;
    public String partnerResponseCode;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public List<CardDetail> getListCard() {
        return listCard;
    }

    public String getPartnerDescription() {
        return partnerDescription;
    }

    public String getPartnerResponseCode() {
        return partnerResponseCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setListCard(List<CardDetail> listCard) {
        this.listCard = listCard;
    }

    public void setPartnerDescription(String partnerDescription) {
        this.partnerDescription = partnerDescription;
    }

    public void setPartnerResponseCode(String partnerResponseCode) {
        this.partnerResponseCode = partnerResponseCode;
    }
}
