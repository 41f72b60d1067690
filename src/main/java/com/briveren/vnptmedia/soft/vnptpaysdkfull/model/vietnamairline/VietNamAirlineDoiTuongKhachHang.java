/*
 * Holds a code and a quantity as a pair of strings that can be serialized. Both fields are public,
 * so they can be read or written directly or through the getters and setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;

public class VietNamAirlineDoiTuongKhachHang implements Serializable {
    public String Code;
    public String Quantity;

    public VietNamAirlineDoiTuongKhachHang(){

    }
    /**
     * Stores both arguments unchanged. Neither the constructor nor the setters check the values,
     * so null or non-numeric text is kept as given.
     */
    public VietNamAirlineDoiTuongKhachHang(String code, String quantity){
        Code = code;
        Quantity = quantity;
    }

    public String getCode() {
        return Code;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }
}
