/*
 * Holds the fields of an OTP validation request as public strings, with no methods or checks.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.login;

public class ValidOtpRequest {
    public String msisdn;
    public String secureCode;
    public String password;
    public String otpValue;
    public String otpId;
    public String requestId;
    public String requestDate;

}
