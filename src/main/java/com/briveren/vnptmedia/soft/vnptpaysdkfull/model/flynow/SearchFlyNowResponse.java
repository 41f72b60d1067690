/*
 * Pairs a list of DataSearchFlightObject results with an error flag, an error code and an error
 * message. SearchFlyResponse nests one of these as its data field.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchFlyNowResponse implements Serializable {
    /**
     * Starts as an empty ArrayList, so getData on a new instance returns an empty list rather than
     * null; setData can still replace it with null.
     */
    public List<DataSearchFlightObject> Data = new ArrayList<>();
    public boolean IsError;
    public String ErrorCode;
    public String Error;

    public List<DataSearchFlightObject> getData() {
        return Data;
    }

    public String getError() {
        return Error;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    /**
     * The getter is named isIsError: the is prefix added to the field name IsError.
     */
    public boolean isIsError() {
        return IsError;
    }

    public void setData(List<DataSearchFlightObject> data) {
        Data = data;
    }

    public void setError(String error) {
        Error = error;
    }

    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    public void setIsError(boolean isError) {
        IsError = isError;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("SearchFlyNowResponse{");
        // The list is appended through its own toString, which calls toString on each element.
        stringBuilder.append("Data=").append(Data);
        stringBuilder.append(", IsError=").append(IsError);
        stringBuilder.append(", ErrorCode=").append(ErrorCode);
        stringBuilder.append(", Error=").append(Error);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
