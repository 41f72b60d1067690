/*
 * Carries the filters of a voucher lookup, all Strings: account id, voucher group, request id,
 * service and provider ids, voucher type, request date, status and duration type. The three
 * constructors fill none, seven or all nine fields, and the setters can change any field
 * afterwards. Nothing is validated.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

public class GetVoucherRequest implements Serializable{
    public String accountId;
    public String voucherGroup;
    public String requestId;
    public String serviceId;
    public String serviceProviderId;
    public String voucherType;
    /**
     * Kept as a String; no date format is parsed or checked.
     */
    public String requestDate;
    /**
     * Read back through getStatus. It is null when the seven-argument or empty constructor was
     * used and no setter has run.
     */
    public String status;
    public String durationType;

    /**
     * Leaves all nine fields null.
     */
    public GetVoucherRequest() {

    }

    /**
     * Sets the first seven fields only, so status and durationType stay null unless set later.
     * Code that needs them must use the nine-argument form or the setters.
     */
    public GetVoucherRequest(String accountId, String voucherGroup, String requestId, String serviceId, String serviceProviderId, String voucherType, String requestDate) {
        this.accountId = accountId;
        this.voucherGroup = voucherGroup;
        this.requestId = requestId;
        this.serviceId = serviceId;
        this.serviceProviderId = serviceProviderId;
        this.voucherType = voucherType;
        this.requestDate = requestDate;
    }

    /**
     * Same order as the seven-argument form, with status and durationType appended. Because every
     * parameter is a String, a misordered call compiles and stores values in the wrong fields.
     */
    public GetVoucherRequest(String accountId, String voucherGroup, String requestId, String serviceId, String serviceProviderId, String voucherType, String requestDate, String status, String durationType) {
        this.accountId = accountId;
        this.voucherGroup = voucherGroup;
        this.requestId = requestId;
        this.serviceId = serviceId;
        this.serviceProviderId = serviceProviderId;
        this.voucherType = voucherType;
        this.requestDate = requestDate;
        this.status = status;
        this.durationType = durationType;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getDurationType() {
        return durationType;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceProviderId() {
        return serviceProviderId;
    }

    public String getStatus() {
        return status;
    }

    public String getVoucherGroup() {
        return voucherGroup;
    }

    public String getVoucherType() {
        return voucherType;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setDurationType(String durationType) {
        this.durationType = durationType;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceProviderId(String serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVoucherGroup(String voucherGroup) {
        this.voucherGroup = voucherGroup;
    }

    public void setVoucherType(String voucherType) {
        this.voucherType = voucherType;
    }
}
