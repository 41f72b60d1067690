/*
 * Extends GetListLoanRequest with a loan case id, a repayment type and an int amount. It has only
 * the implicit no-argument constructor, so all nine fields start null or 0 and must be set through
 * setters or direct assignment.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public class GetLoanInfoRepaymentRequest extends GetListLoanRequest implements Serializable {

    public String loanCaseId;
    public String repayType;
    public int amount;

    public int getAmount() {
        return amount;
    }

    public String getLoanCaseId() {
        return loanCaseId;
    }

    public String getRepayType() {
        return repayType;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setLoanCaseId(String loanCaseId) {
        this.loanCaseId = loanCaseId;
    }

    public void setRepayType(String repayType) {
        this.repayType = repayType;
    }
}
