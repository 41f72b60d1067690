package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import com.google.gson.annotations.SerializedName;

import f0.b.a.q.m_2;

import java.io.Serializable;

public class From  implements Serializable{

    @SerializedName("address")
    public String address;
    @SerializedName("city")
    public City city;
    /**
     * Primitive int, so a missing city_id leaves 0, while a missing id leaves null. Code that
     * tells unset from set must not treat 0 here as a real city.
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
    @SerializedName("state")
    public State state;

    @m_2("address")
    public String getAddress() {
        return address;
    }

    @m_2("address")
    public void setAddress(String address) {
        this.address = address;
    }

    @m_2("city")
    public City getCity() {
        return city;
    }

    @m_2("city")
    public void setCity(City city) {
        this.city = city;
    }

    @m_2("city_id")
    public int getCityId() {
        return cityId;
    }

    @m_2("city_id")
    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    @m_2("city_name")
    public String getCityName() {
        return cityName;
    }

    @m_2("city_name")
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @m_2("district_name")
    public String getDistrictName() {
        return districtName;
    }

    @m_2("district_name")
    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    @m_2("id")
    public Integer getId() {
        return id;
    }

    @m_2("id")
    public void setId(Integer id) {
        this.id = id;
    }

    @m_2("name")
    public String getName() {
        return name;
    }

    @m_2("name")
    public void setName(String name) {
        this.name = name;
    }

    @m_2("state")
    public State getState() {
        return state;
    }

    @m_2("state")
    public void setState(State state) {
        this.state = state;
    }
}
