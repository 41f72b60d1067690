package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2;

import java.io.Serializable;

/**
 * Reply of payment/initLocalWithCard (paying with a linked card): errorCode "00" with the bank's
 * OTP or redirect page (redirectUrl), the order id, the fee and discount, and data (a JSON text the
 * callers parse further, e.g. the debit object). tokenRefresh carries a renewed session token.
 */
public class InitLocalWithCardResponseV2 implements Serializable {
    public String errorCode;
    public String errorDescription;
    public String data;
    public String merchantOrderId;
    public String redirectUrl;
    public String fee;
    public String discountAmount;
    public String tokenRefresh;
    public String status;
    public String transactionId;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getData() {
        return data;
    }

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getFee() {
        return fee;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
