/*
 * Pairs a name string with a code string and makes the pair Parcelable, so Android can move it
 * between components inside a Parcel. writeToParcel and the Parcel constructor must handle the
 * fields in the same order.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchFlightDestination implements Parcelable {
    public String name;
    public String codeName;

    public SearchFlightDestination(String name, String codeName) {
        this.name = name;
        this.codeName = codeName;
    }

    /**
     * Reads name first, then codeName, mirroring writeToParcel; reordering either side would swap
     * the two values on the receiving end.
     */
    public SearchFlightDestination(Parcel in) {
        name = in.readString();
        codeName = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Creator<SearchFlightDestination> CREATOR = new Creator<SearchFlightDestination>() {
        @Override
        public SearchFlightDestination createFromParcel(Parcel in) {
            return new SearchFlightDestination(in);
        }

        @Override
        public SearchFlightDestination[] newArray(int size) {
            return new SearchFlightDestination[size];
        }
    };

    public String getCodeName() {
        return codeName;
    }

    public String getName() {
        return name;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeString(codeName);
    }
}
