/*
 * Carries an address update keyed by phone number and wallet identifiers, as public fields whose
 * getters and setters only read or write them. It has no Gson annotations, so any Gson
 * serialization uses the Java field names as keys.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.mm;

import java.io.Serializable;

public class UpdateCCBSInforRequest implements Serializable {
    public String address;
    public String districtId;
    public String objectType;
    public String phoneNumber;
    public String provinceId;
    /**
     * The two wallet ids are long primitives, so an unset one is sent as 0 rather than left out.
     * The String ids stay null and are dropped under Gson's default null handling.
     */
    public long walletId;
    public long walletUserId;
    public String wardId;

    public String getAddress() {
        return address;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getObjectType() {
        return objectType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public long getWalletId() {
        return walletId;
    }

    public long getWalletUserId() {
        return walletUserId;
    }

    public String getWardId() {
        return wardId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }

    public void setWalletUserId(long walletUserId) {
        this.walletUserId = walletUserId;
    }

    public void setWardId(String wardId) {
        this.wardId = wardId;
    }
}
