package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

/**
 * A province the online loan can be registered in (the result list of DataOutputInfoV2); code and
 * name as LoanDataInfo carries them (provinceCode, provinceName).
 */
public class LoanOnlineProvince implements Serializable {
    public String provinceCode;
    public String provinceName;

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }
}
