/*
 * Describes a location by id, name, code, status and country. VietnamAirlineArea keeps a list of
 * these. Besides plain accessors, the class provides a clone that copies each field into a new
 * object, so a copy can be edited without touching the original entry in an area's list.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;

public class VietnamAirlineLocation implements Serializable{
    public int id_location;
    public String name_location;
    public String code_location;
    public int status_location;
    public String country_location;


    /**
     * Builds a new instance through the setters rather than calling super.clone(). The strings are
     * shared, but they cannot be changed in place, so the copy is independent. A field added to
     * this class must also be copied here, or the copy will leave it at its default.
     */
    @Override
    public VietnamAirlineLocation clone() {
        VietnamAirlineLocation location = new VietnamAirlineLocation();
        location.setCode_location(code_location);
        location.setCountry_location(country_location);
        location.setId_location(id_location);
        location.setName_location(name_location);
        location.setStatus_location(status_location);
        return location;
    }

    public String getCode_location() {
        return code_location;
    }

    public String getCountry_location() {
        return country_location;
    }

    public int getId_location() {
        return id_location;
    }

    public String getName_location() {
        return name_location;
    }

    public int getStatus_location() {
        return status_location;
    }

    public void setCode_location(String code_location) {
        this.code_location = code_location;
    }

    public void setCountry_location(String country_location) {
        this.country_location = country_location;
    }

    public void setId_location(int id_location) {
        this.id_location = id_location;
    }

    public void setName_location(String name_location) {
        this.name_location = name_location;
    }

    public void setStatus_location(int status_location) {
        this.status_location = status_location;
    }
}
