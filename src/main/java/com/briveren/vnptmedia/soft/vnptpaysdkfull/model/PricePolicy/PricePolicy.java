/*
 * Holds one price-policy record as decoded from JSON by Gson, with each public field bound to an
 * upper-case key through @SerializedName. Amount-like keys are split between numeric fields (base,
 * top, discount, fixed and percentage fee) and String fields (fee value and the min and max
 * bounds), so callers must parse the String ones themselves. Dates are kept as raw strings with no
 * parsing here. Getters and setters only read and write single fields, and nothing ties one field
 * to another, so any combination of values can be stored, including the defaults left for keys
 * absent from the JSON.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.PricePolicy;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Implements Serializable without a serialVersionUID, so the JVM derives one from the class shape,
 * and adding, removing or retyping a field stops older Java-serialized copies from being read
 * back.
 */
public class PricePolicy implements Serializable {

    @Expose @SerializedName("BASE_VALUE")
    public int baseValue;
    @Expose @SerializedName("CHANNEL")
    public int channel;
    /**
     * Gson reads a JSON number such as 12.5 directly into this double. The int fields around it
     * accept 12.0 as 12 but reject 12.5 with a syntax exception instead of truncating it.
     */
    @Expose @SerializedName("DISCOUNT_VALUE")
    public double discountValue;
    @Expose @SerializedName("DISCOUNT_VALUE_TYPE")
    public int discountValueType;
    @Expose @SerializedName("END_DATE")
    public String endDate;
    @Expose @SerializedName("FEE_FIXED_VALUE")
    public int feeFixedValue;
    /**
     * Stored as a float, which holds about seven significant digits, so 1.25 is exact but 0.1 is
     * kept as the nearest float value.
     */
    @Expose @SerializedName("FEE_PERCENTAGE_VALUE")
    public float feePercentageValue;
    /**
     * The field and its accessors keep the spelling feeValudeType while the JSON key is
     * FEE_VALUE_TYPE. Gson binds by field, so the accessor names play no part in decoding.
     */
    @Expose @SerializedName("FEE_VALUE_TYPE")
    public String feeValudeType;
    /**
     * This and the min and max bound fields are Strings. Gson accepts either a JSON string or a
     * JSON number here and stores the number's text, so 5000 becomes "5000".
     */
    @Expose @SerializedName("FEE_VALUE")
    public String feeValue;
    @Expose @SerializedName("ID")
    public String id;
    @Expose @SerializedName("MAX_DISCOUNT_VALUE")
    public String maxDiscountValue;
    @Expose @SerializedName("MAX_FEE_VALUE")
    public String maxFeeValue;
    @Expose @SerializedName("MIN_DISCOUNT_VALUE")
    public String minDiscountValue;
    @Expose @SerializedName("MIN_FEE_VALUE")
    public String minFeeValue;
    @Expose @SerializedName("NOTIFICATION")
    public int notification;
    @Expose @SerializedName("PARTNER_COLLECTION_EXTERNAL_ID")
    public String partnerCollectionExternalId;
    @Expose @SerializedName("PAYMENT_CONTROL")
    public String paymentControl;
    @Expose @SerializedName("SERVICE_CODE")
    public int serviceCode;
    @Expose @SerializedName("SERVICE_NAME")
    public String serviceName;
    @Expose @SerializedName("SERVICE_PROVIDER_CODE")
    public String serviceProviderCode;
    @Expose @SerializedName("SERVICE_PROVIDER_ID")
    public int serviceProviderId;
    @Expose @SerializedName("SERVICE_PROVIDER_NAME")
    public String serviceProviderName;
    @Expose @SerializedName("SERVICE_TERMINAL_ID")
    public int serviceTerminalId;
    /**
     * START_DATE and END_DATE are raw strings. No format is assumed or checked here, and nothing
     * ensures the start comes before the end.
     */
    @Expose @SerializedName("START_DATE")
    public String startDate;
    @Expose @SerializedName("STATUS")
    public int status;
    @Expose @SerializedName("TOP_VALUE")
    public int topValue;
    @Expose @SerializedName("TYPE")
    public int type;
    @Expose @SerializedName("USER_CLASS")
    public String userClass;
    @Expose @SerializedName("WALLET_PAYMENT_CONTROL")
    public String walletPaymentControl;

