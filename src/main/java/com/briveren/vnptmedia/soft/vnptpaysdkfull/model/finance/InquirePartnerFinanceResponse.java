/*
 * Models the reply to a partner finance inquiry: a response code and descriptions, request and
 * response identifiers, a bill amount, a secure code and a list of FinanceBillDetail entries. Gson
 * fills it by matching each @SerializedName key, including the nested BILL_DETAILS array, and the
 * getters and setters only expose the same public fields. Nothing here checks RESPONSE_CODE or
 * verifies SECURE_CODE; that is left to whatever code consumes the object.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.finance;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Without a declared serialVersionUID, Java serialization derives the ID from the class shape, so
 * field changes break reading instances stored earlier.
 */
@SuppressWarnings("serial")
public class InquirePartnerFinanceResponse implements Serializable {
    /**
     * Gson can build the typed list because the element type is declared on the field. The field
     * stays null when the JSON has no BILL_DETAILS key, while an empty JSON array gives an empty
     * list, so callers must null-check before iterating.
     */
    @Expose
    @SerializedName("BILL_DETAILS")
    public ArrayList<FinanceBillDetail> bILLDETAILS = null;

    @Expose
    @SerializedName("RESPONSE_CODE")
    public String rESPONSECODE;

    @Expose
    @SerializedName("DESCRIPTION")
    public String dESCRIPTION;

    @Expose
    @SerializedName("PARTNER_CODE")
    public String pARTNERCODE;

    @Expose
    @SerializedName("PARTNER_DESCRIPTION")
    public String pARTNERDESCRIPTION;

    /**
     * Uses the same key name as the request's TRANS_REQUEST_ID; nothing in this class compares the
     * two values.
     */
    @Expose
    @SerializedName("TRANS_REQUEST_ID")
    public String tRANSREQUESTID;

    @Expose
    @SerializedName("TRANS_RESPONSE_ID")
    public String tRANSRESPONSEID;

    @Expose
    @SerializedName("OPTIONS")
    public String oPTIONS;

    @Expose
    @SerializedName("SERVICE_ID")
    public String sERVICEID;

    @Expose
    @SerializedName("PAYMENT_CODE")
    public String pAYMENTCODE;

    /**
     * BILL_AMOUNT is a string like the amounts inside each FinanceBillDetail, and no relation
     * between it and the per-bill totals is checked here.
     */
    @Expose
    @SerializedName("BILL_AMOUNT")
    public String bILLAMOUNT;

    @Expose
    @SerializedName("SECURE_CODE")
    public String sECURECODE;

    public InquirePartnerFinanceResponse() {
    }

    /**
     * The constructor takes the bill list last, although its field is declared first. The list
     * reference is stored as given, so later changes to that list show through getBILLDETAILS.
     */
    public InquirePartnerFinanceResponse(String rESPONSECODE, String dESCRIPTION, String pARTNERCODE, String pARTNERDESCRIPTION, String tRANSREQUESTID, String tRANSRESPONSEID, String oPTIONS, String sERVICEID, String pAYMENTCODE, String bILLAMOUNT, String sECURECODE, ArrayList<FinanceBillDetail> bILLDETAILS) {
        this.rESPONSECODE = rESPONSECODE;
        this.dESCRIPTION = dESCRIPTION;
        this.pARTNERCODE = pARTNERCODE;
        this.pARTNERDESCRIPTION = pARTNERDESCRIPTION;
        this.tRANSREQUESTID = tRANSREQUESTID;
        this.tRANSRESPONSEID = tRANSRESPONSEID;
        this.oPTIONS = oPTIONS;
        this.sERVICEID = sERVICEID;
        this.pAYMENTCODE = pAYMENTCODE;
        this.bILLAMOUNT = bILLAMOUNT;
        this.sECURECODE = sECURECODE;
        this.bILLDETAILS = bILLDETAILS;
    }


    public String getBILLAMOUNT() {
        return this.bILLAMOUNT;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it alter this
     * response.
     */
    public ArrayList<FinanceBillDetail> getBILLDETAILS() {
        return this.bILLDETAILS;
    }

    public String getDESCRIPTION() {
        return this.dESCRIPTION;
    }

    public String getOPTIONS() {
        return this.oPTIONS;
    }

    public String getPARTNERCODE() {
        return this.pARTNERCODE;
    }

    public String getPARTNERDESCRIPTION() {
        return this.pARTNERDESCRIPTION;
    }

    public String getPAYMENTCODE() {
        return this.pAYMENTCODE;
    }

    public String getRESPONSECODE() {
        return this.rESPONSECODE;
    }

    public String getSECURECODE() {
        return this.sECURECODE;
    }

    public String getSERVICEID() {
        return this.sERVICEID;
    }

    public String getTRANSREQUESTID() {
        return this.tRANSREQUESTID;
    }

    public String getTRANSRESPONSEID() {
        return this.tRANSRESPONSEID;
    }

    public void setBILLAMOUNT(String bILLAMOUNT) {
        this.bILLAMOUNT = bILLAMOUNT;
    }

    public void setBILLDETAILS(ArrayList<FinanceBillDetail> bILLDETAILS) {
        this.bILLDETAILS = bILLDETAILS;
    }

    public void setDESCRIPTION(String dESCRIPTION) {
        this.dESCRIPTION = dESCRIPTION;
    }

    public void setOPTIONS(String oPTIONS) {
        this.oPTIONS = oPTIONS;
    }

    public void setPARTNERCODE(String pARTNERCODE) {
        this.pARTNERCODE = pARTNERCODE;
    }

    public void setPARTNERDESCRIPTION(String pARTNERDESCRIPTION) {
        this.pARTNERDESCRIPTION = pARTNERDESCRIPTION;
    }

    public void setPAYMENTCODE(String pAYMENTCODE) {
        this.pAYMENTCODE = pAYMENTCODE;
    }

    public void setRESPONSECODE(String rESPONSECODE) {
        this.rESPONSECODE = rESPONSECODE;
    }

    public void setSECURECODE(String sECURECODE) {
        this.sECURECODE = sECURECODE;
    }

    public void setSERVICEID(String sERVICEID) {
        this.sERVICEID = sERVICEID;
    }

    public void setTRANSREQUESTID(String tRANSREQUESTID) {
        this.tRANSREQUESTID = tRANSREQUESTID;
    }

    public void setTRANSRESPONSEID(String tRANSRESPONSEID) {
        this.tRANSRESPONSEID = tRANSRESPONSEID;
    }
}
