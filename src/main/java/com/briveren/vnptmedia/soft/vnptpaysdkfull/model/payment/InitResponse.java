package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * The payment gateway's answer to a bank payment's init (the data of a created transaction):
 * responseCode "00" when it worked; paymentType "1" when the card is entered in the app (tabs
 * hold the card forms), otherwise redirectUrl is the bank's page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InitResponse implements Serializable {
    public String responseCode;
    public String errorCode;
    public String paymentType;
    public String redirectUrl;
    public String merchantOrderId;
    public List<Tabs> tabs;

    public String getResponseCode() {
        return responseCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    public List<Tabs> getTabs() {
        return tabs;
    }
}
