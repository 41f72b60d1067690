/*
 * Describes one water company: code, name, search text, logo, bill and type Strings, plus a region
 * number and a list of locations. The fields are plain, without JSON annotations, and are filled
 * through constructors or setters. getCompanyCodeName is the only method with logic: it falls back
 * to companyCode when no code name is set, so the displayed code is not empty as long as
 * companyCode holds a value. The fields are public, so reading them directly skips that fallback.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class WaterCompany implements Serializable{
    public String getCompanyBill() {
        return companyBill;
    }

    public void setCompanyBill(String companyBill) {
        this.companyBill = companyBill;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. Example: with companyCode "A1" and
     * companyCodeName null or "", it returns "A1"; with companyCodeName "B2", it returns "B2".
     * TextUtils is an Android framework class, so this getter needs the Android runtime or a test
     * setup that provides it.
     */
    public String getCompanyCodeName() {
        if (TextUtils.isEmpty(companyCodeName)){
            return companyCode;
        }else {
            return companyCodeName;
        }
    }

    /**
     * Stores the value raw; the fallback applies only when reading through the getter.
     */
    public void setCompanyCodeName(String companyCodeName) {
        this.companyCodeName = companyCodeName;
    }

    public String companyCode;
    public String companyName;
    public String companySearchQuery;
    public String companyLogo;
    public String companyBill;
    public String companyType;
    public String companyCodeName;
    /**
     * Neither constructor sets this, so it stays null until setLocations is called. Java
     * serialization also needs its elements to be serializable.
     */
    public List<WaterInforLocationData> locations;
    /**
     * No constructor sets this, so it starts at 0 unless setRegion is called.
     */
    public int region;

    public WaterCompany() {
    }

    /**
     * Leaves companyCodeName null, so getCompanyCodeName returns companyCode for objects built
     * this way.
     */
    public WaterCompany(String companyCode, String companyName, String companySearchQuery, String companyLogo, String companyBill, String companyType) {
        this.companyCode = companyCode;
        this.companyName = companyName;
        this.companySearchQuery = companySearchQuery;
        this.companyLogo = companyLogo;
        this.companyBill = companyBill;
        this.companyType = companyType;
    }

    /**
     * Stores companyCodeName as given; passing null or "" still makes the getter fall back to
     * companyCode.
     */
    public WaterCompany(String companyCode, String companyName, String companySearchQuery, String companyLogo, String companyBill, String companyType, String companyCodeName) {
        this.companyCode = companyCode;
        this.companyName = companyName;
        this.companySearchQuery = companySearchQuery;
        this.companyLogo = companyLogo;
        this.companyBill = companyBill;
        this.companyType = companyType;
        this.companyCodeName = companyCodeName;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanySearchQuery() {
        return companySearchQuery;
    }

    public void setCompanySearchQuery(String companySearchQuery) {
        this.companySearchQuery = companySearchQuery;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public List<WaterInforLocationData> getLocations() {
        return locations;
    }

    public void setLocations(List<WaterInforLocationData> locations) {
        this.locations = locations;
    }

    public int getRegion() {
        return region;
    }

    public void setRegion(int region) {
        this.region = region;
    }
}
