/*
 * Models the data object nested in the eKYC update reply, holding identity-document details, a
 * transaction ID and two level numbers. Gson fills each field from the JSON key named in its
 * @SerializedName; keys absent from the reply leave String fields null and numeric fields at zero.
 * Getters and setters only read and write the public fields, with no parsing or validation.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateEkycResponseData implements Serializable {

    @SerializedName("address")
    @Expose
    public String address;
    /**
     * This and the issued and expired dates below are kept as raw strings; no date format is
     * parsed or checked here, so callers must interpret them themselves.
     */
    @SerializedName("birthDate")
    @Expose
    public String birthDate;
    @SerializedName("fullName")
    @Expose
    public String fullName;
    @SerializedName("idNumber")
    @Expose
    public String idNumber;
    /**
     * Stored separately from idNumber; this class keeps no relation between the two values.
     */
    @SerializedName("idNumber2")
    @Expose
    public String idNumber2;
    @SerializedName("idNumberExpiredDate")
    @Expose
    public String idNumberExpiredDate;
    @SerializedName("idNumberIssuedDate")
    @Expose
    public String idNumberIssuedDate;
    @SerializedName("idNumberIssuedPlace")
    @Expose
    public String idNumberIssuedPlace;
    @SerializedName("idNumberType")
    @Expose
    public String idNumberType;
    /**
     * This and walletLevel are primitive ints that default to 0 when the key is missing, so
     * through these fields a reply carrying 0 cannot be told apart from one lacking the key.
     */
    @SerializedName("identificationLevel")
    @Expose
    public int identificationLevel;
    @SerializedName("nationality")
    @Expose
    public String nationality;
    /**
     * Declared as a long rather than a String, so Gson expects a JSON number here; a value that is
     * not numeric makes parsing of the whole reply fail.
     */
    @SerializedName("sex")
    @Expose
    public long sex;
    @SerializedName("transactionId")
    @Expose
    public String transactionId;
    @SerializedName("walletLevel")
    @Expose
    public int walletLevel;

    /**
     * Accessors return the fields as stored, with no conversion or copying.
     */
    public String getAddress() {
        return address;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getFullName() {
        return fullName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIdNumber2() {
        return idNumber2;
    }

    public String getIdNumberExpiredDate() {
        return idNumberExpiredDate;
    }

    public String getIdNumberIssuedDate() {
        return idNumberIssuedDate;
    }

    public String getIdNumberIssuedPlace() {
        return idNumberIssuedPlace;
    }

    public String getIdNumberType() {
        return idNumberType;
    }

    public int getIdentificationLevel() {
        return identificationLevel;
    }

    public String getNationality() {
        return nationality;
    }

    public long getSex() {
        return sex;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public int getWalletLevel() {
        return walletLevel;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setIdNumber2(String idNumber2) {
        this.idNumber2 = idNumber2;
    }

    public void setIdNumberExpiredDate(String idNumberExpiredDate) {
        this.idNumberExpiredDate = idNumberExpiredDate;
    }

    public void setIdNumberIssuedDate(String idNumberIssuedDate) {
        this.idNumberIssuedDate = idNumberIssuedDate;
    }

    public void setIdNumberIssuedPlace(String idNumberIssuedPlace) {
        this.idNumberIssuedPlace = idNumberIssuedPlace;
    }

    public void setIdNumberType(String idNumberType) {
        this.idNumberType = idNumberType;
    }

    public void setIdentificationLevel(int identificationLevel) {
        this.identificationLevel = identificationLevel;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setSex(long sex) {
        this.sex = sex;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setWalletLevel(int walletLevel) {
        this.walletLevel = walletLevel;
    }
}
