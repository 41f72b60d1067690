/*
 * Holds a response made of a response code, two descriptions, a partner code, request and response
 * transaction ids, a list of CardDetail, a date-time string and a secure code. Gson annotations
 * map each field to an upper-case JSON key. Instances are filled either reflectively through the
 * no-argument constructor or all at once through the nine-argument constructor, and then read back
 * through plain getters. Nothing is validated or derived.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.finance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;

import java.io.Serializable;
import java.util.ArrayList;

public class ReliefDebtPartnerFinanceResponse implements Serializable {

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
    @Expose
    @SerializedName("TRANS_REQUEST_ID")
    public String tRANSREQUESTID;
    @Expose
    @SerializedName("TRANS_RESPONSE_ID")
    public String tRANSRESPONSEID;
    /**
     * Starts null and stays null when the JSON has no CARD_DETAILS key, so readers must null-check
     * it before iterating; an empty JSON array gives an empty list instead.
     */
    @Expose
    @SerializedName("CARD_DETAILS")
    public ArrayList<CardDetail> cARDDETAILS = null;
    @Expose
    @SerializedName("TRANS_DATE_TIME")
    public String tRANSDATETIME;
    @Expose
    @SerializedName("SECURE_CODE")
    public String sECURECODE;

    /**
     * Leaves every field null until a setter or a reflective deserializer fills it.
     */
    public ReliefDebtPartnerFinanceResponse() {

    }

    /**
     * The list argument is stored by reference, so later changes to the caller's list show through
     * getCARDDETAILS.
     */
    public ReliefDebtPartnerFinanceResponse(String rESPONSECODE, String dESCRIPTION, String pARTNERCODE, String pARTNERDESCRIPTION, String tRANSREQUESTID, String tRANSRESPONSEID, ArrayList<CardDetail> cARDDETAILS, String tRANSDATETIME, String sECURECODE) {
        this.rESPONSECODE = rESPONSECODE;
        this.dESCRIPTION = dESCRIPTION;
        this.pARTNERCODE = pARTNERCODE;
        this.pARTNERDESCRIPTION = pARTNERDESCRIPTION;
        this.tRANSREQUESTID = tRANSREQUESTID;
        this.tRANSRESPONSEID = tRANSRESPONSEID;
        this.cARDDETAILS = cARDDETAILS;
        this.tRANSDATETIME = tRANSDATETIME;
        this.sECURECODE = sECURECODE;
    }

    public ArrayList<CardDetail> getCARDDETAILS() {
        return cARDDETAILS;
    }

    public String getDESCRIPTION() {
        return dESCRIPTION;
    }

    public String getPARTNERCODE() {
        return pARTNERCODE;
    }

    public String getPARTNERDESCRIPTION() {
        return pARTNERDESCRIPTION;
    }

    public String getRESPONSECODE() {
        return rESPONSECODE;
    }

    public String getSECURECODE() {
        return sECURECODE;
    }

    public String getTRANSDATETIME() {
        return tRANSDATETIME;
    }

    public String getTRANSREQUESTID() {
        return tRANSREQUESTID;
    }

    public String getTRANSRESPONSEID() {
        return tRANSRESPONSEID;
    }

    /**
     * Replaces the list reference; passing null restores the same state as a response without
     * CARD_DETAILS.
     */
    public void setCARDDETAILS(ArrayList<CardDetail> cARDDETAILS) {
        this.cARDDETAILS = cARDDETAILS;
    }

    public void setDESCRIPTION(String dESCRIPTION) {
        this.dESCRIPTION = dESCRIPTION;
    }

    public void setPARTNERCODE(String pARTNERCODE) {
        this.pARTNERCODE = pARTNERCODE;
    }

    public void setPARTNERDESCRIPTION(String pARTNERDESCRIPTION) {
        this.pARTNERDESCRIPTION = pARTNERDESCRIPTION;
    }

    public void setRESPONSECODE(String rESPONSECODE) {
        this.rESPONSECODE = rESPONSECODE;
    }

    public void setSECURECODE(String sECURECODE) {
        this.sECURECODE = sECURECODE;
    }

    public void setTRANSDATETIME(String tRANSDATETIME) {
        this.tRANSDATETIME = tRANSDATETIME;
    }

    public void setTRANSREQUESTID(String tRANSREQUESTID) {
        this.tRANSREQUESTID = tRANSREQUESTID;
    }

    public void setTRANSRESPONSEID(String tRANSRESPONSEID) {
        this.tRANSRESPONSEID = tRANSRESPONSEID;
    }

}
