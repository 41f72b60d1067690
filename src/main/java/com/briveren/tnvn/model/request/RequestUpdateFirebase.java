/*
 * Payload of seven strings: id, msisdn, deviceId, deviceInfo, deviceOs, fcmToken and userName.
 * Gson writes them under the keys in each SerializedName. The only constructor takes all seven, so
 * no setter call is needed before sending, though each field can still be replaced.
 */
package com.briveren.tnvn.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestUpdateFirebase {
    @Expose
    @SerializedName("deviceId")
    public String deviceId;

    @Expose
    @SerializedName("id")
    public String id;


    @Expose
    @SerializedName("msisdn")
    public String msisdn;

    @Expose
    @SerializedName("fcmToken")
    public String fcmToken;

    @Expose
    @SerializedName("deviceInfo")
    public String deviceInfo;

    @Expose
    @SerializedName("deviceOs")
    public String deviceOs;

    @Expose
    @SerializedName("userName")
    public String userName;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public String getDeviceOs() {
        return deviceOs;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public String getId() {
        return id;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getUserName() {
        return userName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setDeviceOs(String deviceOs) {
        this.deviceOs = deviceOs;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Parameter order (id, msisdn, deviceId, deviceInfo, deviceOs, fcmToken, userName) differs
     * from the field declaration order, which starts with deviceId. The body assigns by name, so
     * only this parameter order matters to callers. All seven are strings, so a positional mix-up
     * compiles without error. For example, passing the device id first stores it in id.
     */
    public RequestUpdateFirebase(String id, String msisdn, String deviceId, String deviceInfo, String deviceOs, String fcmToken, String userName) {
        this.deviceId = deviceId;
        this.id = id;
        this.msisdn = msisdn;
        this.deviceInfo = deviceInfo;
        this.deviceOs = deviceOs;
        this.fcmToken = fcmToken;
        this.userName = userName;
    }

}
