package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bus departure or arrival place from the BusDestination table: its city id, name and whether it
 * is a city (true) or a district (false). Passed back to the booking screen as a Parcelable.
 */
public class DestinationObject implements Parcelable {
    public long id;
    public String name;
    public boolean isCity;

    public DestinationObject(long id, String name, boolean isCity) {
        this.id = id;
        this.name = name;
        this.isCity = isCity;
    }

    public DestinationObject(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.isCity = in.readByte() != 0;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeByte((byte) (isCity ? 1 : 0));
    }

    public static final Creator<DestinationObject> CREATOR = new Creator<DestinationObject>() {
        @Override
        public DestinationObject createFromParcel(Parcel in) {
            return new DestinationObject(in);
        }

        @Override
        public DestinationObject[] newArray(int size) {
            return new DestinationObject[size];
        }
    };
}
