/*
 * Holds one bill entry as a plain data object whose public fields map to upper-case JSON keys
 * through Gson's @SerializedName, so Gson can fill it from a response body or write it back. Every
 * value is kept as a raw string, including amounts, ranges, fee, month and dates, and nothing here
 * parses, validates or compares them. It is the element type of InquirePartnerFinanceResponse's
 * bill list. The getters and setters only read and write the same public fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.finance;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The annotation hides the warning about the missing serialVersionUID. Java serialization then
 * derives the ID from the class shape, so adding, removing or retyping a field stops old
 * serialized instances from being read back.
 */
@SuppressWarnings("serial")
public class FinanceBillDetail implements Serializable {
    @Expose
    @SerializedName("ID_NO")
    public String iDNO;

    @Expose
    @SerializedName("CUSTOMER_NAME")
    public String cUSTOMERNAME;

    @Expose
    @SerializedName("BILLID")
    public String bILLID;

    @Expose
    @SerializedName("CONTRACT_NO")
    public String cONTRACTNO;

    /**
     * The amounts stay as strings exactly as received. Any arithmetic, or any comparison against
     * MIN_AMOUNT or the range fields, must parse them first and cope with null or non-numeric
     * text.
     */
    @Expose
    @SerializedName("CURRENT_AMOUNT_NEED_PAYMENT")
    public String cURRENTAMOUNTNEEDPAYMENT;

    @Expose
    @SerializedName("MIN_AMOUNT")
    public String mINAMOUNT;

    @Expose
    @SerializedName("MAX_RANGE")
    public String mAXRANGE;

    @Expose
    @SerializedName("MIN_RANGE")
    public String mINRANGE;

    @Expose
    @SerializedName("CURRENT_PAYMENT_EXPIRE")
    public String cURRENTPAYMENTEXPIRE;

    @Expose
    @SerializedName("TOTAL_AMOUNT")
    public String tOTALAMOUNT;

    @Expose
    @SerializedName("FEE")
    public String fEE;

    @Expose
    @SerializedName("OWE_AMOUNT")
    public String oWEAMOUNT;

    @Expose
    @SerializedName("MONTH")
    public String mONTH;

    @Expose
    @SerializedName("EXPIRE_DATE")
    public String eXPIREDATE;

    /**
     * The no-argument constructor leaves every field null; Gson can use it to create instances
     * while reading JSON.
     */
    public FinanceBillDetail() {
    }

    /**
     * Assigns the fourteen arguments to the fields of the same names. All of them are strings, so
     * swapping two arguments compiles and silently puts the values in the wrong fields.
     */
    public FinanceBillDetail(String iDNO, String cUSTOMERNAME, String bILLID, String cONTRACTNO, String cURRENTAMOUNTNEEDPAYMENT, String mINAMOUNT, String mAXRANGE, String mINRANGE, String cURRENTPAYMENTEXPIRE, String tOTALAMOUNT, String fEE, String oWEAMOUNT, String mONTH, String eXPIREDATE) {
        this.iDNO = iDNO;
        this.cUSTOMERNAME = cUSTOMERNAME;
        this.bILLID = bILLID;
        this.cONTRACTNO = cONTRACTNO;
        this.cURRENTAMOUNTNEEDPAYMENT = cURRENTAMOUNTNEEDPAYMENT;
        this.mINAMOUNT = mINAMOUNT;
        this.mAXRANGE = mAXRANGE;
        this.mINRANGE = mINRANGE;
        this.cURRENTPAYMENTEXPIRE = cURRENTPAYMENTEXPIRE;
        this.tOTALAMOUNT = tOTALAMOUNT;
        this.fEE = fEE;
        this.oWEAMOUNT = oWEAMOUNT;
        this.mONTH = mONTH;
        this.eXPIREDATE = eXPIREDATE;
    }

    /**
     * Bean-style accessors over the public fields, with no checks or copying; any key absent from
     * the parsed JSON reads back as null.
     */
    public String getBILLID() {
        return this.bILLID;
    }

    public String getCONTRACTNO() {
        return this.cONTRACTNO;
    }

    public String getCURRENTAMOUNTNEEDPAYMENT() {
        return this.cURRENTAMOUNTNEEDPAYMENT;
    }

    public String getCURRENTPAYMENTEXPIRE() {
        return this.cURRENTPAYMENTEXPIRE;
    }

    public String getCUSTOMERNAME() {
        return this.cUSTOMERNAME;
    }

    public String getEXPIREDATE() {
        return this.eXPIREDATE;
    }

    public String getFEE() {
        return this.fEE;
    }

    public String getIDNO() {
        return this.iDNO;
    }

    public String getMAXRANGE() {
        return this.mAXRANGE;
    }

    public String getMINAMOUNT() {
        return this.mINAMOUNT;
    }

    public String getMINRANGE() {
        return this.mINRANGE;
    }

    public String getMONTH() {
        return this.mONTH;
    }

    public String getOWEAMOUNT() {
        return this.oWEAMOUNT;
    }

    public String getTOTALAMOUNT() {
        return this.tOTALAMOUNT;
    }

    public void setBILLID(String bILLID) {
        this.bILLID = bILLID;
    }

    public void setCONTRACTNO(String cONTRACTNO) {
        this.cONTRACTNO = cONTRACTNO;
    }

    public void setCURRENTAMOUNTNEEDPAYMENT(String cURRENTAMOUNTNEEDPAYMENT) {
        this.cURRENTAMOUNTNEEDPAYMENT = cURRENTAMOUNTNEEDPAYMENT;
    }

    public void setCURRENTPAYMENTEXPIRE(String cURRENTPAYMENTEXPIRE) {
        this.cURRENTPAYMENTEXPIRE = cURRENTPAYMENTEXPIRE;
    }

    public void setCUSTOMERNAME(String cUSTOMERNAME) {
        this.cUSTOMERNAME = cUSTOMERNAME;
    }

    public void setEXPIREDATE(String eXPIREDATE) {
        this.eXPIREDATE = eXPIREDATE;
    }

    public void setFEE(String fEE) {
        this.fEE = fEE;
    }

    public void setIDNO(String iDNO) {
        this.iDNO = iDNO;
    }

    public void setMAXRANGE(String mAXRANGE) {
        this.mAXRANGE = mAXRANGE;
    }

    public void setMINAMOUNT(String mINAMOUNT) {
        this.mINAMOUNT = mINAMOUNT;
    }

    public void setMINRANGE(String mINRANGE) {
        this.mINRANGE = mINRANGE;
    }

    public void setMONTH(String mONTH) {
        this.mONTH = mONTH;
    }

    public void setOWEAMOUNT(String oWEAMOUNT) {
        this.oWEAMOUNT = oWEAMOUNT;
    }

    public void setTOTALAMOUNT(String tOTALAMOUNT) {
        this.tOTALAMOUNT = tOTALAMOUNT;
    }
}
