/*
 * Describes one film showing as Gson decodes it from JSON: ids for the session, film, cinema, room
 * and location, the session time as text, status and version ids, a dub flag and a nested
 * CinemaInfo. Every field is @Expose-marked with its JSON key, so Gson can read and write it. The
 * full constructor sets every field, and the accessors only read and store values.
 * SecondLevelTreeHolder reads the time text, the version id and the dub flag to label a tree row.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SessionResult implements Serializable {
    @Expose
    @SerializedName("session_id")
    public int sessionId;
    /**
     * Kept as raw text. SecondLevelTreeHolder expects a date part and a time part split by one
     * space, with the time in three colon-separated fields; any other shape shows no time there.
     */
    @Expose
    @SerializedName("session_time")
    public String sessionTime;
    @Expose
    @SerializedName("status_id")
    public int statusId;
    /**
     * SecondLevelTreeHolder uses this id as the key into AppConstants.filmFormats to get the
     * format label.
     */
    @Expose
    @SerializedName("version_id")
    public int versionId;
    /**
     * Chooses between the two caption labels in SecondLevelTreeHolder; a missing is_dub key leaves
     * it false.
     */
    @Expose
    @SerializedName("is_dub")
    public boolean isDub;
    @Expose
    @SerializedName("film_id")
    public int filmId;

    /**
     * Mapped from p_cinema_id, a key separate from cinema_id; the getter and setter spell it
     * PCinemaId.
     */
    @Expose
    @SerializedName("p_cinema_id")
    public int pCinemaId;
    @Expose
    @SerializedName("cinema_id")
    public int cinemaId;
    @Expose
    @SerializedName("room_id")
    public int roomId;
    @Expose
    @SerializedName("room_name")
    public String roomName;
    @Expose
    @SerializedName("location_id")
    public int locationId;

    /**
     * Nested object that Gson decodes from the cinema_info JSON object; it stays null when the key
     * is absent.
     */
    @Expose
    @SerializedName("cinema_info")
    public CinemaInfo cinemaInfo;

    public SessionResult() {
    }

    /**
     * Takes the twelve values in the order the fields are declared. Several neighbouring
     * parameters are ints, so a call with two of them swapped still compiles without error.
     */
    public SessionResult(int sessionId, String sessionTime, int statusId, int versionId, boolean isDub, int filmId, int pCinemaId, int cinemaId, int roomId, String roomName, int locationId, CinemaInfo cinemaInfo) {
        this.sessionId = sessionId;
        this.sessionTime = sessionTime;
        this.statusId = statusId;
        this.versionId = versionId;
        this.isDub = isDub;
        this.filmId = filmId;
        this.pCinemaId = pCinemaId;
        this.cinemaId = cinemaId;
        this.roomId = roomId;
        this.roomName = roomName;
        this.locationId = locationId;
        this.cinemaInfo = cinemaInfo;
    }

    public int getCinemaId() {
        return cinemaId;
    }

    public CinemaInfo getCinemaInfo() {
        return cinemaInfo;
    }

    public int getFilmId() {
        return filmId;
    }

    public int getLocationId() {
        return locationId;
    }

    public int getPCinemaId() {
        return pCinemaId;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getSessionId() {
        return sessionId;
    }

    public String getSessionTime() {
        return sessionTime;
    }

    public int getStatusId() {
        return statusId;
    }

    public int getVersionId() {
        return versionId;
    }

    /**
     * Named isIsDub because it adds the prefix is to the field name isDub; setIsDub is its pair.
     */
    public boolean isIsDub() {
        return this.isDub;
    }

    public void setCinemaId(int cinemaId) {
        this.cinemaId = cinemaId;
    }

    public void setCinemaInfo(CinemaInfo cinemaInfo) {
        this.cinemaInfo = cinemaInfo;
    }

    public void setFilmId(int filmId) {
        this.filmId = filmId;
    }

    public void setIsDub(boolean isDub) {
        this.isDub = isDub;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public void setPCinemaId(int pCinemaId) {
        this.pCinemaId = pCinemaId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionTime(String sessionTime) {
        this.sessionTime = sessionTime;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }
}
