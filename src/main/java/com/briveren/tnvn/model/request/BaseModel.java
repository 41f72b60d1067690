/*
 * Gson request body shared by many calls: each public String field is tagged @Expose with an
 * explicit JSON key. A caller fills only the fields its endpoint needs, through setters or direct
 * assignment. Fields left null are dropped under Gson's default settings, so one class can model
 * many differently shaped requests. Exposed fields inherited from the parent model are serialized
 * alongside these.
 */
package com.briveren.tnvn.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Its simple name matches its parent's, so the superclass must be written fully qualified, and
 * imports in other files decide which of the two they get.
 */
public class BaseModel extends com.briveren.tnvn.model.BaseModel {
    public String getApi() {
        return api;
    }

    @Expose
    @SerializedName("api")
    public String api;

    /**
     * Held as plain text, and no format check is applied here.
     */
    @Expose
    @SerializedName("msisdn")
    public String msisdn;

    @Expose
    @SerializedName("account")
    public String account;



    /**
     * Free-form text; the class applies no parsing or range check.
     */
    @Expose
    @SerializedName("period")
    public String period;
    @Expose
    @SerializedName("notification")
    public String notification;
    /**
     * The Java name and the JSON key differ here: renaming the field still sends full_name, while
     * changing the annotation changes the request.
     */
    @Expose
    @SerializedName("full_name")
    public String fullName;
    @Expose
    @SerializedName("province_id")
    public String provinceId;
    @Expose
    @SerializedName("province")
    public String province;
    @Expose
    @SerializedName("marital_status")
    public String maritalStatus;
    @Expose
    @SerializedName("group")
    public String group;
    @Expose
    @SerializedName("gender")
    public String gender;
    @Expose
    @SerializedName("family_id")
    public String familyId;
    @Expose
    @SerializedName("cate_type")
    public String cateType;
    @Expose
    @SerializedName("cate_id")
    public String cateId;
    /**
     * Sent as a plain string, so any date formatting must happen before it is set.
     */
    @Expose
    @SerializedName("birth_day")
    public String birthDay;

    @Expose
    @SerializedName("home")
    public String home;
    @Expose
    @SerializedName("bill_code")
    public String billCode;

    @Expose
    @SerializedName("channel")
    public String channel;
    /**
     * Unlike most fields, this one keeps the snake_case key as its Java name, so its accessors are
     * getCustomer_id and setCustomer_id.
     */
    @Expose
    @SerializedName("customer_id")
    public String customer_id;
    @Expose
    @SerializedName("subs_type")
    public String subsType;

    @Expose
    @SerializedName("otp_service")
    public String otp_service;
    /**
     * A String rather than a boolean, so whatever text is set goes out verbatim, and null leaves
     * the key out entirely.
     */
    @Expose
    @SerializedName("is_refresh_token")
    public String is_refresh_token;

    /**
     * Kept as text like every field here, so numeric ids must be converted by the caller.
     */
    @Expose
    @SerializedName("package_id")
    public String packageId;

    
    @Expose
    @SerializedName("banner_type")
    public String bannerType;

    @Expose
    @SerializedName("referral_code")
    public String referral_code;

    public String getAccount() {
        return account;
    }

    public String getBannerType() {
        return bannerType;
    }

    public String getBillCode() {
        return billCode;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getCateId() {
        return cateId;
    }

    public String getCateType() {
        return cateType;
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getGender() {
        return gender;
    }

    public String getGroup() {
        return group;
    }

    public String getHome() {
        return home;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getNotification() {
        return notification;
    }

    public String getOtp_service() {
        return otp_service;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPeriod() {
        return period;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getChannel() {
        return channel;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getIs_refresh_token() {
        return is_refresh_token;
    }

    public String getReferral_code() {
        return referral_code;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setCateType(String cateType) {
        this.cateType = cateType;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public void setOtp_service(String otp_service) {
        this.otp_service = otp_service;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setIs_refresh_token(String is_refresh_token) {
        this.is_refresh_token = is_refresh_token;
    }

    public void setReferral_code(String referral_code) {
        this.referral_code = referral_code;
    }

    public String getSubsType() {
        return subsType;
    }

    public void setSubsType(String subsType) {
        this.subsType = subsType;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Declared after the methods; where a field sits in the class does not change which keys Gson
     * writes, only its annotation does.
     */
    @Expose
    @SerializedName("request_id")
    public String requestId;

}
