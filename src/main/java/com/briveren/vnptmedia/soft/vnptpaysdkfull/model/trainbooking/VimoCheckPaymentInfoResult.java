/*
 * Holds one int CheckStatus, which is 0 until set and is reachable as a public field or through
 * its accessors.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

public class VimoCheckPaymentInfoResult {
    public int getCheckStatus() {
        return CheckStatus;
    }

    public void setCheckStatus(int checkStatus) {
        CheckStatus = checkStatus;
    }

    public int CheckStatus;
}
