/*
 * Groups six EKycInfoModel references: three for the current address and three for the home town,
 * each split into city, district and ward. Nothing here is annotated for JSON, and the getters
 * return the stored references unchanged.
 */
package com.briveren.tnvn.model;

public class EKycMappedAddressModel {
    public EKycInfoModel
            addressCity,
            addressDistrict,
            addressWard,
            homeTownCity,
            homeTownDistrict,
            homeTownWard;

    /**
     * The only constructor leaves all six references null. Callers set each level separately, and
     * any unset level stays null, so code that reads them must check each getter's result.
     */
    public EKycMappedAddressModel() {
    }

    public EKycInfoModel getAddressCity() {
        return addressCity;
    }

    public EKycInfoModel getAddressDistrict() {
        return addressDistrict;
    }

    public EKycInfoModel getAddressWard() {
        return addressWard;
    }

    public EKycInfoModel getHomeTownCity() {
        return homeTownCity;
    }

    public EKycInfoModel getHomeTownDistrict() {
        return homeTownDistrict;
    }

    public EKycInfoModel getHomeTownWard() {
        return homeTownWard;
    }

    public void setAddressCity(EKycInfoModel addressCity) {
        this.addressCity = addressCity;
    }

    public void setAddressDistrict(EKycInfoModel addressDistrict) {
        this.addressDistrict = addressDistrict;
    }

    public void setAddressWard(EKycInfoModel addressWard) {
        this.addressWard = addressWard;
    }

    public void setHomeTownCity(EKycInfoModel homeTownCity) {
        this.homeTownCity = homeTownCity;
    }

    public void setHomeTownDistrict(EKycInfoModel homeTownDistrict) {
        this.homeTownDistrict = homeTownDistrict;
    }

    public void setHomeTownWard(EKycInfoModel homeTownWard) {
        this.homeTownWard = homeTownWard;
    }
}
