/*
 * Adds a loan case id, an OTP id and value, a repay type and two int amounts to the fields
 * inherited from GetListLoanRequest. All of them are public and have matching accessors.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public class CashOutToLoanRequest extends GetListLoanRequest implements Serializable {
    public String loanCaseId,otpId,otpValue,repayType;
    /**
     * Plain int amounts, so the largest value each can hold is 2,147,483,647, and both read 0
     * until set. No relation between amount and totalAmount is enforced here.
     */
    public int amount,totalAmount;

    public int getAmount() {
        return amount;
    }

    public String getLoanCaseId() {
        return loanCaseId;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getOtpValue() {
        return otpValue;
    }

    public String getRepayType() {
        return repayType;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setLoanCaseId(String loanCaseId) {
        this.loanCaseId = loanCaseId;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setOtpValue(String otpValue) {
        this.otpValue = otpValue;
    }

    public void setRepayType(String repayType) {
        this.repayType = repayType;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }
}
