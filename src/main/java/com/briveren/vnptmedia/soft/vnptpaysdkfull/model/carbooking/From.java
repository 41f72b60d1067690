/*
 * Describes a location: address, name and id, nested City and State objects, and a flat city id,
 * city name and district name. Fields are bound for Gson by @SerializedName, and accessors for
 * Jackson by @JsonProperty with the same snake_case keys. Both libraries therefore read city_id,
 * district_name and the rest into the same fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import com.google.gson.annotations.SerializedName;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class From  implements Serializable{

    @SerializedName("address")
    public String address;
    /**
     * Nested City object kept alongside the flat city_id and city_name; nothing here keeps the two
     * in step.
     */
    @SerializedName("city")
    public City city;
    /**
     * Primitive int, unlike id: if city_id is absent the field keeps its default 0, so a value of
     * 0 and a missing value look the same.
     */
    @SerializedName("city_id")
    public int cityId;
    @SerializedName("city_name")
    public String cityName;
    @SerializedName("district_name")
    public String districtName;
    @SerializedName("id")
    public Integer id;
    @SerializedName("name")
    public String name;
    /**
     * Nested State object; null when the payload has no state key.
     */
    @SerializedName("state")
    public State state;

    @JsonProperty("address")
    public String getAddress() {
        return address;
    }

    @JsonProperty("address")
    public void setAddress(String address) {
        this.address = address;
    }

    @JsonProperty("city")
    public City getCity() {
        return city;
    }

    @JsonProperty("city")
    public void setCity(City city) {
        this.city = city;
    }

    @JsonProperty("city_id")
    public int getCityId() {
        return cityId;
    }

    @JsonProperty("city_id")
    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    @JsonProperty("city_name")
    public String getCityName() {
        return cityName;
    }

    @JsonProperty("city_name")
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @JsonProperty("district_name")
    public String getDistrictName() {
        return districtName;
    }

    @JsonProperty("district_name")
    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    @JsonProperty("id")
    public Integer getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(Integer id) {
        this.id = id;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("state")
    public State getState() {
        return state;
    }

    @JsonProperty("state")
    public void setState(State state) {
        this.state = state;
    }
}
