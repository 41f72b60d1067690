/*
 * Adds one string field, traceTranfer, with a getter and setter, to what QrBaseResponse already
 * carries.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr;

import java.io.Serializable;

public class QrCodePaymentResponse extends QrBaseResponse implements Serializable {
    public String getTraceTranfer() {
        return traceTranfer;
    }

    public void setTraceTranfer(String traceTranfer) {
        this.traceTranfer = traceTranfer;
    }

    public String traceTranfer;
}
