/*
 * Describes one cinema with two ids (cinemaId and pCinemaId), a name, an address, a logo, a
 * pricing text, a booking service number and coordinates, all bound by Gson to snake_case JSON
 * keys. Two instances are equal when both cinemaId and pCinemaId match, and hashCode uses the same
 * pair. Hash-based sets and maps therefore treat such instances as one entry, whatever their names
 * or addresses. numOfSession is the one field without Gson annotations, and the constructor never
 * sets it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Thông tin Cụm rạp chiếu phim
 */
public class CinemaInfo implements Serializable {
    public int numOfSession;

    @SerializedName("cinema_id")
    @Expose
    public int cinemaId;
    //Tên cụm rạp chiếu phim
    @SerializedName("cinema_name")
    @Expose
    public String cinemaName;
    //Địa chỉ cụm rạp chiếu phim
    @SerializedName("cinema_address")
    @Expose
    public String cinemaAddress;
    @SerializedName("p_cinema_id")
    @Expose
    public int pCinemaId;
    //logo cụm rạp chiếu phim
    @SerializedName("p_cinema_logo")
    @Expose
    public String pCinemaLogo;
    //giá vé
    @SerializedName("pricing")
    @Expose
    public String pricing;
    @SerializedName("booking_service")
    @Expose
    public int bookingService;

    //Vĩ độ
    @SerializedName("cinema_latitude")
    @Expose
    public String cinemaLatitude;

    //Kinh độ
    @SerializedName("cinema_longitude")
    @Expose
    public String cinemaLongitude;

    public CinemaInfo() {
    }

    /**
     * Sets every annotated field but leaves numOfSession at 0.
     */
    public CinemaInfo(int cinemaId, String cinemaName, String cinemaAddress, int pCinemaId,
                      String pCinemaLogo, String pricing, int bookingService, String cinemaLatitude, String cinemaLongitude) {
        this.cinemaId = cinemaId;
        this.cinemaName = cinemaName;
        this.cinemaAddress = cinemaAddress;
        this.pCinemaId = pCinemaId;
        this.pCinemaLogo = pCinemaLogo;
        this.pricing = pricing;
        this.bookingService = bookingService;
        this.cinemaLatitude = cinemaLatitude;
        this.cinemaLongitude = cinemaLongitude;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false without an explicit check.
        // Instances of any subclass of CinemaInfo also pass this test.
        if (obj instanceof CinemaInfo) {
            // Only the two ids are compared; name, address, pricing, coordinates and numOfSession
            // play no part in equality.
            if (this.getPCinemaId() == ((CinemaInfo) obj).getPCinemaId()
                    && this.getCinemaId() == ((CinemaInfo) obj).getCinemaId()) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Built from the same two ids as equals, so equal objects always get equal hashes.
        // Example: cinemaId 5 and pCinemaId 2 give 31 * 5 + 2 = 157. cinemaId 0 with pCinemaId 157
        // also gives 157, but equals still tells the two apart. Large ids wrap around in int
        // arithmetic without error.
        return 31 * getCinemaId() + getPCinemaId();
    }

    public int getBookingService() {
        return bookingService;
    }

    public String getCinemaAddress() {
        return cinemaAddress;
    }

    public int getCinemaId() {
        return cinemaId;
    }

    public String getCinemaLatitude() {
        return cinemaLatitude;
    }

    public String getCinemaLongitude() {
        return cinemaLongitude;
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public int getNumOfSession() {
        return numOfSession;
    }

    public int getPCinemaId() {
        return pCinemaId;
    }

    public String getPCinemaLogo() {
        return pCinemaLogo;
    }

    public String getPricing() {
        return pricing;
    }

    public void setBookingService(int bookingService) {
        this.bookingService = bookingService;
    }

    public void setCinemaAddress(String cinemaAddress) {
        this.cinemaAddress = cinemaAddress;
    }

    /**
     * Changing cinemaId or pCinemaId while the object is in a HashSet or is a HashMap key changes
     * its hash, and the collection can then no longer find it. The same holds for setPCinemaId.
     */
    public void setCinemaId(int cinemaId) {
        this.cinemaId = cinemaId;
    }

    public void setCinemaLatitude(String cinemaLatitude) {
        this.cinemaLatitude = cinemaLatitude;
    }

    public void setCinemaLongitude(String cinemaLongitude) {
        this.cinemaLongitude = cinemaLongitude;
    }

    public void setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
    }

    public void setNumOfSession(int numOfSession) {
        this.numOfSession = numOfSession;
    }

    public void setPCinemaId(int pCinemaId) {
        this.pCinemaId = pCinemaId;
    }

    public void setPCinemaLogo(String pCinemaLogo) {
        this.pCinemaLogo = pCinemaLogo;
    }

    public void setPricing(String pricing) {
        this.pricing = pricing;
    }
}
