package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

/**
 * The reply to the OTP that confirms a new loan (transaction/confirmOTPForCreateLoan): the error
 * code ("00" on success), its description and the loan's data.
 */
public class ConfirmLoanOtpResponse implements Serializable {
    public ConfirmLoanResponseData data;
    public String errorCode, errorDescription;

    public ConfirmLoanResponseData getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
