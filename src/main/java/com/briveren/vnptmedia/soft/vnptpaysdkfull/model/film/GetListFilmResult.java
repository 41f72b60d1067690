/*
 * Wraps the list of Film records found under the JSON key result inside GetListFilmResponse.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetListFilmResult implements Serializable {
    /**
     * Starts null and stays null when the key is missing, so an absent list differs from an empty
     * one.
     */
    @Expose
    @SerializedName("result")
    public ArrayList<Film> result = null;

    public GetListFilmResult(ArrayList<Film> result) {
        this.result = result;
    }

    public GetListFilmResult() {
    }

    public ArrayList<Film> getResult() {
        return result;
    }

    public void setResult(ArrayList<Film> result) {
        this.result = result;
    }
}
