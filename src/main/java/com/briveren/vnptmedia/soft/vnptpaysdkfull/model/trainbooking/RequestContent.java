/*
 * Carries four strings as one request payload: client time, app version, data version and
 * platform. It can be built empty and filled through setters, or filled at once by the
 * four-argument constructor.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

public class RequestContent implements Serializable {
    public String ClientTime;
    public String CurrentAppVersion;
    public String CurrentDataVersion;
    public String Platform;

    /**
     * Leaves every field null, so each value must be set before the object is read.
     */
    public RequestContent() {
    }

    /**
     * Arguments are stored in field order. All four are String, so a swapped pair still compiles,
     * and call sites must keep this exact order.
     */
    public RequestContent(String clientTime, String currentAppVersion, String currentDataVersion, String platform) {
        ClientTime = clientTime;
        CurrentAppVersion = currentAppVersion;
        CurrentDataVersion = currentDataVersion;
        Platform = platform;
    }

    public String getClientTime() {
        return ClientTime;
    }

    public String getCurrentAppVersion() {
        return CurrentAppVersion;
    }

    public String getCurrentDataVersion() {
        return CurrentDataVersion;
    }

    public String getPlatform() {
        return Platform;
    }

    public void setClientTime(String clientTime) {
        ClientTime = clientTime;
    }

    public void setCurrentAppVersion(String currentAppVersion) {
        CurrentAppVersion = currentAppVersion;
    }

    public void setCurrentDataVersion(String currentDataVersion) {
        CurrentDataVersion = currentDataVersion;
    }

    public void setPlatform(String platform) {
        Platform = platform;
    }
}
