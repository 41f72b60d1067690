/*
 * Describes one route or trip: departure times and date, distance, duration, facilities, fare,
 * origin and destination, refundable and deposit values, stage count, departure place, vehicle
 * type and a list of schedules. The field mappings are split between two JSON libraries. Some
 * fields carry Gson @SerializedName keys and others carry Jackson @JsonProperty keys.
 * departure_date carries both, through the field for Gson and through its accessors for Jackson.
 * Each library honours only its own annotations, so a field annotated for one library is read by
 * the other under that library's default naming.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.vexere.Schedule;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Route implements Serializable {

    /**
     * departureTimes starts null, not empty, so a route without that key keeps null. departureTime
     * below is a separate single String, and nothing keeps the two in step.
     */
    @SerializedName("departure_times")
    public List<DepartureTime> departureTimes = null;
    @SerializedName("departure_time")
    public String departureTime = null;
    /**
     * distance, duration, refundable, totalStages, id and depositSelling are primitive ints, so an
     * absent key reads as 0 rather than null and cannot be told apart from a real 0.
     */
    @JsonProperty("distance")
    public int distance;
    @JsonProperty("duration")
    public int duration;
    /**
     * facilities also starts null; setFacilities, like the other list setters, stores the given
     * list without copying.
     */
    @JsonProperty("facilities")
    public List<Facility> facilities = null;
    @JsonProperty("fare")
    public Fare fare;
    @JsonProperty("from")
    public From from;
    @JsonProperty("refundable")
    public int refundable;
    @JsonProperty("to")
    public To to;
    @JsonProperty("total_stages")
    public int totalStages;
    /**
     * departure_date is bound through this field for Gson and through the annotated
     * getDepartureDate and setDepartureDate for Jackson.
     */
    @SerializedName("departure_date")
    public String departureDate;
    /**
     * id and name have no annotation, so both libraries key them by their Java names.
     */
    public int id;
    public String name;
    @JsonProperty("deposit_selling")
    public int depositSelling;

    /**
     * departurePlace and vehicleType have Gson keys only.
     */
    @SerializedName("departure_place")
    public String departurePlace;
    @SerializedName("vehicle_type")
    public String vehicleType;

    /**
     * schedules has no annotation and no initializer, so it is keyed by its Java name and stays
     * null until set.
     */
    public List<Schedule> schedules;


    /**
     * 
     * @return
     *     The departureTimes
     */
    public List<DepartureTime> getDepartureTimes() {
        return departureTimes;
    }

    /**
     * 
     * @param departureTimes
     *     The departure_times
     */
    public void setDepartureTimes(List<DepartureTime> departureTimes) {
        this.departureTimes = departureTimes;
    }

    /**
     * 
     * @return
     *     The distance
     */
    public int getDistance() {
        return distance;
    }

    /**
     * 
     * @param distance
     *     The distance
     */
    public void setDistance(int distance) {
        this.distance = distance;
    }

    /**
     * 
     * @return
     *     The duration
     */
    public int getDuration() {
        return duration;
    }

    /**
     * 
     * @param duration
     *     The duration
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * 
     * @return
     *     The facilities
     */
    public List<Facility> getFacilities() {
        return facilities;
    }

    /**
     * 
     * @param facilities
     *     The facilities
     */
    public void setFacilities(List<Facility> facilities) {
        this.facilities = facilities;
    }

    /**
     * 
     * @return
     *     The fare
     */
    public Fare getFare() {
        return fare;
    }

    /**
     * 
     * @param fare
     *     The fare
     */
    public void setFare(Fare fare) {
        this.fare = fare;
    }

    /**
     * 
     * @return
     *     The from
     */
    public From getFrom() {
        return from;
    }

    /**
     * 
     * @param from
     *     The from
     */
    public void setFrom(From from) {
        this.from = from;
    }

    /**
     * 
     * @return
     *     The refundable
     */
    public int getRefundable() {
        return refundable;
    }

    /**
     * 
     * @param refundable
     *     The refundable
     */
    public void setRefundable(int refundable) {
        this.refundable = refundable;
    }

    /**
     * 
     * @return
     *     The to
     */
    public To getTo() {
        return to;
    }

    /**
     * 
     * @param to
     *     The to
     */
    public void setTo(To to) {
        this.to = to;
    }

    /**
     * 
     * @return
     *     The totalStages
     */
    public int getTotalStages() {
        return totalStages;
    }

    /**
     * 
     * @param totalStages
     *     The total_stages
     */
    public void setTotalStages(int totalStages) {
        this.totalStages = totalStages;
    }

    @JsonProperty("departure_date")
    public String getDepartureDate() {
        return departureDate;
    }

    @JsonProperty("departure_date")
    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDepositSelling() {
        return depositSelling;
    }

    public void setDepositSelling(int depositSelling) {
        this.depositSelling = depositSelling;
    }

    public String getDeparturePlace() {
        return departurePlace;
    }

    public void setDeparturePlace(String departurePlace) {
        this.departurePlace = departurePlace;
    }

    /**
     * Returns the single departureTime string, which is independent of the departureTimes list.
     */
    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public List<Schedule> getSchedules() {
        return schedules;
    }

    public void setSchedules(List<Schedule> schedules) {
        this.schedules = schedules;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
