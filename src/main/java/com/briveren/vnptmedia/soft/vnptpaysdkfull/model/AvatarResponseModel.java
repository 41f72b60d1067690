package com.briveren.vnptmedia.soft.vnptpaysdkfull.model;

/** Answer of user/updateAvatar_V300: error code/description and, on "00", the new avatar path. */
public class AvatarResponseModel {
    public String errorCode;
    public String errorDescription;
    public AvatarResponseData data;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public AvatarResponseData getData() {
        return data;
    }
}
