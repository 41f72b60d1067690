package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

/**
 * Reply of get_location: "101" means success, and locations lists the cinema locations.
 */
public class GetLocationResponse implements Serializable {
    public String errorCode;
    public String description;
    public String createDate;
    public String secureCode;
    public FilmLocations locations;

    public String getErrorCode() {
        return errorCode;
    }

    public FilmLocations getLocations() {
        return locations;
    }
}
