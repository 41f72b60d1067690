/*
 * Holds a response decoded from JSON with Gson: base64 data, a signature string, a log id, a
 * status code and a nested detail object.
 */
package com.briveren.tnvn.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;

public class EKycResultModel {
    @Expose
    @SerializedName("dataBase64")
    public String dataBase64;

    @Expose
    @SerializedName("dataSign")
    public String dataSign;

    /**
     * The JSON key is "object" while the Java name is detail; the annotation, not the field name,
     * decides which key is read.
     */
    @Expose
    @SerializedName("object")
    public EKycResultDetailModel detail;

    @Expose
    @SerializedName("logID")
    public String logID;

    @Expose
    @SerializedName("statusCode")
    public String statusCode;

    public String getDataBase64() {
        return dataBase64;
    }

    public String getDataSign() {
        return dataSign;
    }

    public EKycResultDetailModel getDetail() {
        return detail;
    }

    public String getLogID() {
        return logID;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setDataBase64(String dataBase64) {
        this.dataBase64 = dataBase64;
    }

    public void setDataSign(String dataSign) {
        this.dataSign = dataSign;
    }

    public void setDetail(EKycResultDetailModel detail) {
        this.detail = detail;
    }

    public void setLogID(String logID) {
        this.logID = logID;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        // Serializes this model to JSON
        return new Gson().toJson(this);
    }
}
