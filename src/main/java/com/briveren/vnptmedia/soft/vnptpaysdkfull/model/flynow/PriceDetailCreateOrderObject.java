/*
 * Holds an airline string paired with a whole-number price; both can be read or set through the
 * public fields or the accessors, and toString prints both.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class PriceDetailCreateOrderObject implements Serializable {
    public String airline;
    /**
     * The price is a long, so fractional amounts cannot be stored here, unlike the double prices
     * in PriceDetailSearchFlyObject.
     */
    public long price;

    public String getAirline() {
        return airline;
    }

    public long getPrice() {
        return price;
    }

    public void setAirline(String airline) {
        this.airline = airline;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    @Override
    public String toString() {
        // A null airline is appended as the text null rather than throwing.
        final StringBuilder sb = new StringBuilder("PriceDetailCreateOrderObject{");
        sb.append("airline=").append(airline);
        sb.append(", price=").append(price);
        sb.append('}');
        return sb.toString();
    }
}
