/*
 * Holds an issue-ticket request. It has ten string header fields: action, version, transaction id,
 * partner id, partner transaction id, service code, additional info, create date, hold id and
 * secure code. It also holds an IssueTicketInput with the airline and booking code. Callers fill
 * it through the eleven-argument constructor or the setters. The nested input object is held by
 * reference, so changes made to it after assignment are seen through this request.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class IssueTicketFlyNowRequest implements Serializable {
    public String action,version,transactionId,partnerId,partnerTransId,serviceCode,additionalInfo,createDate,holdId,secureCode;
    public IssueTicketInput data;

    /**
     * Leaves every field null, including data.
     */
    public IssueTicketFlyNowRequest() {
    }

    /**
     * The argument order differs from declaration order at the end: data comes after holdId, and
     * secureCode moves behind data. A call ending (…, date, hold, input, sc) sets createDate,
     * holdId, data and secureCode in that order.
     */
    public IssueTicketFlyNowRequest(String action, String version, String transactionId, String partnerId, String partnerTransId, String serviceCode, String additionalInfo, String createDate, String holdId, IssueTicketInput data, String secureCode) {
        this.action = action;
        this.version = version;
        this.transactionId = transactionId;
        this.partnerId = partnerId;
        this.partnerTransId = partnerTransId;
        this.serviceCode = serviceCode;
        this.additionalInfo = additionalInfo;
        this.createDate = createDate;
        this.holdId = holdId;
        this.data = data;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getCreateDate() {
        return createDate;
    }

    public IssueTicketInput getData() {
        return data;
    }

    public String getHoldId() {
        return holdId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPartnerTransId() {
        return partnerTransId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getTransactionId() {
        return transactionId;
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

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setData(IssueTicketInput data) {
        this.data = data;
    }

    public void setHoldId(String holdId) {
        this.holdId = holdId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPartnerTransId(String partnerTransId) {
        this.partnerTransId = partnerTransId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
