/*
 * Gson-mapped response for the bank list fetched without a token: errorCode and errorDescription
 * strings plus data, a list of Bank objects. The no-argument constructor builds an empty instance,
 * and the three-argument one sets all fields at once. getData returns the stored list itself,
 * which is null when the response had no data key.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.forgetpass;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetListBankNoTokenResponse {
    @SerializedName("errorCode")
    @Expose
    public String errorCode;
    @SerializedName("errorDescription")
    @Expose
    public String errorDescription;
    @SerializedName("data")
    @Expose
    public ArrayList<Bank> data;

    public GetListBankNoTokenResponse() {
    }

    public GetListBankNoTokenResponse(String errorCode, String errorDescription, ArrayList<Bank> data) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.data = data;
    }

    public ArrayList<Bank> getData() {
        return this.data;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public String getErrorDescription() {
        return this.errorDescription;
    }

    public void setData(ArrayList<Bank> data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }
}
