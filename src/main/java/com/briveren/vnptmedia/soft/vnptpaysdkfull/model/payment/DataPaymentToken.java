package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment;

import java.io.Serializable;

/**
 * The data of a card-token payment: the bank's page as HTML (RESPONSE_HTML) or as an address
 * (REDIRECT_URL).
 */
public class DataPaymentToken implements Serializable {
    public String RESPONSE_HTML;
    public String REDIRECT_URL;

    public String getRESPONSE_HTML() {
        return RESPONSE_HTML;
    }

    public String getREDIRECT_URL() {
        return REDIRECT_URL;
    }
}
