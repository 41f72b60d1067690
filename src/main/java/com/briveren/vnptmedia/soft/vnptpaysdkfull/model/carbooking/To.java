package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import f0.b.a.q.m_2;

import java.io.Serializable;

import p.o.d.c0.c;

/**
 * Holds a place twice: as nested City and State objects and as flat city_id, city_name and
 * district_name values. Nothing here keeps the two in step.
 */
public class To implements Serializable {
    @m_2("address")
    public String address;
    @m_2("city")
    public City city;
    /**
     * cityId is a primitive int, so an unset value reads as 0, whereas the Integer id stays null.
     */
    @c("city_id")
    public int cityId;
    @c("city_name")
    public String cityName;
    @c("district_name")
    public String districtName;
    @m_2("id")
    public Integer id;
    @m_2("name")
    public String name;
    @m_2("state")
    public State state;

    @m_2("address")
    public String getAddress() {
        return this.address;
    }

    /**
     * Unlike most accessors here, getCity, setCity, getState and setState carry no annotation.
     */
    public City getCity() {
        return this.city;
    }

    @m_2("city_id")
    public int getCityId() {
        return this.cityId;
    }

    @m_2("city_name")
    public String getCityName() {
        return this.cityName;
    }

    @m_2("district_name")
    public String getDistrictName() {
        return this.districtName;
    }

    @m_2("id")
    public Integer getId() {
        return this.id;
    }

    @m_2("name")
    public String getName() {
        return this.name;
    }

    public State getState() {
        return this.state;
    }

    @m_2("address")
    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(City city) {
        this.city = city;
    }

    @m_2("city_id")
    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    @m_2("city_name")
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @m_2("district_name")
    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    @m_2("id")
    public void setId(Integer id) {
        this.id = id;
    }

    @m_2("name")
    public void setName(String name) {
        this.name = name;
    }

    public void setState(State state) {
        this.state = state;
    }
}
