/*
 * Extends GetListLoanRequest with an OTP value, a loan case id, a repay type and two int amounts.
 * These fields match CashOutToLoanRequest, except that this class uses seabankloanCaseId instead
 * of loanCaseId and has no otpId.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public class ConfirmOtpForRepaymentRequest extends GetListLoanRequest implements Serializable {
    public String otpValue,seabankloanCaseId,repayType;
    /**
     * The int amounts default to 0 when unset, and neither can hold more than 2,147,483,647.
     */
    public int amount,totalAmount;

    public int getAmount() {
        return amount;
    }

    public String getOtpValue() {
        return otpValue;
    }

    public String getRepayType() {
        return repayType;
    }

    public String getSeabankloanCaseId() {
        return seabankloanCaseId;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setOtpValue(String otpValue) {
        this.otpValue = otpValue;
    }

    public void setRepayType(String repayType) {
        this.repayType = repayType;
    }

    public void setSeabankloanCaseId(String seabankloanCaseId) {
        this.seabankloanCaseId = seabankloanCaseId;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }
}
