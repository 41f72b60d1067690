/*
 * Holds the reply to a common inquiry: transaction and request identifiers, partner and provider
 * codes, an error code and description, customer name and address, a bill amount, an opaque
 * dataOutput string, and a list of BillDetail entries. Every value apart from that list is a
 * String, so amounts and codes arrive unparsed and callers must convert them themselves. Only
 * billDetails carries Gson annotations; all other fields map to JSON keys identical to their Java
 * names, so renaming one of those fields changes the key it reads or writes. Getters and setters
 * pass values straight through with no copying or checks.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;

import java.io.Serializable;
import java.util.List;

public class InquireCommonResponse implements Serializable {
    public String transactionId;
    public String transRequestId;
    public String transResponseId;
    public String inquireId;
    public String partnerCode;
    public String serviceProviderCode;
    public String partnerDescription;
    public String partnerCollection;
    public String serviceId;
    public String errorCode;
    public String errorDescription;
    /**
     * A String, not a number, so an amount such as "150000" must be parsed by the caller, and a
     * null or non-numeric value is never rejected here.
     */
    public String billAmount;
    public String addressCustomer;
    public String dataOutput;
    /**
     * The JSON key follows the field name, so this reads tokenRefresh, not refreshToken as in
     * GetLoanResponse; the two classes therefore map to different keys.
     */
    public String tokenRefresh;
    public String nameCustomer;
    public String ruleType;
    public String additionalInfo;
    public String secureCode;
    public String paymentCode;

    @SerializedName("billDetail")
    @Expose
    public List<BillDetail> billDetails;
    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getAddressCustomer() {
        return addressCustomer;
    }

    public String getBillAmount() {
        return billAmount;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this response;
     * it is null when the key was absent.
     */
    public List<BillDetail> getBillDetails() {
        return billDetails;
    }

    public String getDataOutput() {
        return dataOutput;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getInquireId() {
        return inquireId;
    }

    public String getNameCustomer() {
        return nameCustomer;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public String getPartnerCollection() {
        return partnerCollection;
    }

    public String getPartnerDescription() {
        return partnerDescription;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public String getRuleType() {
        return ruleType;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public String getTransRequestId() {
        return transRequestId;
    }

    public String getTransResponseId() {
        return transResponseId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setAddressCustomer(String addressCustomer) {
        this.addressCustomer = addressCustomer;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    /**
     * Keeps the caller's list reference as given, without copying; for Java serialization both the
     * list implementation and each BillDetail inside it must be serializable.
     */
    public void setBillDetails(List<BillDetail> billDetails) {
        this.billDetails = billDetails;
    }

    public void setDataOutput(String dataOutput) {
        this.dataOutput = dataOutput;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setInquireId(String inquireId) {
        this.inquireId = inquireId;
    }

    public void setNameCustomer(String nameCustomer) {
        this.nameCustomer = nameCustomer;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public void setPartnerCollection(String partnerCollection) {
        this.partnerCollection = partnerCollection;
    }

    public void setPartnerDescription(String partnerDescription) {
        this.partnerDescription = partnerDescription;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceProviderCode(String serviceProviderCode) {
        this.serviceProviderCode = serviceProviderCode;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }

    public void setTransRequestId(String transRequestId) {
        this.transRequestId = transRequestId;
    }

    public void setTransResponseId(String transResponseId) {
        this.transResponseId = transResponseId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
