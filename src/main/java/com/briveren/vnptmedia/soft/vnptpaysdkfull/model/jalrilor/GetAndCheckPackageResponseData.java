/*
 * Carries the inner payload of a package check: an errorCode, a message, a requestId, a nested
 * GetAndCheckPackageResponseDataResult and the package string held in pack. Fields are public and
 * mirrored by plain accessors; absent values stay null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.jalrilor;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAndCheckPackageResponseData implements Serializable {
    public String errorCode;

    public String message;
    public String requestId;
    public GetAndCheckPackageResponseDataResult result;
    @SerializedName("package")
    @Expose
    public String pack;

    public String getPack() {
        return pack;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public GetAndCheckPackageResponseDataResult getResult() {
        return result;
    }

    public void setResult(GetAndCheckPackageResponseDataResult result) {
        this.result = result;
    }

}
