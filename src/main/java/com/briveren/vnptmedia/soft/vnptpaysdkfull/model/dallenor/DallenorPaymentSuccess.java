package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.dallenor;

import java.io.Serializable;

/**
 * The data of a successful travel-partner debit (the debit's responseData): OPTIONS is the
 * partner page that the success screen opens.
 */
public class DallenorPaymentSuccess implements Serializable {
    public String OPTIONS;

    public String getOPTIONS() {
        return OPTIONS;
    }
}
