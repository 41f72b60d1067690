/*
 * Describes a class type by id, name, code, description and status. It holds a list of
 * VietnamAirlineSubClassType items beneath it. The fields mirror those of the sub-type with a
 * "_class" suffix, so the two levels have the same shape.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;
import java.util.ArrayList;

public class VietnamAirlineClassType implements Serializable {
    public int id_class;
    public String name_class;
    public String code_class;
    public String description_class;
    /**
     * The value is 0 when it is never set, because it is a primitive int.
     */
    public int status_class;
    /**
     * The list stays null until it is set. The getter returns the stored list, so changes made by
     * callers show up here.
     */
    public ArrayList<VietnamAirlineSubClassType> class_type;

    public ArrayList<VietnamAirlineSubClassType> getClass_type() {
        return class_type;
    }

    public String getCode_class() {
        return code_class;
    }

    public String getDescription_class() {
        return description_class;
    }

    public int getId_class() {
        return id_class;
    }

    public String getName_class() {
        return name_class;
    }

    public int getStatus_class() {
        return status_class;
    }

    public void setClass_type(ArrayList<VietnamAirlineSubClassType> class_type) {
        this.class_type = class_type;
    }

    public void setCode_class(String code_class) {
        this.code_class = code_class;
    }

    public void setDescription_class(String description_class) {
        this.description_class = description_class;
    }

    public void setId_class(int id_class) {
        this.id_class = id_class;
    }

    public void setName_class(String name_class) {
        this.name_class = name_class;
    }

    public void setStatus_class(int status_class) {
        this.status_class = status_class;
    }
}
