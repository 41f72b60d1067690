/*
 * Carries the details of one loan as a flat serializable record: contract and case ids, amounts,
 * dates, repayment data, balances, status flags, wallet and phone identifiers, a trace id and a
 * partner response pair. Every field is public with a plain getter and setter. Nothing is
 * computed, validated or kept consistent across fields; for example, remainAmount is never derived
 * from originalAmount. A new instance starts with Strings null, ints 0 and finalSettlementStatus
 * false.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public class GetLoanInfo implements Serializable {
    public String loanTransactionId;
    /**
     * numberConstract and contractNumber are two independent fields with their own accessors.
     * Setting one leaves the other unchanged, so readers must know which one was filled.
     */
    public String numberConstract;
    public String contractNumber;
    public String interestRate;
    /**
     * The money fields here are int, so each holds at most 2,147,483,647, and a value of 0 cannot
     * be told apart from one never set. CreateLoanResponseData holds its amount as a long, so
     * copying that amount into these fields needs a narrowing cast that can change large values.
     */
    public int originalAmount;
    public int remainAmount;
    public int originLoanAmount;
    public int interestAmount;
    public int feeAmount;
    public String otpId;
    public String openingDate;
    public String dueDate;
    public String repaymentType;
    public String nextRepaymentPeriod;
    public int totalAmountRepaymentPeriod;
    /**
     * overDueAmount, overdueBalance and availableBalance are Strings although the other amounts
     * are int. Arithmetic that mixes them needs a parse that handles null or non-numeric text.
     */
    public String overDueAmount;
    public int totalAmount;
    public String overdueBalance;
    /**
     * finalSettlementStatus defaults to false, so an unset value reads the same as an explicit
     * false. It has two getters, getFinalSettlementStatus and isFinalSettlementStatus, which both
     * return this same field.
     */
    public boolean finalSettlementStatus;
    public String availableBalance;
    /**
     * bankAccountEnoughMoney is a String, not a boolean, so callers must compare its text rather
     * than test it as a flag.
     */
    public String bankAccountEnoughMoney;
    public String bankAccount;
    public String loanCaseId;
    public String loanCaseStatus;
    public String status;
    public String transactionId;
    public String phoneNumber;
    public String walletId;
    /**
     * seabankTraceId differs only in letter case from seaBankTraceId in CreateLoanResponseData, so
     * code that matches fields by name treats them as different.
     */
    public String seabankTraceId;
    public String partnerResponseCode;
    public String partnerResponseDescription;

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBankAccountEnoughMoney() {
        return bankAccountEnoughMoney;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public String getDueDate() {
        return dueDate;
    }

    public int getFeeAmount() {
        return feeAmount;
    }

    /**
     * Returns the same field as isFinalSettlementStatus, so a change to the field shows through
     * both.
     */
    public boolean getFinalSettlementStatus() {
        return finalSettlementStatus;
    }

    public int getInterestAmount() {
        return interestAmount;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public String getLoanCaseId() {
        return loanCaseId;
    }

    public String getLoanCaseStatus() {
        return loanCaseStatus;
    }

    public String getLoanTransactionId() {
        return loanTransactionId;
    }

    public String getNextRepaymentPeriod() {
        return nextRepaymentPeriod;
    }

    public String getNumberConstract() {
        return numberConstract;
    }

    public String getOpeningDate() {
        return openingDate;
    }

    public int getOriginLoanAmount() {
        return originLoanAmount;
    }

    public int getOriginalAmount() {
        return originalAmount;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getOverDueAmount() {
        return overDueAmount;
    }

    public String getOverdueBalance() {
        return overdueBalance;
    }

    public String getPartnerResponseCode() {
        return partnerResponseCode;
    }

    public String getPartnerResponseDescription() {
        return partnerResponseDescription;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getRemainAmount() {
        return remainAmount;
    }

    public String getRepaymentType() {
        return repaymentType;
    }

    public String getSeabankTraceId() {
        return seabankTraceId;
    }

    public String getStatus() {
        return status;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public int getTotalAmountRepaymentPeriod() {
        return totalAmountRepaymentPeriod;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getWalletId() {
        return walletId;
    }

    public boolean isFinalSettlementStatus() {
        return finalSettlementStatus;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setBankAccountEnoughMoney(String bankAccountEnoughMoney) {
        this.bankAccountEnoughMoney = bankAccountEnoughMoney;
    }

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setFeeAmount(int feeAmount) {
        this.feeAmount = feeAmount;
    }

    public void setFinalSettlementStatus(boolean finalSettlementStatus) {
        this.finalSettlementStatus = finalSettlementStatus;
    }

    public void setInterestAmount(int interestAmount) {
        this.interestAmount = interestAmount;
    }

    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }

    public void setLoanCaseId(String loanCaseId) {
        this.loanCaseId = loanCaseId;
    }

    public void setLoanCaseStatus(String loanCaseStatus) {
        this.loanCaseStatus = loanCaseStatus;
    }

    public void setLoanTransactionId(String loanTransactionId) {
        this.loanTransactionId = loanTransactionId;
    }

    public void setNextRepaymentPeriod(String nextRepaymentPeriod) {
        this.nextRepaymentPeriod = nextRepaymentPeriod;
    }

    public void setNumberConstract(String numberConstract) {
        this.numberConstract = numberConstract;
    }

    public void setOpeningDate(String openingDate) {
        this.openingDate = openingDate;
    }

    public void setOriginLoanAmount(int originLoanAmount) {
        this.originLoanAmount = originLoanAmount;
    }

    /**
     * originalAmount and originLoanAmount are separate int fields, and each setter writes only its
     * own field.
     */
    public void setOriginalAmount(int originalAmount) {
        this.originalAmount = originalAmount;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setOverDueAmount(String overDueAmount) {
        this.overDueAmount = overDueAmount;
    }

    public void setOverdueBalance(String overdueBalance) {
        this.overdueBalance = overdueBalance;
    }

    public void setPartnerResponseCode(String partnerResponseCode) {
        this.partnerResponseCode = partnerResponseCode;
    }

    public void setPartnerResponseDescription(String partnerResponseDescription) {
        this.partnerResponseDescription = partnerResponseDescription;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRemainAmount(int remainAmount) {
        this.remainAmount = remainAmount;
    }

    public void setRepaymentType(String repaymentType) {
        this.repaymentType = repaymentType;
    }

    public void setSeabankTraceId(String seabankTraceId) {
        this.seabankTraceId = seabankTraceId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * totalAmount is stored as given; it is never summed from interestAmount, feeAmount or the
     * other amounts.
     */
    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalAmountRepaymentPeriod(int totalAmountRepaymentPeriod) {
        this.totalAmountRepaymentPeriod = totalAmountRepaymentPeriod;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
}
