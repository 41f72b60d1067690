/*
 * Describes one trip offer: departure time, name, fare and eating fare, seat and coach counts, a
 * company id, lists of pickup, transfer and drop-off points, a deposit selling value, per-coach
 * seat templates and the vehicle. Fields carry Gson @SerializedName keys, while Jackson
 * annotations fix the output key order and collect any property not bound to a field into
 * additionalProperties. Nested data sits in PickupPoint, DropOffPointsAtArrive, CoachSeatTemplate
 * and Vehicle objects, so a full trip forms a tree rooted here, and toString walks that tree
 * through each child's own toString.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * Sets the order in which a Jackson writer emits these keys; any key not listed is written after
 * them.
 */
@JsonPropertyOrder({
    "departure_time",
    "name",
    "fare",
    "eating_fare",
    "total_seats",
    "total_available_seats",
    "num_coaches",
    "company_id",
    "pickup_points",
    "transfer_points",
    "drop_off_points_at_arrive",
    "transfer_points_at_arrive",
    "deposit_selling",
    "coach_seat_template",
    "vehicle"
})
public class Data implements Serializable
{

    // Kept as the raw String from the payload; no time parsing happens in this class.
    @SerializedName("departure_time")
    public String departureTime;
    @SerializedName("name")
    public String name;
    // fare, eatingFare, the seat and coach counts, companyId and depositSelling are all boxed
    // Integers, so each is null when absent, and unboxing one without a check throws
    // NullPointerException.
    @SerializedName("fare")
    public Integer fare;
    @SerializedName("eating_fare")
    public Integer eatingFare;
    @SerializedName("total_seats")
    public Integer totalSeats;
    // Stored independently of totalSeats; nothing here keeps the available count at or below the
    // total.
    @SerializedName("total_available_seats")
    public Integer totalAvailableSeats;
    @SerializedName("num_coaches")
    public Integer numCoaches;
    // Only the company's id is stored, not a Company object.
    @SerializedName("company_id")
    public Integer companyId;
    // Every list field here starts as null rather than empty, so callers must null-check before
    // iterating.
    @SerializedName("pickup_points")
    public List<PickupPoint> pickupPoints = null;
    // Typed as List<Object>, so each element is whatever the deserializer builds for it, and
    // callers must inspect or cast elements before use.
    @SerializedName("transfer_points")
    public List<Object> transferPoints = null;
    @SerializedName("drop_off_points_at_arrive")
    public List<DropOffPointsAtArrive> dropOffPointsAtArrive = null;
    // Also List<Object>, with the same untyped elements as transferPoints.
    @SerializedName("transfer_points_at_arrive")
    public List<Object> transferPointsAtArrive = null;
    @SerializedName("deposit_selling")
    public Integer depositSelling;
    // Holds one CoachSeatTemplate per entry; nothing here ties the list's size to numCoaches.
    @SerializedName("coach_seat_template")
    public List<CoachSeatTemplate> coachSeatTemplate = null;
    @SerializedName("vehicle")
    public Vehicle vehicle;
    // Kept out of output as a field of its own by @JsonIgnore; its entries are written as
    // top-level keys through getAdditionalProperties.
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @SerializedName("departure_time")
    public String getDepartureTime() {
        return departureTime;
    }

    @SerializedName("departure_time")
    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    @SerializedName("name")
    public String getName() {
        return name;
    }

    @SerializedName("name")
    public void setName(String name) {
        this.name = name;
    }

    @SerializedName("fare")
    public Integer getFare() {
        return fare;
    }

    @SerializedName("fare")
    public void setFare(Integer fare) {
        this.fare = fare;
    }

    @SerializedName("eating_fare")
    public Integer getEatingFare() {
        return eatingFare;
    }

    @SerializedName("eating_fare")
    public void setEatingFare(Integer eatingFare) {
        this.eatingFare = eatingFare;
    }

    @SerializedName("total_seats")
    public Integer getTotalSeats() {
        return totalSeats;
    }

    @SerializedName("total_seats")
    public void setTotalSeats(Integer totalSeats) {
        this.totalSeats = totalSeats;
    }

