/*
 * Carries session and user details as fourteen strings and passes them between Android components
 * as a Parcelable. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them, and CREATOR uses that constructor to rebuild instances. Lombok adds accessors, a
 * toString over every field and a constructor taking all fourteen in declaration order.
 */
package com.briveren.media.congress.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@AllArgsConstructor
public class AppInfo implements Parcelable {
    public String token;
    public String deviceId;
    public String secureCode;
    public String versionAPI;
    public String provinceId;
    public String provinceName;
    public String userName;
    public String deputyName;
    public String delegationId;
    public String avatarUser;
    public String id;
    public String phoneNumber;
    public String imageDH;
    public String daihoiId;

    /**
     * Reads must keep the same sequence as the writes below; adding, removing or reordering a
     * field in only one place shifts each later value into the wrong field.
     */
    public AppInfo(Parcel in) {
        token = in.readString();
        deviceId = in.readString();
        secureCode = in.readString();
        versionAPI = in.readString();
        provinceId = in.readString();
        provinceName = in.readString();
        userName = in.readString();
        deputyName = in.readString();
        delegationId = in.readString();
        avatarUser = in.readString();
        id = in.readString();
        phoneNumber = in.readString();
        imageDH = in.readString();
        daihoiId = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to unmarshal AppInfo objects and arrays from a
     * Parcel.
     */
    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel in) {
            return new AppInfo(in);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };

    /**
     * Zero means no file descriptors or other special objects are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(deviceId);
        dest.writeString(secureCode);
        dest.writeString(versionAPI);
        dest.writeString(provinceId);
        dest.writeString(provinceName);
        dest.writeString(userName);
        dest.writeString(deputyName);
        dest.writeString(delegationId);
        dest.writeString(avatarUser);
        dest.writeString(id);
        dest.writeString(phoneNumber);
        dest.writeString(imageDH);
        dest.writeString(daihoiId);
    }
}
