/*
 * Describes one baggage option as six strings: airline code, option code, currency, name, price
 * and value. Instances are built empty or all at once and accessed through plain getters and
 * setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class BaggageDepartObject implements Serializable {
    public String AirlineCode;

    public String Code;

    public String Currency;

    public String Name;

    /**
     * Price is kept as text, so callers must parse it before doing arithmetic; a non-numeric value
     * fails at that parse, not here.
     */
    public String Price;

    public String Value;

    /**
     * Leaves all six fields null so they can be filled one at a time.
     */
    public BaggageDepartObject() {
    }

    /**
     * Arguments map one-to-one onto the fields in declaration order, all as String, so swapping
     * two arguments still compiles.
     */
    public BaggageDepartObject(String airlineCode, String code, String currency, String name, String price, String value) {
        AirlineCode = airlineCode;
        Code = code;
        Currency = currency;
        Name = name;
        Price = price;
        Value = value;
    }

    public String getAirlineCode() {
        return AirlineCode;
    }

    public String getCode() {
        return Code;
    }

    public String getCurrency() {
        return Currency;
    }

    public String getName() {
        return Name;
    }

    public String getPrice() {
        return Price;
    }

    public String getValue() {
        return Value;
    }

    public void setAirlineCode(String airlineCode) {
        AirlineCode = airlineCode;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public void setValue(String value) {
        Value = value;
    }
}
