/*
 * Describes one service entry as a Serializable bean with code, name, logo, idName, code_name,
 * bill, region, type and status. Fields are public with plain getters and setters; an empty
 * constructor and a four-value constructor are provided.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config;

import java.io.Serializable;

public class ServiceDetail implements Serializable {

    public String code;
    public String name;
    public String logo;
    public String idName;
    /**
     * The underscore in the name carries into its accessors, getCode_name and setCode_name.
     */
    public String code_name;
    public String bill;
    public int region;
    public String type;
    /**
     * Status is a String here, while HomeService and ServiceConfig hold status as an int.
     */
    public String status;

    public ServiceDetail(){}

    /**
     * Sets code, name, logo and idName only; code_name, bill, type and status stay null and region
     * stays 0.
     */
    public ServiceDetail(String code, String name, String logo, String idName){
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
