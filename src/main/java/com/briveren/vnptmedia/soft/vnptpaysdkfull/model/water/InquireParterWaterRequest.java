/*
 * Water-bill inquiry request with eleven string fields, each bound by @SerializedName and @Expose
 * to an upper-case JSON key equal to its name. Fields are set through the eleven-argument
 * constructor, through setters whose names drop the underscores (setBILLMONTH writes BILL_MONTH),
 * or directly because they are public. Nothing formats or checks the values, and a default Gson
 * omits null fields from its output. Its fields and keys match InquirePartnerWaterRequest in the
 * same package, so JSON written from either class parses into the other.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * There is no explicit serialVersionUID, so any change to the field set alters the JVM-derived one
 * and breaks reading earlier serialized copies.
 */
public class InquireParterWaterRequest implements Serializable {

    /**
     * The key equals the field name, so the annotation keeps the JSON key fixed even if the Java
     * field is renamed.
     */
    @SerializedName("ACTION")
    @Expose
    public String ACTION;
    @SerializedName("VERSION")
    @Expose
    public String VERSION;
    @SerializedName("PARTNER_ID")
    @Expose
    public String PARTNER_ID;
    @SerializedName("SERVICE_ID")
    @Expose
    public String SERVICE_ID;
    @SerializedName("SERVICE_PROVIDER_ID")
    @Expose
    public String SERVICE_PROVIDER_ID;
    @SerializedName("PAYMENT_CODE")
    @Expose
    public String PAYMENT_CODE;
    @SerializedName("CHANNEL_ID")
    @Expose
    public String CHANNEL_ID;
    /**
     * Free-form string; no month format is enforced here, so whatever layout the caller supplies
     * is sent unchanged.
     */
    @SerializedName("BILL_MONTH")
    @Expose
    public String BILL_MONTH;
    /**
     * Neither generated nor defaulted here; each request carries exactly what the caller sets,
     * including null.
     */
    @SerializedName("TRANS_REQUEST_ID")
    @Expose
    public String TRANS_REQUEST_ID;
    /**
     * Stored as text with no parsing, so the date-time layout is entirely up to the caller.
     */
    @SerializedName("TRANS_DATE_TIME")
    @Expose
    public String TRANS_DATE_TIME;
    /**
     * Copied verbatim; nothing here derives it from the other fields, so later changes to them do
     * not update it.
     */
    @SerializedName("SECURE_CODE")
    @Expose
    public String SECURE_CODE;

    /**
     * Gson uses this constructor when parsing, and fields whose keys are absent stay null.
     */
    public InquireParterWaterRequest() {
    }

    /**
     * Eleven String parameters in field order; swapping two arguments, such as TRANS_REQUEST_ID
     * and TRANS_DATE_TIME, compiles and fills the wrong keys.
     */
    public InquireParterWaterRequest(String ACTION, String VERSION, String PARTNER_ID, String SERVICE_ID, String SERVICE_PROVIDER_ID, String PAYMENT_CODE, String CHANNEL_ID, String BILL_MONTH, String TRANS_REQUEST_ID, String TRANS_DATE_TIME, String SECURE_CODE) {
        this.ACTION = ACTION;
        this.VERSION = VERSION;
        this.PARTNER_ID = PARTNER_ID;
        this.SERVICE_ID = SERVICE_ID;
        this.SERVICE_PROVIDER_ID = SERVICE_PROVIDER_ID;
        this.PAYMENT_CODE = PAYMENT_CODE;
        this.CHANNEL_ID = CHANNEL_ID;
        this.BILL_MONTH = BILL_MONTH;
        this.TRANS_REQUEST_ID = TRANS_REQUEST_ID;
        this.TRANS_DATE_TIME = TRANS_DATE_TIME;
        this.SECURE_CODE = SECURE_CODE;
    }

    public String getACTION() {
        return ACTION;
    }

    public String getBILLMONTH() {
        return BILL_MONTH;
    }

    public String getCHANNELID() {
        return CHANNEL_ID;
    }

    public String getPARTNERID() {
        return PARTNER_ID;
    }

    public String getPAYMENTCODE() {
        return PAYMENT_CODE;
    }

    public String getSECURECODE() {
        return SECURE_CODE;
    }

    public String getSERVICEID() {
        return SERVICE_ID;
    }

    public String getSERVICEPROVIDERID() {
        return SERVICE_PROVIDER_ID;
    }

    public String getTRANSDATETIME() {
        return TRANS_DATE_TIME;
    }

    public String getTRANSREQUESTID() {
        return TRANS_REQUEST_ID;
    }

    public String getVERSION() {
        return VERSION;
    }

    /**
     * A setter called after construction changes the same field Gson serializes, so the last write
     * before serialization wins.
     */
    public void setACTION(String ACTION) {
        this.ACTION = ACTION;
    }

    public void setBILLMONTH(String BILL_MONTH) {
        this.BILL_MONTH = BILL_MONTH;
    }

    public void setCHANNELID(String CHANNEL_ID) {
        this.CHANNEL_ID = CHANNEL_ID;
    }

    public void setPARTNERID(String PARTNER_ID) {
        this.PARTNER_ID = PARTNER_ID;
    }

    public void setPAYMENTCODE(String PAYMENT_CODE) {
        this.PAYMENT_CODE = PAYMENT_CODE;
    }

    public void setSECURECODE(String SECURE_CODE) {
        this.SECURE_CODE = SECURE_CODE;
    }

    public void setSERVICEID(String SERVICE_ID) {
        this.SERVICE_ID = SERVICE_ID;
    }

    public void setSERVICEPROVIDERID(String SERVICE_PROVIDER_ID) {
        this.SERVICE_PROVIDER_ID = SERVICE_PROVIDER_ID;
    }

    public void setTRANSDATETIME(String TRANS_DATE_TIME) {
        this.TRANS_DATE_TIME = TRANS_DATE_TIME;
    }

    public void setTRANSREQUESTID(String TRANS_REQUEST_ID) {
        this.TRANS_REQUEST_ID = TRANS_REQUEST_ID;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

}
