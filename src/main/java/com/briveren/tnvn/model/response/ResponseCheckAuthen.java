/*
 * Extends BaseResponse with authentication fields that Gson reads: an int "vinaphone" value, a
 * "mytv" string array, and the "id_token" and "refresh_token" strings. Setters let code replace
 * any of them after parsing.
 */
package com.briveren.tnvn.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseCheckAuthen extends BaseResponse {

    /**
     * An int, so a reply without this key leaves 0.
     */
    @Expose
    @SerializedName("vinaphone")
    public int vinaphone;

    @Expose
    @SerializedName("mytv")
    public String[] mytv;

    @Expose
    @SerializedName("id_token")
    public String id_token;

    @Expose
    @SerializedName("refresh_token")
    public String refresh_token;

    public String getId_token() {
        return id_token;
    }

    /**
     * Returns the array itself, not a copy, so writes into it change this object.
     */
    public String[] getMytv() {
        return mytv;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public int getVinaphone() {
        return vinaphone;
    }

    public void setId_token(String id_token) {
        this.id_token = id_token;
    }

    public void setMytv(String[] mytv) {
        this.mytv = mytv;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setVinaphone(int vinaphone) {
        this.vinaphone = vinaphone;
    }

}
