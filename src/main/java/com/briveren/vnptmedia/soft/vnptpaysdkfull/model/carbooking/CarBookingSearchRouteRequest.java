/*
 * Carries the parameters of a route search (action, version, partner and service codes, two place
 * ids, a date and a secure code) so they can cross Android component boundaries as a Parcelable or
 * be written with Java serialization. writeToParcel and the Parcel constructor work as a pair: the
 * constructor reads back the exact sequence the method writes. CREATOR is the static hook Android
 * looks up to call that constructor when it unparcels an instance. Apart from that pairing, every
 * field has a plain getter and setter and is also public.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CarBookingSearchRouteRequest implements Serializable, Parcelable{

    public String action;
    public String version;
    public String partnerId;
    public String serviceCode;
    /**
     * Place ids are primitive longs, so an unset place is 0 rather than null.
     */
    public long fromPlace;
    public long toPlace;
    public String date;
    public String secureCode;

    public CarBookingSearchRouteRequest(){

    }

    /**
     * Reads fields in the same order writeToParcel writes them: four strings, two longs, then two
     * strings. Adding, removing or reordering a field on only one side shifts every later read
     * onto the wrong data.
     */
    public CarBookingSearchRouteRequest(Parcel in) {
        action = in.readString();
        version = in.readString();
        partnerId = in.readString();
        serviceCode = in.readString();
        fromPlace = in.readLong();
        toPlace = in.readLong();
        date = in.readString();
        secureCode = in.readString();
    }

    /**
     * Stores each argument as given with no checks; any String argument may be null, and
     * Parcel.writeString and readString carry null through.
     */
    public CarBookingSearchRouteRequest(String action, String version, String partnerId
            , String serviceCode, long fromPlace, long toPlace, String date, String secureCode) {

        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.fromPlace = fromPlace;
        this.toPlace = toPlace;
        this.date = date;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public long getFromPlace() {
        return fromPlace;
    }

    public void setFromPlace(long fromPlace) {
        this.fromPlace = fromPlace;
    }

    public long getToPlace() {
        return toPlace;
    }

    public void setToPlace(long toPlace) {
        this.toPlace = toPlace;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order here is the wire format that the Parcel constructor depends on, so any new field must
     * be added at the same position in both places.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(action);
        parcel.writeString(version);
        parcel.writeString(partnerId);
        parcel.writeString(serviceCode);
        parcel.writeLong(fromPlace);
        parcel.writeLong(toPlace);
        parcel.writeString(date);
        parcel.writeString(secureCode);
    }
    /**
     * Android finds this field by the name CREATOR; newArray only allocates an array of the
     * requested size filled with nulls.
     */
    public static final Creator<CarBookingSearchRouteRequest> CREATOR = new Creator<CarBookingSearchRouteRequest>() {
        @Override
        public CarBookingSearchRouteRequest createFromParcel(Parcel in) {
            return new CarBookingSearchRouteRequest(in);
        }

        @Override
        public CarBookingSearchRouteRequest[] newArray(int size) {
            return new CarBookingSearchRouteRequest[size];
        }
    };
}
