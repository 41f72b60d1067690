package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One flight summary, as carried in CreateOrderRequest.FlightInfo.
 */
public class FlightInfoObject implements Serializable {

  /**
   * The text fields start as "", so an instance made with the no-arg constructor has no null text.
   * The full constructor and the setters store whatever is passed, null included.
   */
  public String DepartureCityName = "";
  public String ReturnCityName = "";
  public String DateDeparture = "";
  public String DateReturn = "";
  public String Airline = "";
  public String FlightNo = "";
  public String AirportCode = "";
  public String AirportName = "";
  /**
   * A plain int with no range check. An instance made with the no-arg constructor holds 0.
   */
  public int type;
  @Expose
  public String ticketClass;

  public FlightInfoObject() {
  }

  /**
   * Eight of the ten parameters are Strings. Swapping two of them, such as dateDeparture and
   * dateReturn, compiles without error and stores the values in the wrong fields.
   */
  public FlightInfoObject(String departureCityName, String returnCityName, String dateDeparture,
      String dateReturn, String airline, String flightNo, String airportCode, String airportName,
      int type, String ticketClass) {
    DepartureCityName = departureCityName;
    ReturnCityName = returnCityName;
    DateDeparture = dateDeparture;
    DateReturn = dateReturn;
    Airline = airline;
    FlightNo = flightNo;
    AirportCode = airportCode;
    AirportName = airportName;
    this.type = type;
    this.ticketClass = ticketClass;
  }

  /**
   * @return the airline
   */
  public String getAirline() {
    return Airline;
  }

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
   * @return the dateDeparture
   */
  public String getDateDeparture() {
    return DateDeparture;
  }

  /**
   * @return the dateReturn
   */
  public String getDateReturn() {
    return DateReturn;
  }

  /**
   * @return the departureCityName
   */
  public String getDepartureCityName() {
    return DepartureCityName;
  }

  /**
   * @return the flightNo
   */
  public String getFlightNo() {
    return FlightNo;
  }

  /**
   * @return the returnCityName
   */
  public String getReturnCityName() {
    return ReturnCityName;
  }

  /**
   * @return the ticketClass
   */
  public String getTicketClass() {
    return ticketClass;
  }

  /**
   * @return the type
   */
  public int getType() {
    return type;
  }

  /**
   * @param airline the airline to set
   */
  public void setAirline(String airline) {
    Airline = airline;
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
   * @param dateDeparture the dateDeparture to set
   */
  public void setDateDeparture(String dateDeparture) {
    DateDeparture = dateDeparture;
  }

  /**
   * @param dateReturn the dateReturn to set
   */
  public void setDateReturn(String dateReturn) {
    DateReturn = dateReturn;
  }

  /**
   * @param departureCityName the departureCityName to set
   */
  public void setDepartureCityName(String departureCityName) {
    DepartureCityName = departureCityName;
  }

  /**
   * @param flightNo the flightNo to set
   */
  public void setFlightNo(String flightNo) {
    FlightNo = flightNo;
  }

  /**
   * @param returnCityName the returnCityName to set
   */
  public void setReturnCityName(String returnCityName) {
    ReturnCityName = returnCityName;
  }

  /**
   * @param ticketClass the ticketClass to set
   */
  public void setTicketClass(String ticketClass) {
    this.ticketClass = ticketClass;
  }

  /**
   * @param type the type to set
   */
  public void setType(int type) {
    this.type = type;
  }

  /**
   * Each text field is wrapped in single quotes, so an empty value shows as '' instead of
   * vanishing. A null shows as 'null', the same as the text null.
   */
  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("FlightInfoObject{");
    sb.append("DepartureCityName='").append(DepartureCityName).append('\'');
    sb.append(", ReturnCityName='").append(ReturnCityName).append('\'');
    sb.append(", DateDeparture='").append(DateDeparture).append('\'');
    sb.append(", DateReturn='").append(DateReturn).append('\'');
    sb.append(", Airline='").append(Airline).append('\'');
    sb.append(", FlightNo='").append(FlightNo).append('\'');
    sb.append(", AirportCode='").append(AirportCode).append('\'');
    sb.append(", AirportName='").append(AirportName).append('\'');
    sb.append(", type=").append(type);
    sb.append('}');
    return sb.toString();
  }
}
