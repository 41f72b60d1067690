/*
 * Token bundle of a JWT, a refresh token and an access token. It is serialized by Gson under keys
 * matching the field names and built in one step by its three-argument constructor.
 */
package com.briveren.tnvn.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginPostModel extends com.briveren.tnvn.model.BaseModel {

    /**
     * Argument order is jwt, refreshToken, accessToken; all three are Strings, so swapped
     * arguments compile without complaint.
     */
    public LoginPostModel(String jwt, String refreshToken, String accessToken) {
        this.jwt = jwt;
        this.refreshToken = refreshToken;
        this.accessToken = accessToken;
    }

    @Expose
    @SerializedName("jwt")
    public String jwt;

    @Expose
    @SerializedName("refreshToken")
    public String refreshToken;

    @Expose
    @SerializedName("accessToken")
    public String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getJwt() {
        return jwt;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setJwt(String jwt) {
        this.jwt = jwt;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
