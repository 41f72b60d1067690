package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment;

import java.io.Serializable;

/**
 * Reply of paymentToken/getPaymentToken: the saved card (its account number, the bank code as the
 * payment method, and the token that pays with it). Only errorCode "00" carries a card.
 */
public class GetPaymentTokenResponse implements Serializable {
    public String errorCode;
    public String errorDescription;
    public String accountId;
    public String paymentMethod;
    public String token;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getToken() {
        return token;
    }
}
