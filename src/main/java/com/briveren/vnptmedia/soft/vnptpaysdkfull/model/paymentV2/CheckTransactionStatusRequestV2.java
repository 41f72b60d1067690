/*
 * Request body for a transaction status check, keyed by merchant order id. Unlike
 * CreateTransactionRequest it does not extend BaseRequest, so no device or platform fields are
 * added.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2;

public class CheckTransactionStatusRequestV2 {
    public String merchantOrderId;
    public String secureCode;

    /**
     * secureCode stays null until setSecureCode is called.
     */
    public CheckTransactionStatusRequestV2(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    /**
     * @return The merchantOrderId
     */
    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    /**
     * @return The secureCode
     */
    public String getSecureCode() {
        return secureCode;
    }

    /**
     * @param merchantOrderId The merchantOrderId
     */
    public void setMerchantOrderId(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    /**
     * @param secureCode The secureCode
     */
    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
