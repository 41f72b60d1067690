package com.briveren.media.congress.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A session of the congress agenda. Sessions are shown in ascending odr.
 */
public class Phien implements Parcelable {
    public Long id;
    public String sessionName;
    public int odr;
    public String address;
    public String content;
    public String startTime;
    public String endTime;

    public static final Creator<Phien> CREATOR = new Creator<Phien>() {
        @Override
        public Phien createFromParcel(Parcel in) {
            return new Phien(in);
        }

        @Override
        public Phien[] newArray(int size) {
            return new Phien[size];
        }
    };

    public Phien(Parcel in) {
        id = in.readByte() == 0 ? null : in.readLong();
        sessionName = in.readString();
        odr = in.readInt();
        address = in.readString();
        content = in.readString();
        startTime = in.readString();
        endTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(sessionName);
        dest.writeInt(odr);
        dest.writeString(address);
        dest.writeString(content);
        dest.writeString(startTime);
        dest.writeString(endTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSessionName() {
        return sessionName;
    }

    public int getOdr() {
        return odr;
    }

    public String getAddress() {
        return address;
    }

    public String getContent() {
        return content;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
