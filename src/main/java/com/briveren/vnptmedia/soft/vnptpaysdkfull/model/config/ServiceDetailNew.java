/*
 * Holds the same service fields as ServiceDetail plus a list of WaterInforLocationData under
 * location, as a Serializable bean with public fields and plain accessors.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterInforLocationData;

import java.io.Serializable;
import java.util.List;

/**
 * It does not extend ServiceDetail, so an instance cannot be passed where a ServiceDetail is
 * expected; converting between the two means copying each field.
 */
public class ServiceDetailNew implements Serializable {
    public String code;
    public String name;
    public String logo;
    public String idName;
    public String code_name;
    public String bill;
    public int region;
    public String type;
    public String status;
    /**
     * Null until set, and stored and returned by reference with no copy, so edits to the list
     * obtained from the getter change this object's data.
     */
    public List<WaterInforLocationData> location;


    /**
     * Leaves every field at null, or 0 for region.
     */
    public ServiceDetailNew() {
    }

    /**
     * Fills code, name, logo and idName; location, code_name, bill, type and status stay null and
     * region stays 0.
     */
    public ServiceDetailNew(String code, String name, String logo, String idName) {
        this.code = code;
        this.name = name;
        this.logo = logo;
        this.idName = idName;
    }

    public String getBill() {
        return bill;
    }

    public String getCode() {
        return code;
    }

    public String getCode_name() {
        return code_name;
    }

    public String getIdName() {
        return idName;
    }

    public List<WaterInforLocationData> getLocation() {
        return location;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public int getRegion() {
        return region;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setBill(String bill) {
        this.bill = bill;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCode_name(String code_name) {
        this.code_name = code_name;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public void setLocation(List<WaterInforLocationData> location) {
        this.location = location;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegion(int region) {
        this.region = region;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }
}
