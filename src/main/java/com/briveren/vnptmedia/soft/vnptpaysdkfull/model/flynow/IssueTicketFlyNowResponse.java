/*
 * Carries the reply to an issue-ticket request. The response code, description, transaction id,
 * transaction time and secure code are strings, and an IssueTicketObject holds the ticketing
 * result. An instance is built either through the six-argument constructor or through setters
 * after the no-argument one.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class IssueTicketFlyNowResponse implements Serializable {
    public String responseCode,description,transactionId,tranDateTime,secureCode;
    /**
     * This is null on a default instance, so callers must check it before reading its booking code
     * or status code.
     */
    public IssueTicketObject issueTicket;

    public IssueTicketFlyNowResponse() {
    }

    /**
     * issueTicket comes fifth, ahead of secureCode, which does not match declaration order. Every
     * field is assigned as passed, null included.
     */
    public IssueTicketFlyNowResponse(String responseCode, String description, String transactionId, String tranDateTime, IssueTicketObject issueTicket, String secureCode) {
        this.responseCode = responseCode;
        this.description = description;
        this.transactionId = transactionId;
        this.tranDateTime = tranDateTime;
        this.issueTicket = issueTicket;
        this.secureCode = secureCode;
    }

    public String getDescription() {
        return description;
    }

    public IssueTicketObject getIssueTicket() {
        return issueTicket;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getTranDateTime() {
        return tranDateTime;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIssueTicket(IssueTicketObject issueTicket) {
        this.issueTicket = issueTicket;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTranDateTime(String tranDateTime) {
        this.tranDateTime = tranDateTime;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
