/*
 * Describes one station by an integer id, a code, a name and an SKeys string. It can be built
 * empty or with all four values at once.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

public class Station implements Serializable {
    public int Id;
    public String MaGa,TenGa,SKeys;
    public Station(){}

    /**
     * Only SKeys needs this., because that parameter has exactly the field's name; the other
     * parameters differ in case and assign without it.
     */
    public Station(int id, String maGa, String tenGa, String SKeys) {
        Id = id;
        MaGa = maGa;
        TenGa = tenGa;
        this.SKeys = SKeys;
    }

    public int getId() {
        return Id;
    }

    public String getMaGa() {
        return MaGa;
    }

    public String getSKeys() {
        return SKeys;
    }

    public String getTenGa() {
        return TenGa;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setMaGa(String maGa) {
        MaGa = maGa;
    }

    public void setSKeys(String SKeys) {
        this.SKeys = SKeys;
    }

    public void setTenGa(String tenGa) {
        TenGa = tenGa;
    }
}
