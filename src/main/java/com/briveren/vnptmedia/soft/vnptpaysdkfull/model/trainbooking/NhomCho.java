/*
 * Pairs a code with a name for one seat group. Both fields are public and stay null until assigned
 * directly or through the setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

public class NhomCho implements Serializable {
    public String Code ;
    public String Name;

    public String getName() {
        return Name;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setName(String name) {
        Name = name;
    }
}
