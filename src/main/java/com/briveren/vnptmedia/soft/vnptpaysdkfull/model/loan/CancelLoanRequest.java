/*
 * Extends GetListLoanRequest with a loan transaction id, a loan case id and an int type, so a
 * cancel request carries every inherited field plus these three.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public class CancelLoanRequest extends GetListLoanRequest implements Serializable {
    public String loanTransactionId;
    public String loanCaseId;
    /**
     * Primitive, so it reads 0 when never set; no allowed values are checked here.
     */
    public int type;

    public String getLoanCaseId() {
        return loanCaseId;
    }

    public String getLoanTransactionId() {
        return loanTransactionId;
    }

    public int getType() {
        return type;
    }

    public void setLoanCaseId(String loanCaseId) {
        this.loanCaseId = loanCaseId;
    }

    public void setLoanTransactionId(String loanTransactionId) {
        this.loanTransactionId = loanTransactionId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
