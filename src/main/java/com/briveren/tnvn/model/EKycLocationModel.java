/*
 * Holds city, district and ward values decoded from JSON as string arrays, plus a type string.
 * Each getCityId, getDistrictId and getWardId helper returns the first element of its array, or an
 * empty string when the array is null or empty, so callers do not have to check the arrays
 * themselves.
 */
package com.briveren.tnvn.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EKycLocationModel {
    @Expose
    @SerializedName("city")
    public String[] city;

    @Expose
    @SerializedName("district")
    public String[] district;

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("ward")
    public String[] ward;

    public String[] getCity() {
        return city;
    }

    public String getCityId() {
        // For example, a city of ["A", "B"] yields "A", while null or [] yields "". Only index 0
        // is read here; later elements can be reached only through getCity.
        if (city != null && city.length>0) {
            return city[0];
        }
        return "";
    }

    public String[] getDistrict() {
        return district;
    }

    public String getDistrictId() {
        if (district != null && district.length > 0) {
            return district[0];
        }
        return "";
    }

    public String getType() {
        return type;
    }

    public String[] getWard() {
        return ward;
    }

    public String getWardId() {
        if (ward != null && ward.length > 0) {
            return ward[0];
        }
        return "";
    }

    public void setCity(String[] city) {
        this.city = city;
    }

    public void setDistrict(String[] district) {
        this.district = district;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWard(String[] ward) {
        this.ward = ward;
    }
}
