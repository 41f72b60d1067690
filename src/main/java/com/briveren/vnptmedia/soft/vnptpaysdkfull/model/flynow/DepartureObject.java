package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

/**
 * Place of departure: airport, city and country codes with their names. Only the implicit no-arg
 * constructor exists, so every field is null until it is set.
 */
public class DepartureObject implements Serializable {

  public String AirportCode;
  public String AirportName;
  public String CityCode;
  public String CityName;
  public String CountryCode;
  public String CountryName;

  /**
   * @return the airportCode
   */
  public String getAirportCode() {
    return AirportCode;
  }

  /**
   * @return the airportName
   */
  public String getAirportName() {
    return AirportName;
  }

  /**
   * @return the cityCode
   */
  public String getCityCode() {
    return CityCode;
  }

  /**
   * @return the cityName
   */
  public String getCityName() {
    return CityName;
  }

  /**
   * @return the countryCode
   */
  public String getCountryCode() {
    return CountryCode;
  }

  /**
   * @return the countryName
   */
  public String getCountryName() {
    return CountryName;
  }

  /**
   * @param airportCode the airportCode to set
   */
  public void setAirportCode(String airportCode) {
    AirportCode = airportCode;
  }

  /**
   * @param airportName the airportName to set
   */
  public void setAirportName(String airportName) {
    AirportName = airportName;
  }

  /**
   * @param cityCode the cityCode to set
   */
  public void setCityCode(String cityCode) {
    CityCode = cityCode;
  }

  /**
   * @param cityName the cityName to set
   */
  public void setCityName(String cityName) {
    CityName = cityName;
  }

  /**
   * @param countryCode the countryCode to set
   */
  public void setCountryCode(String countryCode) {
    CountryCode = countryCode;
  }

  /**
   * @param countryName the countryName to set
   */
  public void setCountryName(String countryName) {
    CountryName = countryName;

  }

  /**
   * Values are printed without quotes, so a null field and the text "null" look identical in the
   * output.
   */
  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("DepartureObject{");
    sb.append("AirportCode=").append(AirportCode);
    sb.append(", AirportName=").append(AirportName);
    sb.append(", CityCode=").append(CityCode);
    sb.append(", CityName=").append(CityName);
    sb.append(", CountryCode=").append(CountryCode);
    sb.append(", CountryName=").append(CountryName);
    sb.append('}');
    return sb.toString();
  }
}
