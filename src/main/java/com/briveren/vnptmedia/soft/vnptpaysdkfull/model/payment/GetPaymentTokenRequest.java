package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment;

import java.io.Serializable;

/**
 * Body of the getPaymentToken call: the data and its secure code.
 */
public class GetPaymentTokenRequest implements Serializable {
    public String data;
    public String secureCode;

    public GetPaymentTokenRequest(String data, String secureCode) {
        this.data = data;
        this.secureCode = secureCode;
    }
}