    @SerializedName("total_available_seats")
    public Integer getTotalAvailableSeats() {
        return totalAvailableSeats;
    }

    @SerializedName("total_available_seats")
    public void setTotalAvailableSeats(Integer totalAvailableSeats) {
        this.totalAvailableSeats = totalAvailableSeats;
    }

    @SerializedName("num_coaches")
    public Integer getNumCoaches() {
        return numCoaches;
    }

    @SerializedName("num_coaches")
    public void setNumCoaches(Integer numCoaches) {
        this.numCoaches = numCoaches;
    }

    @SerializedName("company_id")
    public Integer getCompanyId() {
        return companyId;
    }

    @SerializedName("company_id")
    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    // Returns the stored list itself, so changes made by the caller are visible in this object;
    // the same holds for every list getter below.
    @SerializedName("pickup_points")
    public List<PickupPoint> getPickupPoints() {
        return pickupPoints;
    }

    @SerializedName("pickup_points")
    public void setPickupPoints(List<PickupPoint> pickupPoints) {
        this.pickupPoints = pickupPoints;
    }

    @SerializedName("transfer_points")
    public List<Object> getTransferPoints() {
        return transferPoints;
    }

    @SerializedName("transfer_points")
    public void setTransferPoints(List<Object> transferPoints) {
        this.transferPoints = transferPoints;
    }

    @SerializedName("drop_off_points_at_arrive")
    public List<DropOffPointsAtArrive> getDropOffPointsAtArrive() {
        return dropOffPointsAtArrive;
    }

    @SerializedName("drop_off_points_at_arrive")
    public void setDropOffPointsAtArrive(List<DropOffPointsAtArrive> dropOffPointsAtArrive) {
        this.dropOffPointsAtArrive = dropOffPointsAtArrive;
    }

    @SerializedName("transfer_points_at_arrive")
    public List<Object> getTransferPointsAtArrive() {
        return transferPointsAtArrive;
    }

    @SerializedName("transfer_points_at_arrive")
    public void setTransferPointsAtArrive(List<Object> transferPointsAtArrive) {
        this.transferPointsAtArrive = transferPointsAtArrive;
    }

    @SerializedName("deposit_selling")
    public Integer getDepositSelling() {
        return depositSelling;
    }

    @SerializedName("deposit_selling")
    public void setDepositSelling(Integer depositSelling) {
        this.depositSelling = depositSelling;
    }

    @SerializedName("coach_seat_template")
    public List<CoachSeatTemplate> getCoachSeatTemplate() {
        return coachSeatTemplate;
    }

    @SerializedName("coach_seat_template")
    public void setCoachSeatTemplate(List<CoachSeatTemplate> coachSeatTemplate) {
        this.coachSeatTemplate = coachSeatTemplate;
    }

    @SerializedName("vehicle")
    public Vehicle getVehicle() {
        return vehicle;
    }

    @SerializedName("vehicle")
    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    // Returns the live map, not a copy.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Called once per unrecognised property; HashMap.put means a repeated name keeps only the last
    // value.
    @com.fasterxml.jackson.annotation.JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Appends every field in declaration order, including nested lists and the vehicle through
    // their own toString, so a trip with many coaches and seats yields a long string; null fields
    // print as "null".
    @Override
    public String toString() {
        return new StringBuilder("Data{departureTime=").append(departureTime).append(", name=").append(name).append(", fare=")
                .append(fare).append(", eatingFare=").append(eatingFare).append(", totalSeats=").append(totalSeats)
                .append(", totalAvailableSeats=").append(totalAvailableSeats).append(", numCoaches=").append(numCoaches)
                .append(", companyId=").append(companyId).append(", pickupPoints=").append(pickupPoints)
                .append(", transferPoints=").append(transferPoints).append(", dropOffPointsAtArrive=")
                .append(dropOffPointsAtArrive).append(", transferPointsAtArrive=").append(transferPointsAtArrive)
                .append(", depositSelling=").append(depositSelling).append(", coachSeatTemplate=")
                .append(coachSeatTemplate).append(", vehicle=").append(vehicle).append(", additionalProperties=")
                .append(additionalProperties).append('}').toString();
    }

}
