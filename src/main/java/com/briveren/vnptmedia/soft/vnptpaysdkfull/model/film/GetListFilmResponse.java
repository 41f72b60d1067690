/*
 * Receives the film list reply: Gson fills errorCode, errorDescription and secureCode from their
 * JSON keys and nests the films in a GetListFilmResult under getListFilmResponse. When the JSON
 * lacks that key the nested field stays null, so callers check it before reading the list.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetListFilmResponse implements Serializable {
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
    @SerializedName("getListFilmResponse")
    public GetListFilmResult getListFilmResponse;

    public GetListFilmResponse(String errorCode, String errorDescription, String secureCode, GetListFilmResult getListFilmResponse) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.secureCode = secureCode;
        this.getListFilmResponse = getListFilmResponse;
    }

    /**
     * Lets Gson create the object before filling whichever keys appear.
     */
    public GetListFilmResponse() {
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    /**
     * This accessor shares the field's name instead of using the get-prefixed form, so code reads
     * it through getListFilmResponse() while the setter is setGetListFilmResponse.
     */
    public GetListFilmResult getListFilmResponse() {
        return getListFilmResponse;
    }

    public void setGetListFilmResponse(GetListFilmResult getListFilmResponse) {
        this.getListFilmResponse = getListFilmResponse;
    }
}
