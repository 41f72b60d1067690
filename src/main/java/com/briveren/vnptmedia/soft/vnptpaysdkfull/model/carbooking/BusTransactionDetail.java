/*
 * Bundles the inputs for a bus reservation: the reserve and trip inputs, the user id, the wallet
 * id, and the app, device and platform strings. One constructor takes everything at once. The
 * no-argument constructor leaves the references null and walletId at 0.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class BusTransactionDetail implements Serializable{
    public TripInput tripInput;
    /**
     * The reservation input is named input, and getInput and setInput read and write this field.
     */
    public ReserveInput input;
    public String userId;
    /**
     * walletId is a primitive int, so a detail built without it reports 0 rather than null.
     */
    public int walletId;
    public String appInfo;
    public String deviceId;
    public String platform;


    /**
     * Takes ReserveInput before TripInput, the reverse of the field order. The three trailing
     * Strings (appInfo, deviceId, platform) can be swapped without a compile error.
     */
    public BusTransactionDetail(ReserveInput input,
                                TripInput tripInput, String userId,
                                int walletId, String appInfo,
                                String deviceId, String platform) {
        this.input = input;
        this.tripInput = tripInput;
        this.userId = userId;
        this.walletId = walletId;
        this.appInfo = appInfo;
        this.deviceId = deviceId;
        this.platform = platform;
    }

    public String getAppInfo() {
        return appInfo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public ReserveInput getInput() {
        return input;
    }

    public String getPlatform() {
        return platform;
    }

    public TripInput getTripInput() {
        return tripInput;
    }

    public String getUserId() {
        return userId;
    }

    public int getWalletId() {
        return walletId;
    }

    public void setAppInfo(String appInfo) {
        this.appInfo = appInfo;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setInput(ReserveInput input) {
        this.input = input;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTripInput(TripInput tripInput) {
        this.tripInput = tripInput;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWalletId(int walletId) {
        this.walletId = walletId;
    }

    public BusTransactionDetail() {

    }
}
