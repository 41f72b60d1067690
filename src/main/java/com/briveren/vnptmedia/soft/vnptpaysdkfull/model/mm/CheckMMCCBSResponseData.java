/*
 * Carries the record nested under "data" in CheckMMCCBSResponse, with Gson binding each JSON key
 * named in @SerializedName to the field below it. Every field is public, and each getter or setter
 * only reads or writes that one field with no checks or conversion, so values arrive exactly as
 * the server typed them. String fields stay null and numeric fields stay 0 when their key is
 * missing, and a caller cannot tell that apart from an explicit 0.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.mm;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckMMCCBSResponseData implements Serializable {
    /**
     * This is numeric rather than boolean, so the JSON must hold a number here; a true or false
     * value makes the Gson parse fail instead of converting.
     */
    @Expose
    @SerializedName("allowUpdate")
    public long allowUpdate;
    /**
     * This is kept as a long while currentDate and lastUpdate are Strings, so comparing them needs
     * a conversion on one side.
     */
    @Expose
    @SerializedName("allowUpdateTime")
    public long allowUpdateTime;
    @Expose
    @SerializedName("ccbsAddress")
    public String ccbsAddress;
    /**
     * Date-like values here and in the other String fields are left as raw strings, and this class
     * enforces no format on them.
     */
    @Expose
    @SerializedName("ccbsBirthDay")
    public String ccbsBirthDay;
    /**
     * The three condition fields are int, so a JSON number beyond int range, such as 3000000000,
     * makes the parse fail rather than wrap around.
     */
    @Expose
    @SerializedName("ccbsCondition3Month")
    public int ccbsCondition3Month;
    @Expose
    @SerializedName("ccbsCondition3k3d")
    public int ccbsCondition3k3d;
    @Expose
    @SerializedName("ccbsConditionNd49")
    public int ccbsConditionNd49;
    @Expose
    @SerializedName("ccbsFullName")
    public String ccbsFullName;
    /**
     * Identity values are copied as given, and nothing trims or validates them.
     */
    @Expose
    @SerializedName("ccbsIdNumber")
    public String ccbsIdNumber;
    @Expose
    @SerializedName("ccbsIdNumberCreateDate")
    public String ccbsIdNumberCreateDate;
    @Expose
    @SerializedName("ccbsIdNumberType")
    public String ccbsIdNumberType;
    @Expose
    @SerializedName("ccbsMnp")
    public int ccbsMnp;
    @Expose
    @SerializedName("ccbsNation")
    public String ccbsNation;
    @Expose
    @SerializedName("ccbsProvinceCode")
    public String ccbsProvinceCode;
    /**
     * This is a String here, while RegisterMMRequest.sex is a long, so copying between the two
     * needs an explicit conversion.
     */
    @Expose
    @SerializedName("ccbsSex")
    public String ccbsSex;
    @Expose
    @SerializedName("ccbsSubType")
    public int ccbsSubType;
    @Expose
    @SerializedName("currentDate")
    public String currentDate;
    /**
     * This is a long rather than a boolean, and a missing key leaves 0, the same as an explicit 0.
     */
    @Expose
    @SerializedName("isRegistered")
    public long isRegistered;
    @Expose
    @SerializedName("lastUpdate")
    public String lastUpdate;
    @Expose
    @SerializedName("numberType")
    public long numberType;
    /**
     * Because it is kept as a String, any leading zero or plus sign in the number survives
     * parsing.
     */
    @Expose
    @SerializedName("phoneNumber")
    public String phoneNumber;
    @Expose
    @SerializedName("verifyIdNumber")
    public int verifyIdNumber;
    @Expose
    @SerializedName("walletLevel")
    public int walletLevel;

    /**
     * Each accessor below returns or replaces its field directly. Because the fields are public,
     * code that assigns them bypasses the setters entirely, so no logic added to a setter would
     * run on every write.
     */
    public long getAllowUpdate() {
        return allowUpdate;
    }

    public long getAllowUpdateTime() {
        return allowUpdateTime;
    }

    public String getCcbsAddress() {
        return ccbsAddress;
    }

    public String getCcbsBirthDay() {
        return ccbsBirthDay;
    }

    public int getCcbsCondition3Month() {
        return ccbsCondition3Month;
    }

    public int getCcbsCondition3k3d() {
        return ccbsCondition3k3d;
    }

    public int getCcbsConditionNd49() {
        return ccbsConditionNd49;
    }

    public String getCcbsFullName() {
        return ccbsFullName;
    }

    public String getCcbsIdNumber() {
        return ccbsIdNumber;
    }

    public String getCcbsIdNumberCreateDate() {
        return ccbsIdNumberCreateDate;
    }

    public String getCcbsIdNumberType() {
        return ccbsIdNumberType;
    }

    public int getCcbsMnp() {
        return ccbsMnp;
    }

    public String getCcbsNation() {
        return ccbsNation;
    }

    public String getCcbsProvinceCode() {
        return ccbsProvinceCode;
    }

    public String getCcbsSex() {
        return ccbsSex;
    }

    public int getCcbsSubType() {
        return ccbsSubType;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public long getIsRegistered() {
        return isRegistered;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public long getNumberType() {
        return numberType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getVerifyIdNumber() {
        return verifyIdNumber;
    }

    public int getWalletLevel() {
        return walletLevel;
    }

    /**
     * Setters accept any value, including negatives or null, and they touch no other field.
     */
    public void setAllowUpdate(long allowUpdate) {
        this.allowUpdate = allowUpdate;
    }

    public void setAllowUpdateTime(long allowUpdateTime) {
        this.allowUpdateTime = allowUpdateTime;
    }

    public void setCcbsAddress(String ccbsAddress) {
        this.ccbsAddress = ccbsAddress;
    }

    public void setCcbsBirthDay(String ccbsBirthDay) {
        this.ccbsBirthDay = ccbsBirthDay;
    }

    public void setCcbsCondition3Month(int ccbsCondition3Month) {
        this.ccbsCondition3Month = ccbsCondition3Month;
    }

    public void setCcbsCondition3k3d(int ccbsCondition3k3d) {
        this.ccbsCondition3k3d = ccbsCondition3k3d;
    }

    public void setCcbsConditionNd49(int ccbsConditionNd49) {
        this.ccbsConditionNd49 = ccbsConditionNd49;
    }

    public void setCcbsFullName(String ccbsFullName) {
        this.ccbsFullName = ccbsFullName;
    }

    public void setCcbsIdNumber(String ccbsIdNumber) {
        this.ccbsIdNumber = ccbsIdNumber;
    }

    public void setCcbsIdNumberCreateDate(String ccbsIdNumberCreateDate) {
        this.ccbsIdNumberCreateDate = ccbsIdNumberCreateDate;
    }

    public void setCcbsIdNumberType(String ccbsIdNumberType) {
        this.ccbsIdNumberType = ccbsIdNumberType;
    }

    public void setCcbsMnp(int ccbsMnp) {
        this.ccbsMnp = ccbsMnp;
    }

    public void setCcbsNation(String ccbsNation) {
        this.ccbsNation = ccbsNation;
    }

    public void setCcbsProvinceCode(String ccbsProvinceCode) {
        this.ccbsProvinceCode = ccbsProvinceCode;
    }

    public void setCcbsSex(String ccbsSex) {
        this.ccbsSex = ccbsSex;
    }

    public void setCcbsSubType(int ccbsSubType) {
        this.ccbsSubType = ccbsSubType;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public void setIsRegistered(long isRegistered) {
        this.isRegistered = isRegistered;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setNumberType(long numberType) {
        this.numberType = numberType;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setVerifyIdNumber(int verifyIdNumber) {
        this.verifyIdNumber = verifyIdNumber;
    }

    public void setWalletLevel(int walletLevel) {
        this.walletLevel = walletLevel;
    }
}
