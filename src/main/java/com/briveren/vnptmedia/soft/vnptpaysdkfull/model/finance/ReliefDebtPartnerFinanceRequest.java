/*
 * Holds the fields of a partner finance request that, beyond the inquiry fields, carries OPTIONS,
 * BILL_AMOUNT, ADDITIONAL_INFO and CONTRACT_NO, with Gson's @SerializedName mapping camel-case
 * Java fields to upper-case JSON keys. Every field is a string and the class only stores and
 * returns values, so timestamps, signing and validation must happen wherever it is sent. The
 * secure code is taken as a constructor argument or setter value; nothing in this class derives it
 * from the other fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.finance;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * With no serialVersionUID declared, the serialized form depends on the class shape, so adding or
 * removing fields breaks reading instances stored earlier.
 */
@SuppressWarnings("serial")
public class ReliefDebtPartnerFinanceRequest implements Serializable {
    @Expose
    @SerializedName("ACTION")
    public String action;

    @Expose
    @SerializedName("VERSION")
    public String version;

    @Expose
    @SerializedName("PARTNER_ID")
    public String partnerId;

    @Expose
    @SerializedName("SERVICE_ID")
    public String serviceId;

    @Expose
    @SerializedName("SERVICE_PROVIDER_ID")
    public String serviceProviderId;

    @Expose
    @SerializedName("PAYMENT_CODE")
    public String paymentCode;

    @Expose
    @SerializedName("OPTIONS")
    public String options;

    @Expose
    @SerializedName("BILL_MONTH")
    public String billMonth;

    /**
     * BILL_AMOUNT is stored as text, with no check that it is numeric or that it matches an amount
     * from an inquiry reply.
     */
    @Expose
    @SerializedName("BILL_AMOUNT")
    public String billAmount;

    @Expose
    @SerializedName("CHANNEL_ID")
    public String channelId;

    @Expose
    @SerializedName("TRANS_REQUEST_ID")
    public String transRequestId;

    @Expose
    @SerializedName("ADDITIONAL_INFO")
    public String additionalInfo;

    @Expose
    @SerializedName("TRANS_DATE_TIME")
    public String transDateTime;

    @Expose
    @SerializedName("SECURE_CODE")
    public String secureCode;

    @Expose
    @SerializedName("FINANCIAL_CODE")
    public String financeCode;

    @Expose
    @SerializedName("CONTRACT_NO")
    public String contractNo;

    /**
     * The no-argument constructor leaves all sixteen fields null; Gson can use it to create
     * instances while reading JSON.
     */
    public ReliefDebtPartnerFinanceRequest() {
    }

    /**
     * Parameter order differs from field order: financeCode and contractNo come before secureCode
     * here, while secureCode is declared before them. All sixteen parameters are strings, so a
     * misordered call compiles and silently swaps values.
     */
    public ReliefDebtPartnerFinanceRequest(String action, String version, String partnerId, String serviceId, String serviceProviderId, String paymentCode, String options, String billMonth, String billAmount, String channelId, String transRequestId, String additionalInfo, String transDateTime, String financeCode, String contractNo, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceId = serviceId;
        this.serviceProviderId = serviceProviderId;
        this.paymentCode = paymentCode;
        this.options = options;
        this.billMonth = billMonth;
        this.billAmount = billAmount;
        this.channelId = channelId;
        this.transRequestId = transRequestId;
        this.additionalInfo = additionalInfo;
        this.transDateTime = transDateTime;
        this.secureCode = secureCode;
        this.financeCode = financeCode;
        this.contractNo = contractNo;
    }

    /**
     * Accessors are plain reads and writes with no trimming, null handling or copying. Because the
     * fields are public, direct field access behaves exactly the same.
     */
    public String getAction() {
        return action;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getBillMonth() {
        return billMonth;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getContractNo() {
        return contractNo;
    }

    public String getFinanceCode() {
        return financeCode;
    }

    public String getOptions() {
        return options;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceProviderId() {
        return serviceProviderId;
    }

    public String getTransDateTime() {
        return transDateTime;
    }

    public String getTransRequestId() {
        return transRequestId;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setBillMonth(String billMonth) {
        this.billMonth = billMonth;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setFinanceCode(String financeCode) {
        this.financeCode = financeCode;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceProviderId(String serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public void setTransDateTime(String transDateTime) {
        this.transDateTime = transDateTime;
    }

    public void setTransRequestId(String transRequestId) {
        this.transRequestId = transRequestId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
