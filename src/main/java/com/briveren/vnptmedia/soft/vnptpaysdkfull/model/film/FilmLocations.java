package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.util.ArrayList;

/**
 * The "locations" array of a get_location reply.
 */
public class FilmLocations extends ArrayList<FilmLocation> {

    public ArrayList<FilmLocation> getFilmLocations() {
        return this;
    }
}
