/*
 * Carries the fields of a partner finance inquiry, keyed for JSON by Gson's @SerializedName with
 * upper-case underscore names. FinanceServiceCommon.inquireFinance reads it through the getters,
 * fills TRANS_DATE_TIME and SECURE_CODE itself, and builds its request body by hand, so the
 * annotations here do not shape what that method sends. Callers set the remaining fields before
 * calling it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.finance;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No serialVersionUID is declared, so the serialized form of this Serializable class depends on
 * its exact field layout.
 */
public class InquirePartnerFinanceRequest implements Serializable {
    @Expose
    @SerializedName("ACTION")
    public String ACTION;

    @Expose
    @SerializedName("VERSION")
    public String VERSION;

    @Expose
    @SerializedName("PARTNER_ID")
    public String PARTNER_ID;

    @Expose
    @SerializedName("SERVICE_ID")
    public String SERVICE_ID;

    @Expose
    @SerializedName("SERVICE_PROVIDER_ID")
    public String SERVICE_PROVIDER_ID;

    @Expose
    @SerializedName("PAYMENT_CODE")
    public String PAYMENT_CODE;

    /**
     * inquireFinance neither signs FINANCIAL_CODE nor puts it in the body, so a value set here
     * does not reach the server through that method.
     */
    @Expose
    @SerializedName("FINANCIAL_CODE")
    public String FINANCIAL_CODE;

    @Expose
    @SerializedName("CHANNEL_ID")
    public String CHANNEL_ID;

    @Expose
    @SerializedName("BILL_MONTH")
    public String BILL_MONTH;

    @Expose
    @SerializedName("TRANS_REQUEST_ID")
    public String TRANS_REQUEST_ID;

    /**
     * inquireFinance overwrites TRANS_DATE_TIME and SECURE_CODE on every call, so values a caller
     * sets in these two fields are discarded.
     */
    @Expose
    @SerializedName("TRANS_DATE_TIME")
    public String TRANS_DATE_TIME;

    @Expose
    @SerializedName("SECURE_CODE")
    public String SECURE_CODE;

    public InquirePartnerFinanceRequest() {
    }

    /**
     * Parameters follow the field declaration order, which differs from the pipe order used for
     * signing. All twelve are strings, so a swapped argument compiles silently.
     */
    public InquirePartnerFinanceRequest(String aCTION, String vERSION, String pARTNER_ID, String sERVICE_ID, String sERVICE_PROVIDER_ID, String pAYMENT_CODE, String fINANCIAL_CODE, String cHANNEL_ID, String bILL_MONTH, String tRANS_REQUEST_ID, String tRANS_DATE_TIME, String sECURE_CODE) {
        this.ACTION = aCTION;
        this.VERSION = vERSION;
        this.PARTNER_ID = pARTNER_ID;
        this.SERVICE_ID = sERVICE_ID;
        this.SERVICE_PROVIDER_ID = sERVICE_PROVIDER_ID;
        this.PAYMENT_CODE = pAYMENT_CODE;
        this.FINANCIAL_CODE = fINANCIAL_CODE;
        this.CHANNEL_ID = cHANNEL_ID;
        this.BILL_MONTH = bILL_MONTH;
        this.TRANS_REQUEST_ID = tRANS_REQUEST_ID;
        this.TRANS_DATE_TIME = tRANS_DATE_TIME;
        this.SECURE_CODE = sECURE_CODE;
    }

    /**
     * Accessor names drop the underscores of their fields, except getFINANCIAL_CODE and
     * setFINANCIAL_CODE, so search by field name when renaming.
     */
    public String getACTION() {
        return this.ACTION;
    }

    public String getBILLMONTH() {
        return this.BILL_MONTH;
    }

    public String getCHANNELID() {
        return this.CHANNEL_ID;
    }

    public String getFINANCIAL_CODE() {
        return this.FINANCIAL_CODE;
    }

    public String getPARTNERID() {
        return this.PARTNER_ID;
    }

    public String getPAYMENTCODE() {
        return this.PAYMENT_CODE;
    }

    public String getSECURECODE() {
        return this.SECURE_CODE;
    }

    public String getSERVICEID() {
        return this.SERVICE_ID;
    }

    public String getSERVICEPROVIDERID() {
        return this.SERVICE_PROVIDER_ID;
    }

    public String getTRANSDATETIME() {
        return this.TRANS_DATE_TIME;
    }

    public String getTRANSREQUESTID() {
        return this.TRANS_REQUEST_ID;
    }

    public String getVERSION() {
        return this.VERSION;
    }

    public void setACTION(String aCTION) {
        this.ACTION = aCTION;
    }

    public void setBILLMONTH(String bILL_MONTH) {
        this.BILL_MONTH = bILL_MONTH;
    }

    public void setCHANNELID(String cHANNEL_ID) {
        this.CHANNEL_ID = cHANNEL_ID;
    }

    public void setFINANCIAL_CODE(String fINANCIAL_CODE) {
        this.FINANCIAL_CODE = fINANCIAL_CODE;
    }

    public void setPARTNERID(String pARTNER_ID) {
        this.PARTNER_ID = pARTNER_ID;
    }

    public void setPAYMENTCODE(String pAYMENT_CODE) {
        this.PAYMENT_CODE = pAYMENT_CODE;
    }

    public void setSECURECODE(String sECURE_CODE) {
        this.SECURE_CODE = sECURE_CODE;
    }

    public void setSERVICEID(String sERVICE_ID) {
        this.SERVICE_ID = sERVICE_ID;
    }

    public void setSERVICEPROVIDERID(String sERVICE_PROVIDER_ID) {
        this.SERVICE_PROVIDER_ID = sERVICE_PROVIDER_ID;
    }

    public void setTRANSDATETIME(String tRANS_DATE_TIME) {
        this.TRANS_DATE_TIME = tRANS_DATE_TIME;
    }

    public void setTRANSREQUESTID(String tRANS_REQUEST_ID) {
        this.TRANS_REQUEST_ID = tRANS_REQUEST_ID;
    }

    public void setVERSION(String vERSION) {
        this.VERSION = vERSION;
    }
}
