/*
 * Holds the city, airport and country names and codes of one location as six strings, with
 * getters, setters and a toString that prints all six on one line.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class ArrivalObject implements Serializable {
    /**
     * Fields are public, so they can be read or written directly as well as through the accessors;
     * all start null.
     */
    public String CityCode;

    public String AirportName;

    public String CountryName;

    public String CountryCode;

    public String CityName;

    public String AirportCode;

    public String getAirportCode() {
        return AirportCode;
    }

    public String getAirportName() {
        return AirportName;
    }

    public String getCityCode() {
        return CityCode;
    }

    public String getCityName() {
        return CityName;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setAirportCode(String airportCode) {
        AirportCode = airportCode;
    }

    public void setAirportName(String airportName) {
        AirportName = airportName;
    }

    public void setCityCode(String cityCode) {
        CityCode = cityCode;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    @Override
    public String toString() {
        // String concatenation prints unset fields as "null" instead of throwing, so this works on
        // a partly filled object; fields appear in alphabetical order, not declaration order.
        return "ArrivalObject{" +
                "AirportCode=" + AirportCode +
                ", AirportName=" + AirportName +
                ", CityCode=" + CityCode +
                ", CityName=" + CityName +
                ", CountryCode=" + CountryCode +
                ", CountryName=" + CountryName +
                '}';
    }
}
