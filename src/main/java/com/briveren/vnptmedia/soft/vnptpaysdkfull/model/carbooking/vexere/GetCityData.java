/*
 * Holds a list of BookingCity entries as a serializable container; the list is null until
 * setCities or a direct assignment fills it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.vexere;

import java.io.Serializable;
import java.util.List;

public class GetCityData implements Serializable {
    public List<BookingCity> cities;

    public List<BookingCity> getCities() {
        return cities;
    }

    public void setCities(List<BookingCity> cities) {
        this.cities = cities;
    }
}
