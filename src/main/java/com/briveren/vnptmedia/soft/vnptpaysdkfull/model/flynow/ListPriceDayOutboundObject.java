/*
 * Holds one day's price entry for outbound flights: an airline name, a date kept as a String, and
 * a price.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class ListPriceDayOutboundObject implements Serializable {
    public String AirlineName,Date;
    /**
     * Price is a boxed Float, so it can be null. Unboxing a null into a float throws
     * NullPointerException, while toString simply prints it as null.
     */
    public Float Price;

    public String getAirlineName() {
        return AirlineName;
    }

    public String getDate() {
        return Date;
    }

    public Float getPrice() {
        return Price;
    }

    public void setAirlineName(String airlineName) {
        AirlineName = airlineName;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setPrice(Float price) {
        Price = price;
    }

    @Override
    public String toString() {
        return "ListPriceDayOutboundObject{" +
                "AirlineName=" + AirlineName +
                ", Date=" + Date +
                ", Price=" + Price +
                '}';
    }
}
