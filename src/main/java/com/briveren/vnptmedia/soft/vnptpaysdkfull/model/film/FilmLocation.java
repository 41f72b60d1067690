package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A city the cinema service covers (AppConstants.filmLocations): its id, city and place names,
 * its coordinates, and whether the user picked it in the location sheet.
 */
public class FilmLocation implements Serializable {
    @SerializedName("location_id")
    public int locationId;
    @SerializedName("city_name")
    public String cityName;
    @SerializedName("location_name")
    public String locationName;
    public double latitude;
    public double longitude;
    public boolean selected;

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
