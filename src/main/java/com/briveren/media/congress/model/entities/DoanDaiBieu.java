/*
 * Moves one record with a nullable Long id and twelve string fields through an Android Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, because a
 * Parcel is read by position. CREATOR rebuilds instances from that data.
 */
package com.briveren.media.congress.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class DoanDaiBieu implements Parcelable {
    public Long id;
    public String title , createTime, updateTime , status , image,
            odr,numberPlate, address,coordinator,provinceId,totalMenber ,titleSearch ;

    /**
     * Android finds this static field by name when it unparcels. It delegates to the Parcel
     * constructor and allocates arrays of the requested size.
     */
    public static final Creator<DoanDaiBieu> CREATOR = new Creator<DoanDaiBieu>() {
        @Override
        public DoanDaiBieu createFromParcel(Parcel in) {
            return new DoanDaiBieu(in);
        }

        @Override
        public DoanDaiBieu[] newArray(int size) {
            return new DoanDaiBieu[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Adding, removing or
     * reordering a field on only one side shifts every later read.
     */
    public DoanDaiBieu(Parcel in) {
        // A leading byte marks whether an id follows
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        title = in.readString();
        createTime = in.readString();
        updateTime = in.readString();
        status = in.readString();
        image = in.readString();
        odr = in.readString();
        numberPlate = in.readString();
        address = in.readString();
        coordinator = in.readString();
        provinceId = in.readString();
        totalMenber = in.readString();
        titleSearch = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns zero because none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null id writes only the flag byte 0, so the constructor must skip readLong in that
        // case. A non-null id writes 1 and then the value.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(title);
        dest.writeString(createTime);
        dest.writeString(updateTime);
        dest.writeString(status);
        dest.writeString(image);
        dest.writeString(odr);
        dest.writeString(numberPlate);
        dest.writeString(address);
        dest.writeString(coordinator);
        dest.writeString(provinceId);
        dest.writeString(totalMenber);
        dest.writeString(titleSearch);
    }
}
