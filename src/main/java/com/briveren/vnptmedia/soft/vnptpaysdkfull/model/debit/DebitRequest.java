/*
 * Describes a debit request as a flat set of strings: wallet id, bill amount, OTP id and value,
 * request and reference ids, and fields named airline, holdId, serviceType and serviceProviderId.
 * Callers fill it through one of two constructors that differ only in serviceProviderId. They then
 * read or change it through getters, setters or the public fields. The class declares both
 * Parcelable and Serializable.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DebitRequest implements Parcelable, Serializable {
    /**
     * Every field defaults to the empty string. A constructor argument replaces that default, and
     * a null argument replaces it with null.
     */
    public String walletId = "";
    public String action = "";
    public String version = "";
    public String referenceSystem = "";
    /**
     * The bill amount is text, and no parsing or range check happens in this class.
     */
    public String billAmount = "";
    public String detail = "";
    public String description = "";
    public String requestId = "";
    public String referenceTransactionId = "";
    /**
     * otpId and otpValue are carried as plain strings alongside the rest of the request.
     */
    public String otpId = "";
    public String otpValue = "";
    public String airline = "";
    public String holdId = "";
    public String serviceType = "";
    /**
     * Only the fifteen-argument constructor sets this field. The fourteen-argument constructor
     * leaves it as the empty string.
     */
    public String serviceProviderId = "";

    /**
     * Sets fourteen fields in their declared order. For example, new DebitRequest(w, a, v, r,
     * "100", ...) stores "100" in billAmount and leaves serviceProviderId as "". Because every
     * parameter is a String, an argument placed in the wrong slot compiles silently and lands in
     * another field.
     */
    public DebitRequest(String walletId, String action, String version, String referenceSystem,
                        String billAmount, String detail, String description, String requestId,
                        String referenceTransactionId, String otpId, String otpValue, String airline,
                        String holdId, String serviceType) {
        super();
        this.walletId = walletId;
        this.action = action;
        this.version = version;
        this.referenceSystem = referenceSystem;
        this.billAmount = billAmount;
        this.detail = detail;
        this.description = description;
        this.requestId = requestId;
        this.referenceTransactionId = referenceTransactionId;
        this.otpId = otpId;
        this.otpValue = otpValue;
        this.airline = airline;
        this.holdId = holdId;
        this.serviceType = serviceType;
    }

    /**
     * Does the same as the fourteen-argument constructor and also takes serviceProviderId as the
     * last argument. Use this one whenever a provider id must be carried, since otherwise that
     * field stays empty.
     */
    public DebitRequest(String walletId, String action, String version, String referenceSystem, String billAmount, String detail, String description, String requestId, String referenceTransactionId, String otpId, String otpValue, String airline, String holdId, String serviceType, String serviceProviderId) {
        super();
        this.walletId = walletId;
        this.action = action;
        this.version = version;
        this.referenceSystem = referenceSystem;
        this.billAmount = billAmount;
        this.detail = detail;
        this.description = description;
        this.requestId = requestId;
        this.referenceTransactionId = referenceTransactionId;
        this.otpId = otpId;
        this.otpValue = otpValue;
        this.airline = airline;
        this.holdId = holdId;
        this.serviceType = serviceType;
        this.serviceProviderId = serviceProviderId;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getReferenceSystem() {
        return referenceSystem;
    }

    public void setReferenceSystem(String referenceSystem) {
        this.referenceSystem = referenceSystem;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getReferenceTransactionId() {
        return referenceTransactionId;
    }

    public void setReferenceTransactionId(String referenceTransactionId) {
        this.referenceTransactionId = referenceTransactionId;
    }

    public String getOtpId() {
        return otpId;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public String getOtpValue() {
        return otpValue;
    }

    public void setOtpValue(String otpValue) {
        this.otpValue = otpValue;
    }

    public String getAirline() {
        return airline;
    }

    public void setAirline(String airline) {
        this.airline = airline;
    }

    public String getHoldId() {
        return holdId;
    }

    public void setHoldId(String holdId) {
        this.holdId = holdId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceProviderId() {
        return serviceProviderId;
    }

    public void setServiceProviderId(String serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    /**
     * Returning 0 declares that the parcelled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
