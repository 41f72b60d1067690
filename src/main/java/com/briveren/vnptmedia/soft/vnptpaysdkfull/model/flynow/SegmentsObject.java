/*
 * Describes one flight segment. It holds airline strings, a flight number, departure and arrival
 * times as strings, DepartureObject and ArriveObject references, status, layover, duration, ticket
 * class and a list of PricesObject fares. Every value is set through setters or the public fields,
 * and nothing is parsed or validated here. toString nests the output of each referenced object, so
 * printing a segment also prints every fare in Prices.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;
import java.util.List;

public class SegmentsObject implements Serializable {
    public String Airline;
    public String AirlineName;
    public String FlightNo;
    /**
     * Times, LayOver and Duration are kept as unparsed strings; any arithmetic on them needs
     * parsing in calling code first.
     */
    public String DepartureTime;
    public String ArriveTime;
    /**
     * Java serialization of a segment also writes Departure, Arrive and the Prices list. Those
     * referenced objects must themselves be serializable, or writing fails with
     * NotSerializableException.
     */
    public DepartureObject Departure;
    public ArriveObject Arrive;
    public String Status;
    public String LayOver;
    public String Duration;
    /**
     * This segment-level TicketClass is separate from the TicketClass each PricesObject carries;
     * nothing here keeps the two in sync.
     */
    public String TicketClass;
    /**
     * Not initialised, so getPrices returns null until setPrices or a direct assignment provides a
     * list.
     */
    public List<PricesObject> Prices;

    public String getAirline() {
        return Airline;
    }

    public String getAirlineName() {
        return AirlineName;
    }

    public ArriveObject getArrive() {
        return Arrive;
    }

    public String getArriveTime() {
        return ArriveTime;
    }

    public DepartureObject getDeparture() {
        return Departure;
    }

    public String getDepartureTime() {
        return DepartureTime;
    }

    public String getDuration() {
        return Duration;
    }

    public String getFlightNo() {
        return FlightNo;
    }

    public String getLayOver() {
        return LayOver;
    }

    public List<PricesObject> getPrices() {
        return Prices;
    }

    public String getStatus() {
        return Status;
    }

    public String getTicketClass() {
        return TicketClass;
    }

    public void setAirline(String airline) {
        Airline = airline;
    }

    public void setAirlineName(String airlineName) {
        AirlineName = airlineName;
    }

    public void setArrive(ArriveObject arrive) {
        Arrive = arrive;
    }

    public void setArriveTime(String arriveTime) {
        ArriveTime = arriveTime;
    }

    public void setDeparture(DepartureObject departure) {
        Departure = departure;
    }

    public void setDepartureTime(String departureTime) {
        DepartureTime = departureTime;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public void setFlightNo(String flightNo) {
        FlightNo = flightNo;
    }

    public void setLayOver(String layOver) {
        LayOver = layOver;
    }

    public void setPrices(List<PricesObject> prices) {
        Prices = prices;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setTicketClass(String ticketClass) {
        TicketClass = ticketClass;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("SegmentsObject{");
        stringBuilder.append("Airline=").append(Airline);
        stringBuilder.append(", AirlineName=").append(AirlineName);
        stringBuilder.append(", FlightNo=").append(FlightNo);
        stringBuilder.append(", DepartureTime=").append(DepartureTime);
        stringBuilder.append(", ArriveTime=").append(ArriveTime);
        // Departure and Arrive are appended through String.valueOf: null when unset, otherwise
        // whatever their own toString returns.
        stringBuilder.append(", Departure=").append(Departure);
        stringBuilder.append(", Arrive=").append(Arrive);
        stringBuilder.append(", Status=").append(Status);
        stringBuilder.append(", LayOver=").append(LayOver);
        stringBuilder.append(", Duration=").append(Duration);
        stringBuilder.append(", TicketClass=").append(TicketClass);
        // A null list prints as null. Otherwise each PricesObject expands with all seventeen
        // fields, so this string grows with every fare.
        stringBuilder.append(", Prices=").append(Prices);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
