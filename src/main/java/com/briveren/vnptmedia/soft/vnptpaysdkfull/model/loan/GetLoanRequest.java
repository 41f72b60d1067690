/*
 * Extends GetListLoanRequest with a single extra field, loanCaseId, so it carries every inherited
 * field plus the identifier of one loan case.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public class GetLoanRequest extends GetListLoanRequest implements Serializable {

    public String loanCaseId;


    public String getLoanCaseId() {
        return loanCaseId;
    }

    public void setLoanCaseId(String loanCaseId) {
        this.loanCaseId = loanCaseId;
    }
}
