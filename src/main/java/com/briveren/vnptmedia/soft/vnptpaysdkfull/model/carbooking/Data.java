package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import f0.b.a.q.b;
import f0.b.a.q.h_2;
import f0.b.a.q.n_2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import p.o.d.c0.c;

/**
 * The key list on the class names all fifteen keys that the field annotations use. A field added
 * without its key in both places puts them out of step.
 */
@n_2({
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

    @c("departure_time")
    public String departureTime;
    @c("name")
    public String name;
    // fare, eatingFare and the seat and coach counts are boxed Integers and can be null. Unboxing
    // them for arithmetic throws NullPointerException, for example fare + eatingFare when
    // eatingFare is null.
    @c("fare")
    public Integer fare;
    @c("eating_fare")
    public Integer eatingFare;
    @c("total_seats")
    public Integer totalSeats;
    @c("total_available_seats")
    public Integer totalAvailableSeats;
    @c("num_coaches")
    public Integer numCoaches;
    @c("company_id")
    public Integer companyId;
    // Every list field starts null rather than empty, so loops over pickupPoints,
    // dropOffPointsAtArrive or coachSeatTemplate need a null check first.
    @c("pickup_points")
    public List<PickupPoint> pickupPoints = null;
    // Both transfer point lists hold plain Object elements, so their contents carry no type and
    // must be checked before casting.
    @c("transfer_points")
    public List<Object> transferPoints = null;
    @c("drop_off_points_at_arrive")
    public List<DropOffPointsAtArrive> dropOffPointsAtArrive = null;
    @c("transfer_points_at_arrive")
    public List<Object> transferPointsAtArrive = null;
    @c("deposit_selling")
    public Integer depositSelling;
    @c("coach_seat_template")
    public List<CoachSeatTemplate> coachSeatTemplate = null;
    @c("vehicle")
    public Vehicle vehicle;
    // Java serialization of a Data walks this map, so any value that is not Serializable makes
    // writeObject fail with NotSerializableException.
    @h_2
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @c("departure_time")
    public String getDepartureTime() {
        return departureTime;
    }

    @c("departure_time")
    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    @c("name")
    public String getName() {
        return name;
    }

    @c("name")
    public void setName(String name) {
        this.name = name;
    }

    @c("fare")
    public Integer getFare() {
        return fare;
    }

    @c("fare")
    public void setFare(Integer fare) {
        this.fare = fare;
    }

    @c("eating_fare")
    public Integer getEatingFare() {
        return eatingFare;
    }

    @c("eating_fare")
    public void setEatingFare(Integer eatingFare) {
        this.eatingFare = eatingFare;
    }

    @c("total_seats")
    public Integer getTotalSeats() {
        return totalSeats;
    }

    @c("total_seats")
    public void setTotalSeats(Integer totalSeats) {
        this.totalSeats = totalSeats;
    }

    @c("total_available_seats")
    public Integer getTotalAvailableSeats() {
        return totalAvailableSeats;
    }

    @c("total_available_seats")
    public void setTotalAvailableSeats(Integer totalAvailableSeats) {
        this.totalAvailableSeats = totalAvailableSeats;
    }

    @c("num_coaches")
    public Integer getNumCoaches() {
        return numCoaches;
    }

    @c("num_coaches")
    public void setNumCoaches(Integer numCoaches) {
        this.numCoaches = numCoaches;
    }

    @c("company_id")
    public Integer getCompanyId() {
        return companyId;
    }

    @c("company_id")
    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    @c("pickup_points")
    public List<PickupPoint> getPickupPoints() {
        return pickupPoints;
    }

    @c("pickup_points")
    public void setPickupPoints(List<PickupPoint> pickupPoints) {
        this.pickupPoints = pickupPoints;
    }

    @c("transfer_points")
    public List<Object> getTransferPoints() {
        return transferPoints;
    }

    @c("transfer_points")
    public void setTransferPoints(List<Object> transferPoints) {
        this.transferPoints = transferPoints;
    }

    @c("drop_off_points_at_arrive")
    public List<DropOffPointsAtArrive> getDropOffPointsAtArrive() {
        return dropOffPointsAtArrive;
    }

    @c("drop_off_points_at_arrive")
    public void setDropOffPointsAtArrive(List<DropOffPointsAtArrive> dropOffPointsAtArrive) {
        this.dropOffPointsAtArrive = dropOffPointsAtArrive;
    }

    @c("transfer_points_at_arrive")
    public List<Object> getTransferPointsAtArrive() {
        return transferPointsAtArrive;
    }

    @c("transfer_points_at_arrive")
    public void setTransferPointsAtArrive(List<Object> transferPointsAtArrive) {
        this.transferPointsAtArrive = transferPointsAtArrive;
    }

    @c("deposit_selling")
    public Integer getDepositSelling() {
        return depositSelling;
    }

    @c("deposit_selling")
    public void setDepositSelling(Integer depositSelling) {
        this.depositSelling = depositSelling;
    }

    @c("coach_seat_template")
    public List<CoachSeatTemplate> getCoachSeatTemplate() {
        return coachSeatTemplate;
    }

    @c("coach_seat_template")
    public void setCoachSeatTemplate(List<CoachSeatTemplate> coachSeatTemplate) {
        this.coachSeatTemplate = coachSeatTemplate;
    }

    @c("vehicle")
    public Vehicle getVehicle() {
        return vehicle;
    }

    @c("vehicle")
    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    // Returns the live map itself, so callers that modify it change this object.
    @b
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @f0.b.a.q.c
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Builds the text from every field, including nested lists and vehicle through their own
    // toString. With many coaches and seats the result grows large.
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
