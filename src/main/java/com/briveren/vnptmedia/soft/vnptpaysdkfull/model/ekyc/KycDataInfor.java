package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc;

import java.io.Serializable;

/**
 * The identity data read during eKYC and passed between its steps. idType: 0 CMND, 1 CCCD,
 * 2 passport. Strings stay null when missing.
 */
public class KycDataInfor implements Serializable {
    public int idType;
    public String phone, name, idNumber, birthday, idStartDate, idExpireDate, idAddress, subId, address;

    public int getIdType() {
        return idType;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getIdStartDate() {
        return idStartDate;
    }

    public String getIdExpireDate() {
        return idExpireDate;
    }

    public String getIdAddress() {
        return idAddress;
    }

    public String getSubId() {
        return subId;
    }

    public String getAddress() {
        return address;
    }
}
