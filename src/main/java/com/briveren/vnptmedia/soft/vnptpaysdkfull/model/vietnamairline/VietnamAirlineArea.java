/*
 * Describes a geographic area by id, name, code and status, and holds the locations that belong to
 * it. Instances can be serialized together with their nested VietnamAirlineLocation entries, since
 * that class also implements Serializable.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;
import java.util.ArrayList;

public class VietnamAirlineArea implements Serializable{
    /**
     * The int fields default to 0 when they are never set, so 0 cannot be told apart from a
     * missing value.
     */
    public int id_area;
    public String name_area;
    public String code_area;
    public int status_area;
    public ArrayList<VietnamAirlineLocation> location;

    public String getCode_area() {
        return code_area;
    }

    public int getId_area() {
        return id_area;
    }

    /**
     * Returns the live list. To change single entries without touching this area, copy them with
     * VietnamAirlineLocation.clone().
     */
    public ArrayList<VietnamAirlineLocation> getLocation() {
        return location;
    }

    public String getName_area() {
        return name_area;
    }

    public int getStatus_area() {
        return status_area;
    }

    public void setCode_area(String code_area) {
        this.code_area = code_area;
    }

    public void setId_area(int id_area) {
        this.id_area = id_area;
    }

    public void setLocation(ArrayList<VietnamAirlineLocation> location) {
        this.location = location;
    }

    public void setName_area(String name_area) {
        this.name_area = name_area;
    }

    public void setStatus_area(int status_area) {
        this.status_area = status_area;
    }
}
