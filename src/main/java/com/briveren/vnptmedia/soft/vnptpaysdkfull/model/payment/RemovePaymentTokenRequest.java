package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment;

import java.io.Serializable;

/**
 * Body of the removePaymentToken call: the saved card token, the linked account and the secure
 * code of token|linkedAccount|key.
 */
public class RemovePaymentTokenRequest implements Serializable {
    public String token;
    public String linkedAccount;
    public String secureCode;

    public RemovePaymentTokenRequest(String token, String linkedAccount, String secureCode) {
        this.token = token;
        this.linkedAccount = linkedAccount;
        this.secureCode = secureCode;
    }
}
