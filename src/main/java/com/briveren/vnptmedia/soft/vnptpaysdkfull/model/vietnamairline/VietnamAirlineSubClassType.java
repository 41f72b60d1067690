/*
 * Describes a sub-item of a class type by id, name, code, description and status.
 * VietnamAirlineClassType keeps a list of these. It mirrors that class's fields with an "_item"
 * suffix.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;

public class VietnamAirlineSubClassType implements Serializable{
    public int id_item;
    public String name_item;
    public String code_item;
    public String description_item;
    public int status_item;
    /**
     * The explicit no-argument constructor leaves the strings null and the ints at 0, and the
     * fields are filled in later through the setters.
     */
    public VietnamAirlineSubClassType(){

    }

    public String getCode_item() {
        return code_item;
    }

    public String getDescription_item() {
        return description_item;
    }

    public int getId_item() {
        return id_item;
    }

    public String getName_item() {
        return name_item;
    }

    public int getStatus_item() {
        return status_item;
    }

    public void setCode_item(String code_item) {
        this.code_item = code_item;
    }

    public void setDescription_item(String description_item) {
        this.description_item = description_item;
    }

    public void setId_item(int id_item) {
        this.id_item = id_item;
    }

    public void setName_item(String name_item) {
        this.name_item = name_item;
    }

    public void setStatus_item(int status_item) {
        this.status_item = status_item;
    }
}
