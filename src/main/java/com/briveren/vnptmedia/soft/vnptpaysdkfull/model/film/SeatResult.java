/*
 * Carries a room's seat map as JSON gives it: the room id and name, an area summary list, and the
 * seats as a list of lists of SeatFilm. Gson fills the fields by their @SerializedName keys. The
 * getters return the stored lists themselves, so changes made through them show in this object.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SeatResult implements Serializable {
    @Expose
    @SerializedName("room_id")
    public int roomId;
    @Expose
    @SerializedName("room_name")
    public String roomName;
    @Expose
    @SerializedName("area_summary")
    public List<AreaSummary> areaSummary = null;
    @Expose
    @SerializedName("seats")
    public List<List<SeatFilm>> seats = null;

    public SeatResult() {
    }

    /**
     * Omits the area summary, so getAreaSummary returns null for objects built this way.
     */
    public SeatResult(int roomId, String roomName, List<List<SeatFilm>> seats) {
        this.roomId = roomId;
        this.roomName = roomName;
        this.seats = seats;
    }

    public SeatResult(int roomId, String roomName, List<AreaSummary> areaSummary, List<List<SeatFilm>> seats) {
        this.roomId = roomId;
        this.roomName = roomName;
        this.areaSummary = areaSummary;
        this.seats = seats;
    }

    public List<AreaSummary> getAreaSummary() {
        return areaSummary;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public List<List<SeatFilm>> getSeats() {
        return seats;
    }

    public void setAreaSummary(List<AreaSummary> areaSummary) {
        this.areaSummary = areaSummary;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setSeats(List<List<SeatFilm>> seats) {
        this.seats = seats;
    }
}
