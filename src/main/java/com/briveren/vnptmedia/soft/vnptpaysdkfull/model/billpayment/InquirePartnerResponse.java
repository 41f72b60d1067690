/*
 * Inquiry response holding nine strings, each tagged with both a @JsonKey and a Jackson
 * @JsonProperty naming the same upper-case key. An instance can also be built positionally or read
 * from an Android Parcel. toString renders a JSON-shaped text of eight of the fields. The getters
 * and setters only read and write the public fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment;

import android.os.Parcel;

import app.json.JsonKey;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class InquirePartnerResponse implements Serializable {
    @JsonKey("RESPONSE_CODE") @JsonProperty("RESPONSE_CODE")
    public String responseCode;
    @JsonKey("DESCRIPTION") @JsonProperty("DESCRIPTION")
    public String description;
    @JsonKey("SECURE_CODE") @JsonProperty("SECURE_CODE")
    public String sercureCode;
    @JsonKey("TRANS_RESPONSE_ID") @JsonProperty("TRANS_RESPONSE_ID")
    public String transResponseId;
    @JsonKey("TRANS_REQUEST_ID") @JsonProperty("TRANS_REQUEST_ID")
    public String transRequestId;
    /**
     * OPTIONS is held as one string, and any structure inside it is left for callers to parse.
     */
    @JsonKey("OPTIONS") @JsonProperty("OPTIONS")
    public String options;
    @JsonKey("SERVICE_ID") @JsonProperty("SERVICE_ID")
    public String serviceId;
    @JsonKey("PAYMENT_CODE") @JsonProperty("PAYMENT_CODE")
    public String paymentCode;
    /**
     * The amount is text, so callers parse it before doing arithmetic.
     */
    @JsonKey("BILL_AMOUNT") @JsonProperty("BILL_AMOUNT")
    public String billAmount;

    /**
     * Jackson uses this constructor to create the object before setting fields from the JSON keys.
     */
    public InquirePartnerResponse() {
    }

    /**
     * All arguments are Strings taken by position, so they must follow the parameter list exactly;
     * swapping transResponseId and transRequestId, for instance, compiles and stores each in the
     * other field.
     */
    public InquirePartnerResponse(String responseCode, String description, String sercureCode, String transResponseId, String transRequestId, String options, String serviceId, String paymentCode, String billAmount) {
        this.responseCode = responseCode;
        this.description = description;
        this.sercureCode = sercureCode;
        this.transResponseId = transResponseId;
        this.transRequestId = transRequestId;
        this.options = options;
        this.serviceId = serviceId;
        this.paymentCode = paymentCode;
        this.billAmount = billAmount;
    }

    /**
     * Reads nine strings in a fixed order, each readString taking the next value. The writer must
     * have written them in this same order, or a missing or reordered value shifts every later
     * field.
     */
    public InquirePartnerResponse(Parcel parcel) {
        this.responseCode = parcel.readString();
        this.description = parcel.readString();
        this.sercureCode = parcel.readString();
        this.transResponseId = parcel.readString();
        this.transRequestId = parcel.readString();
        this.options = parcel.readString();
        this.serviceId = parcel.readString();
        this.paymentCode = parcel.readString();
        this.billAmount = parcel.readString();
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSercureCode() {
        return sercureCode;
    }

    public void setSercureCode(String sercureCode) {
        this.sercureCode = sercureCode;
    }

    public String getTransResponseId() {
        return transResponseId;
    }

    public void setTransResponseId(String transResponseId) {
        this.transResponseId = transResponseId;
    }

    public String getTransRequestId() {
        return transRequestId;
    }

    public void setTransRequestId(String transRequestId) {
        this.transRequestId = transRequestId;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    /**
     * Builds JSON-shaped text by plain concatenation in this key order, leaving out sercureCode. A
     * null field appears as the text null inside quotes. For example, with responseCode "A1" and
     * every other field null, the output is
     * {"TRANS_RESPONSE_ID":"null","RESPONSE_CODE":"A1","OPTIONS":"null",...,"DESCRIPTION":"null"}.
     */
    @Override
    public String toString() {
        return new StringBuilder()
                .append("{\"TRANS_RESPONSE_ID\":\"")
                .append(transResponseId)
                .append("\",\"RESPONSE_CODE\":\"")
                .append(responseCode)
                .append("\",\"OPTIONS\":\"")
                .append(options)
                .append("\",\"BILL_AMOUNT\":\"")
                .append(billAmount)
                .append("\",\"PAYMENT_CODE\":\"")
                .append(paymentCode)
                .append("\",\"TRANS_REQUEST_ID\":\"")
                .append(transRequestId)
                .append("\",\"SERVICE_ID\":\"")
                .append(serviceId)
                .append("\",\"DESCRIPTION\":\"")
                .append(description)
                .append("\"}")
                .toString();
    }
}
