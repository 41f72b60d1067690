package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

/**
 * Film partner request for the sessions of a film at a location between two dates (get_list_session).
 */
public class GetListSessionCombineRequest implements Serializable {
    public String action;
    public String version;
    public String partnerId;
    public String serviceCode;
    public String locationId;
    public String cinemaId;
    public String sessionDate;
    public String filmId;
    public String fromDate;
    public String toDate;
    public String secureCode;

    public GetListSessionCombineRequest(String action, String version, String partnerId, String serviceCode, String locationId, String cinemaId, String sessionDate, String filmId, String fromDate, String toDate, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.locationId = locationId;
        this.cinemaId = cinemaId;
        this.sessionDate = sessionDate;
        this.filmId = filmId;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public String getVersion() {
        return version;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getCinemaId() {
        return cinemaId;
    }

    public String getSessionDate() {
        return sessionDate;
    }

    public String getFilmId() {
        return filmId;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
