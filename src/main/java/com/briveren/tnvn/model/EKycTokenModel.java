package com.briveren.tnvn.model;

import com.google.gson.annotations.SerializedName;

/**
 * Access token of the identity-check service.
 */
public class EKycTokenModel {
    @SerializedName("accessToken")
    public String accessToken;
    @SerializedName("tokenId")
    public String tokenId;
    @SerializedName("tokenKey")
    public String tokenKey;

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getTokenKey() {
        return tokenKey;
    }
}
