/*
 * Holds an int version and three lists, depart, other_data and class_type, each with a plain
 * getter and setter. The lists start null, and the setters keep the caller's reference.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline;

import java.util.ArrayList;

public class VietNamAirLineConfigData {

    /**
     * As an int this reads 0 until set. Unlike VietNamAirlineConfig, this class also carries
     * class_type but has no error fields.
     */
    public int version;
    public ArrayList<VietnamAirlineArea> depart;
    public ArrayList<VNAConfigTicketPrice> other_data;
    public ArrayList<VietnamAirlineClassType> class_type;

    public ArrayList<VietnamAirlineClassType> getClass_type() {
        return class_type;
    }

    public ArrayList<VietnamAirlineArea> getDepart() {
        return depart;
    }

    public ArrayList<VNAConfigTicketPrice> getOther_data() {
        return other_data;
    }

    public int getVersion() {
        return version;
    }


    public void setClass_type(ArrayList<VietnamAirlineClassType> class_type) {
        this.class_type = class_type;
    }

    public void setDepart(ArrayList<VietnamAirlineArea> depart) {
        this.depart = depart;
    }

    public void setOther_data(ArrayList<VNAConfigTicketPrice> other_data) {
        this.other_data = other_data;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
