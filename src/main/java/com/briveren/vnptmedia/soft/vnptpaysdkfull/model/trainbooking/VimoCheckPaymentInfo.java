/*
 * Holds one PaymentId string, which is null until set and can be read directly or through its
 * getter.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

public class VimoCheckPaymentInfo {
    public String getPaymentId() {
        return PaymentId;
    }

    public void setPaymentId(String paymentId) {
        PaymentId = paymentId;
    }

    public String PaymentId ;
}
