/*
 * Holds a destination: its address, id and name, plus city, district and state details. It
 * combines Jackson field and accessor annotations with Gson field names. The keys map the same
 * under both libraries: unannotated Gson fields such as address, city and state already match
 * their Jackson names, and city_id, city_name and district_name carry matching annotations on both
 * sides.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class To implements Serializable {
    @JsonProperty("address")
    public String address;
    @JsonProperty("city")
    public City city;
    /**
     * A primitive int, so an absent city_id reads as 0 rather than null and cannot be told apart
     * from an explicit zero.
     */
    @SerializedName("city_id")
    public int cityId;
    @SerializedName("city_name")
    public String cityName;
    @SerializedName("district_name")
    public String districtName;
    @JsonProperty("id")
    public Integer id;
    @JsonProperty("name")
    public String name;
    @JsonProperty("state")
    public State state;

    @JsonProperty("address")
    public String getAddress() {
        return this.address;
    }

    /**
     * This accessor has no annotation, so Jackson takes the name city from the field annotation.
     */
    public City getCity() {
        return this.city;
    }

    @JsonProperty("city_id")
    public int getCityId() {
        return this.cityId;
    }

    @JsonProperty("city_name")
    public String getCityName() {
        return this.cityName;
    }

    @JsonProperty("district_name")
    public String getDistrictName() {
        return this.districtName;
    }

    @JsonProperty("id")
    public Integer getId() {
        return this.id;
    }

    @JsonProperty("name")
    public String getName() {
        return this.name;
    }

    /**
     * As with getCity, the state field's annotation supplies the name.
     */
    public State getState() {
        return this.state;
    }

    @JsonProperty("address")
    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(City city) {
        this.city = city;
    }

    @JsonProperty("city_id")
    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    @JsonProperty("city_name")
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @JsonProperty("district_name")
    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    @JsonProperty("id")
    public void setId(Integer id) {
        this.id = id;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    public void setState(State state) {
        this.state = state;
    }
}
