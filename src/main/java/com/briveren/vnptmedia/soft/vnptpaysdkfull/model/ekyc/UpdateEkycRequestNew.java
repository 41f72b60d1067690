/*
 * Holds the data of one eKYC update request as a plain Serializable value object: a wallet
 * identity, two phone numbers, a reference transaction ID, several signed data pairs (a ...Sign
 * string beside a ...Base64 string) and two log IDs. Three constructors fill progressively more of
 * these fields, so which optional groups are present depends on the constructor a caller picks.
 * Every field is public and also has a plain getter and setter, none of which validate, copy or
 * transform values, so the object carries exactly what the caller supplied to whatever code
 * consumes it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc;

import java.io.Serializable;

public class UpdateEkycRequestNew implements Serializable {
    /**
     * Primitive long, so it can never be null; each of the three constructors sets it explicitly.
     */
    public long walletId;
    public String walletUserId;
    public String phoneNumber;
    public String customerPhoneNumber;
    public String referenceTransactionId;
    /**
     * The Sign and Base64 fields come in pairs that are passed and stored side by side; nothing
     * here ties the two halves together, so a setter can replace one half of a pair without
     * touching the other.
     */
    public String idNumberDataSign;
    public String idNumberDataBase64;
    public String faceDataSign;
    public String faceDataBase64;
    /**
     * Two separate log identifiers: logID is a parameter of all three constructors, while
     * faceLogId is defaulted by the shortest one.
     */
    public String logID;
    public String faceLogId;
    /**
     * Plain int passed through unchanged; no range or set of allowed values is enforced in this
     * class.
     */
    public int verifyByApp;

    /**
     * The liveness and masked-face fields are filled only by the third constructor; the other two
     * leave all eight null until a setter is called.
     */
    public String livenessfrontCardDataSign;
    public String livenessfrontCardDataBase64;
    public String livenessbackCardDataSign;
    public String livenessbackCardDataBase64;
    public String livenessResultDataSign;
    public String livenessResultDataBase64;
    public String maskedFaceDataSign;
    public String maskedFaceDataBase64;

    /**
     * Shortest form: fills the core fields and sets faceLogId to an empty string instead of
     * leaving it null, so getFaceLogId returns a non-null value; the liveness and masked-face
     * fields stay null.
     */
    public UpdateEkycRequestNew(long walletId, String walletUserId, String phoneNumber, String customerPhoneNumber, String referenceTransactionId, String idNumberDataSign, String idNumberDataBase64, String faceDataSign, String faceDataBase64, String logID, int verifyByApp) {
        this.walletId = walletId;
        this.walletUserId = walletUserId;
        this.phoneNumber = phoneNumber;
        this.customerPhoneNumber = customerPhoneNumber;
        this.referenceTransactionId = referenceTransactionId;
        this.idNumberDataSign = idNumberDataSign;
        this.idNumberDataBase64 = idNumberDataBase64;
        this.faceDataSign = faceDataSign;
        this.faceDataBase64 = faceDataBase64;
        this.logID = logID;
        this.faceLogId = "";
        this.verifyByApp = verifyByApp;
    }

    /**
     * Same as the shortest form but takes faceLogId from the caller, so it is null if null is
     * passed; the liveness and masked-face fields still stay null.
     */
    public UpdateEkycRequestNew(long walletId, String walletUserId, String phoneNumber, String customerPhoneNumber, String referenceTransactionId, String idNumberDataSign, String idNumberDataBase64, String faceDataSign, String faceDataBase64, String logID, String faceLogId, int verifyByApp) {
        this.walletId = walletId;
        this.walletUserId = walletUserId;
        this.phoneNumber = phoneNumber;
        this.customerPhoneNumber = customerPhoneNumber;
        this.referenceTransactionId = referenceTransactionId;
        this.idNumberDataSign = idNumberDataSign;
        this.idNumberDataBase64 = idNumberDataBase64;
        this.faceDataSign = faceDataSign;
        this.faceDataBase64 = faceDataBase64;
        this.logID = logID;
        this.faceLogId = faceLogId;
        this.verifyByApp = verifyByApp;
    }

    /**
     * Full form taking every field. verifyByApp is the last parameter here but comes straight
     * after faceLogId in the other two constructors, so it must move when a call switches form;
     * the eight liveness and masked-face arguments are all Strings, so swapping two of them still
     * compiles.
     */
    public UpdateEkycRequestNew(long walletId, String walletUserId, String phoneNumber, String customerPhoneNumber, String referenceTransactionId, String idNumberDataSign, String idNumberDataBase64, String faceDataSign, String faceDataBase64, String logID, String faceLogId,
                                String livenessfrontCardDataSign,
                                String livenessfrontCardDataBase64,
                                String livenessbackCardDataSign,
                                String livenessbackCardDataBase64,
                                String livenessResultDataSign,
                                String livenessResultDataBase64,
                                String maskedFaceDataSign,
                                String maskedFaceDataBase64,int verifyByApp) {
        this.walletId = walletId;
        this.walletUserId = walletUserId;
        this.phoneNumber = phoneNumber;
        this.customerPhoneNumber = customerPhoneNumber;
        this.referenceTransactionId = referenceTransactionId;
        this.idNumberDataSign = idNumberDataSign;
        this.idNumberDataBase64 = idNumberDataBase64;
        this.faceDataSign = faceDataSign;
        this.faceDataBase64 = faceDataBase64;
        this.livenessfrontCardDataSign = livenessfrontCardDataSign;
        this.livenessfrontCardDataBase64 = livenessfrontCardDataBase64;
        this.livenessbackCardDataSign = livenessbackCardDataSign;
        this.livenessbackCardDataBase64 = livenessbackCardDataBase64;
        this.livenessResultDataSign = livenessResultDataSign;
        this.livenessResultDataBase64 = livenessResultDataBase64;
        this.maskedFaceDataSign = maskedFaceDataSign;
        this.maskedFaceDataBase64 = maskedFaceDataBase64;
        this.logID = logID;
        this.faceLogId = faceLogId;
        this.verifyByApp = verifyByApp;
    }

    /**
     * Getters return the stored references directly; since every field is public, values can also
     * be read or changed without going through these methods.
     */
    public String getCustomerPhoneNumber() {
        return customerPhoneNumber;
    }

    public String getFaceDataBase64() {
        return faceDataBase64;
    }

    public String getFaceDataSign() {
        return faceDataSign;
    }

    public String getFaceLogId() {
        return faceLogId;
    }

    public String getIdNumberDataBase64() {
        return idNumberDataBase64;
    }

    public String getIdNumberDataSign() {
        return idNumberDataSign;
    }

    public String getLivenessResultDataBase64() {
        return livenessResultDataBase64;
    }

    public String getLivenessResultDataSign() {
        return livenessResultDataSign;
    }

    public String getLivenessbackCardDataBase64() {
        return livenessbackCardDataBase64;
    }

    public String getLivenessbackCardDataSign() {
        return livenessbackCardDataSign;
    }

    public String getLivenessfrontCardDataBase64() {
        return livenessfrontCardDataBase64;
    }

    public String getLivenessfrontCardDataSign() {
        return livenessfrontCardDataSign;
    }

    public String getLogID() {
        return logID;
    }

    public String getMaskedFaceDataBase64() {
        return maskedFaceDataBase64;
    }

    public String getMaskedFaceDataSign() {
        return maskedFaceDataSign;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getReferenceTransactionId() {
        return referenceTransactionId;
    }

    public int getVerifyByApp() {
        return verifyByApp;
    }

    public long getWalletId() {
        return walletId;
    }

    public String getWalletUserId() {
        return walletUserId;
    }

    /**
     * Setters assign without validation, so null or empty values are accepted and simply replace
     * the current value.
     */
    public void setCustomerPhoneNumber(String customerPhoneNumber) {
        this.customerPhoneNumber = customerPhoneNumber;
    }

    public void setFaceDataBase64(String faceDataBase64) {
        this.faceDataBase64 = faceDataBase64;
    }

    public void setFaceDataSign(String faceDataSign) {
        this.faceDataSign = faceDataSign;
    }

    public void setFaceLogId(String faceLogId) {
        this.faceLogId = faceLogId;
    }

    public void setIdNumberDataBase64(String idNumberDataBase64) {
        this.idNumberDataBase64 = idNumberDataBase64;
    }

    public void setIdNumberDataSign(String idNumberDataSign) {
        this.idNumberDataSign = idNumberDataSign;
    }

    public void setLivenessResultDataBase64(String livenessResultDataBase64) {
        this.livenessResultDataBase64 = livenessResultDataBase64;
    }

    public void setLivenessResultDataSign(String livenessResultDataSign) {
        this.livenessResultDataSign = livenessResultDataSign;
    }

    public void setLivenessbackCardDataBase64(String livenessbackCardDataBase64) {
        this.livenessbackCardDataBase64 = livenessbackCardDataBase64;
    }

    public void setLivenessbackCardDataSign(String livenessbackCardDataSign) {
        this.livenessbackCardDataSign = livenessbackCardDataSign;
    }

    public void setLivenessfrontCardDataBase64(String livenessfrontCardDataBase64) {
        this.livenessfrontCardDataBase64 = livenessfrontCardDataBase64;
    }

    public void setLivenessfrontCardDataSign(String livenessfrontCardDataSign) {
        this.livenessfrontCardDataSign = livenessfrontCardDataSign;
    }

    public void setLogID(String logID) {
        this.logID = logID;
    }

    public void setMaskedFaceDataBase64(String maskedFaceDataBase64) {
        this.maskedFaceDataBase64 = maskedFaceDataBase64;
    }

    public void setMaskedFaceDataSign(String maskedFaceDataSign) {
        this.maskedFaceDataSign = maskedFaceDataSign;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setReferenceTransactionId(String referenceTransactionId) {
        this.referenceTransactionId = referenceTransactionId;
    }

    public void setVerifyByApp(int verifyByApp) {
        this.verifyByApp = verifyByApp;
    }

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }

    public void setWalletUserId(String walletUserId) {
        this.walletUserId = walletUserId;
    }
}