    /**
     * Getters return the field as stored. Because the fields are public, code can also change them
     * directly without going through the setters.
     */
    public int getBaseValue() {
        return baseValue;
    }

    public int getChannel() {
        return channel;
    }

    public double getDiscountValue() {
        return discountValue;
    }

    public int getDiscountValueType() {
        return discountValueType;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getFeeFixedValue() {
        return feeFixedValue;
    }

    public float getFeePercentageValue() {
        return feePercentageValue;
    }

    public String getFeeValudeType() {
        return feeValudeType;
    }

    public String getFeeValue() {
        return feeValue;
    }

    public String getId() {
        return id;
    }

    public String getMaxDiscountValue() {
        return maxDiscountValue;
    }

    public String getMaxFeeValue() {
        return maxFeeValue;
    }

    public String getMinDiscountValue() {
        return minDiscountValue;
    }

    public String getMinFeeValue() {
        return minFeeValue;
    }

    public int getNotification() {
        return notification;
    }

    public String getPartnerCollectionExternalId() {
        return partnerCollectionExternalId;
    }

    public String getPaymentControl() {
        return paymentControl;
    }

    public int getServiceCode() {
        return serviceCode;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public int getServiceProviderId() {
        return serviceProviderId;
    }

    public String getServiceProviderName() {
        return serviceProviderName;
    }

    public int getServiceTerminalId() {
        return serviceTerminalId;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getStatus() {
        return status;
    }

    public int getTopValue() {
        return topValue;
    }

    public int getType() {
        return type;
    }

    public String getUserClass() {
        return userClass;
    }

    public String getWalletPaymentControl() {
        return walletPaymentControl;
    }

    /**
     * Setters assign without validation, so negative amounts, null strings and an end date before
     * the start date are all accepted.
     */
    public void setBaseValue(int baseValue) {
        this.baseValue = baseValue;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setDiscountValue(double discountValue) {
        this.discountValue = discountValue;
    }

    public void setDiscountValueType(int discountValueType) {
        this.discountValueType = discountValueType;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFeeFixedValue(int feeFixedValue) {
        this.feeFixedValue = feeFixedValue;
    }

    public void setFeePercentageValue(float feePercentageValue) {
        this.feePercentageValue = feePercentageValue;
    }

    public void setFeeValudeType(String feeValudeType) {
        this.feeValudeType = feeValudeType;
    }

    public void setFeeValue(String feeValue) {
        this.feeValue = feeValue;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaxDiscountValue(String maxDiscountValue) {
        this.maxDiscountValue = maxDiscountValue;
    }

    public void setMaxFeeValue(String maxFeeValue) {
        this.maxFeeValue = maxFeeValue;
    }

    public void setMinDiscountValue(String minDiscountValue) {
        this.minDiscountValue = minDiscountValue;
    }

    public void setMinFeeValue(String minFeeValue) {
        this.minFeeValue = minFeeValue;
    }

    public void setNotification(int notification) {
        this.notification = notification;
    }

    public void setPartnerCollectionExternalId(String partnerCollectionExternalId) {
        this.partnerCollectionExternalId = partnerCollectionExternalId;
    }

    public void setPaymentControl(String paymentControl) {
        this.paymentControl = paymentControl;
    }

    public void setServiceCode(int serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceProviderCode(String serviceProviderCode) {
        this.serviceProviderCode = serviceProviderCode;
    }

    public void setServiceProviderId(int serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public void setServiceProviderName(String serviceProviderName) {
        this.serviceProviderName = serviceProviderName;
    }

    public void setServiceTerminalId(int serviceTerminalId) {
        this.serviceTerminalId = serviceTerminalId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTopValue(int topValue) {
        this.topValue = topValue;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserClass(String userClass) {
        this.userClass = userClass;
    }

    public void setWalletPaymentControl(String walletPaymentControl) {
        this.walletPaymentControl = walletPaymentControl;
    }
}
