package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the cinema service's get-seat-data call (FilmServiceCommon.getSeatData), laid out as the
 * other film replies: error code and description, secure code, and the seat data.
 */
public class GetSeatFilmResponse implements Serializable {
    @Expose
    @SerializedName("errorCode")
    public String errorCode;
    @Expose
    @SerializedName("errorDescription")
    public String errorDescription;
    @Expose
    @SerializedName("secureCode")
    public String secureCode;
    @Expose
    @SerializedName("getSeatDataResponse")
    public GetSeatFilmResult getSeatDataResponse;

    public GetSeatFilmResponse() {
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public GetSeatFilmResult getGetSeatDataResponse() {
        return getSeatDataResponse;
    }
}
