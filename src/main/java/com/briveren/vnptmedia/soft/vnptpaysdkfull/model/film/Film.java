/*
 * Holds one film's catalogue record as Gson parses it from snake_case keys, and is the element
 * type of GetListFilmResult.result. The fields cover identity and titles, artwork links,
 * descriptive text, numeric ratings and a nested actor list. An instance comes either from the
 * no-arg constructor, which Gson uses before filling fields from JSON, or from a 24-argument
 * constructor that stores every value as given. Getters and setters only return and store, with no
 * derived or checked values.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Film implements Serializable {
    @Expose
    @SerializedName("film_id")
    public int filmId;
    /**
     * The three title fields are filled independently, and nothing here falls back from filmName
     * to filmNameEn or filmNameVn, so any one of them may be null on its own.
     */
    @Expose
    @SerializedName("film_name")
    public String filmName;
    @Expose
    @SerializedName("film_name_en")
    public String filmNameEn;
    @Expose
    @SerializedName("film_name_vn")
    public String filmNameVn;
    /**
     * Link and image fields are plain Strings that are neither parsed nor validated, so a relative
     * path or an empty value is returned exactly as received.
     */
    @Expose
    @SerializedName("film_url")
    public String filmUrl;
    @Expose
    @SerializedName("film_poster")
    public String filmPoster;
    @Expose
    @SerializedName("film_banner")
    public String filmBanner;
    /**
     * filmAge and filmDuration are ints with no unit recorded here; a reply lacking either key
     * leaves 0.
     */
    @Expose
    @SerializedName("film_age")
    public int filmAge;
    @Expose
    @SerializedName("film_director")
    public String filmDirector;
    @Expose
    @SerializedName("film_country")
    public String filmCountry;
    @Expose
    @SerializedName("film_category")
    public String filmCategory;
    @Expose
    @SerializedName("film_duration")
    public int filmDuration;
    @Expose
    @SerializedName("film_language")
    public String filmLanguage;
    @Expose
    @SerializedName("film_version")
    public String filmVersion;
    @Expose
    @SerializedName("film_description")
    public String filmDescription;
    @Expose
    @SerializedName("media_id")
    public String mediaId;
    /**
     * Kept as the raw String from JSON, so ordering films by date needs parsing first; comparing
     * these Strings directly only orders them correctly if every value shares one fixed-width
     * format.
     */
    @Expose
    @SerializedName("publish_date")
    public String publishDate;
    @Expose
    @SerializedName("pg_rating")
    public String pgRating;
    /**
     * An int here, while GetListFilmRequest sends its statusId as a String, so matching a
     * request's value against this one needs a conversion.
     */
    @Expose
    @SerializedName("status_id")
    public int statusId;
    /**
     * imdbPoint and avgPoint are floats, so a JSON value such as 7.3 is held as the nearest float
     * and reads as 7.300000190734863 once widened to double.
     */
    @Expose
    @SerializedName("imdb_point")
    public float imdbPoint;
    /**
     * A missing has_session key leaves false, which can't be told apart from an explicit false.
     */
    @Expose
    @SerializedName("has_session")
    public boolean hasSession;
    @Expose
    @SerializedName("total_rating")
    public int totalRating;
    @Expose
    @SerializedName("avg_point")
    public float avgPoint;
    /**
     * Null, not an empty list, when the reply omits film_actors, so iterate only after a null
     * check; the list is held by reference, so edits made through getFilmActors change this film's
     * data.
     */
    @Expose
    @SerializedName("film_actors")
    public ArrayList<Actor> filmActors;

    public Film(int filmId, String filmName, String filmNameEn, String filmNameVn, String filmUrl, String filmPoster, String filmBanner, int filmAge, String filmDirector, String filmCountry, String filmCategory, int filmDuration, String filmLanguage, String filmVersion, String filmDescription, String mediaId, String publishDate, String pgRating, int statusId, float imdbPoint, boolean hasSession, int totalRating, float avgPoint, ArrayList<Actor> filmActors) {
        this.filmId = filmId;
        this.filmName = filmName;
        this.filmNameEn = filmNameEn;
        this.filmNameVn = filmNameVn;
        this.filmUrl = filmUrl;
        this.filmPoster = filmPoster;
        this.filmBanner = filmBanner;
        this.filmAge = filmAge;
        this.filmDirector = filmDirector;
        this.filmCountry = filmCountry;
        this.filmCategory = filmCategory;
        this.filmDuration = filmDuration;
        this.filmLanguage = filmLanguage;
        this.filmVersion = filmVersion;
        this.filmDescription = filmDescription;
        this.mediaId = mediaId;
        this.publishDate = publishDate;
        this.pgRating = pgRating;
        this.statusId = statusId;
        this.imdbPoint = imdbPoint;
        this.hasSession = hasSession;
        this.totalRating = totalRating;
        this.avgPoint = avgPoint;
        this.filmActors = filmActors;
    }

    public Film() {
    }

    public int getFilmId() {
        return filmId;
    }

    public void setFilmId(int filmId) {
        this.filmId = filmId;
    }

    public String getFilmName() {
        return filmName;
    }

    public void setFilmName(String filmName) {
        this.filmName = filmName;
    }

    public String getFilmNameEn() {
        return filmNameEn;
    }

    public void setFilmNameEn(String filmNameEn) {
        this.filmNameEn = filmNameEn;
    }

    public String getFilmNameVn() {
        return filmNameVn;
    }

    public void setFilmNameVn(String filmNameVn) {
        this.filmNameVn = filmNameVn;
    }

    public String getFilmUrl() {
        return filmUrl;
    }

    public void setFilmUrl(String filmUrl) {
        this.filmUrl = filmUrl;
    }

    public String getFilmPoster() {
        return filmPoster;
    }

    public void setFilmPoster(String filmPoster) {
        this.filmPoster = filmPoster;
    }

    public String getFilmBanner() {
        return filmBanner;
    }

    public void setFilmBanner(String filmBanner) {
        this.filmBanner = filmBanner;
    }

    public int getFilmAge() {
        return filmAge;
    }

    public void setFilmAge(int filmAge) {
        this.filmAge = filmAge;
    }

    public String getFilmDirector() {
        return filmDirector;
    }

    public void setFilmDirector(String filmDirector) {
        this.filmDirector = filmDirector;
    }

    public String getFilmCountry() {
        return filmCountry;
    }

    public void setFilmCountry(String filmCountry) {
        this.filmCountry = filmCountry;
    }

    public String getFilmCategory() {
        return filmCategory;
    }

    public void setFilmCategory(String filmCategory) {
        this.filmCategory = filmCategory;
    }

    public int getFilmDuration() {
        return filmDuration;
    }

    public void setFilmDuration(int filmDuration) {
        this.filmDuration = filmDuration;
    }

    public String getFilmLanguage() {
        return filmLanguage;
    }

    public void setFilmLanguage(String filmLanguage) {
        this.filmLanguage = filmLanguage;
    }

    public String getFilmVersion() {
        return filmVersion;
    }

    public void setFilmVersion(String filmVersion) {
        this.filmVersion = filmVersion;
    }

    public String getFilmDescription() {
        return filmDescription;
    }

    public void setFilmDescription(String filmDescription) {
        this.filmDescription = filmDescription;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getPgRating() {
        return pgRating;
    }

    public void setPgRating(String pgRating) {
        this.pgRating = pgRating;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public float getImdbPoint() {
        return imdbPoint;
    }

    public void setImdbPoint(float imdbPoint) {
        this.imdbPoint = imdbPoint;
    }

    /**
     * Uses the is prefix that bean conventions give a boolean, which is why the name reads
     * isHasSession.
     */
    public boolean isHasSession() {
        return hasSession;
    }

    public void setHasSession(boolean hasSession) {
        this.hasSession = hasSession;
    }

    public int getTotalRating() {
        return totalRating;
    }

    public void setTotalRating(int totalRating) {
        this.totalRating = totalRating;
    }

    public float getAvgPoint() {
        return avgPoint;
    }

    public void setAvgPoint(float avgPoint) {
        this.avgPoint = avgPoint;
    }

    public ArrayList<Actor> getFilmActors() {
        return filmActors;
    }

    /**
     * Stores the caller's list itself without copying, so later changes to that list show up in
     * this film.
     */
    public void setFilmActors(ArrayList<Actor> filmActors) {
        this.filmActors = filmActors;
    }
}
