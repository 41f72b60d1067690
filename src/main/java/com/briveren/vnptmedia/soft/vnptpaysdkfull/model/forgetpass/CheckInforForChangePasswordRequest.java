package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.forgetpass;

import java.io.Serializable;

/**
 * Request of the bank list for a password reset: the phone number of the account.
 */
public class CheckInforForChangePasswordRequest implements Serializable {
    public String phoneNumber;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
