/*
 * Carries the same six location strings as ArrivalObject (city, airport and country names and
 * codes) with plain getters and setters. It has no toString override, so printing one shows only
 * the class name and hash from Object.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class ArriveObject implements Serializable {
    /**
     * All fields start null; the setters assign without checks, so a null or empty code is stored
     * as given.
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
}
