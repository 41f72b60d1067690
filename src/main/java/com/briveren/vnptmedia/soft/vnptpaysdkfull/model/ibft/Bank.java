/*
 * Holds a bank record that is passed between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor use the same fixed field order, so adding, removing or reordering a field
 * means changing both together. createDate and lastUpdate are not written, so a Bank rebuilt from
 * a parcel has them null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class Bank implements Parcelable {
    public Date createDate;
    public String creatorId;
    public long id;
    public Date lastUpdate;
    public String logo;
    public String name;
    public String nameAscii;
    public String code;
    public String seabankIbftId;
    public int seabankIbftType;
    public String status;
    public String swiftCode;
    public int linkType;
    public int walletLinkStatus;

    public int typeMapping;
    public String urlMapping;

    public Bank() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; any mismatch would shift
     * every later value into the wrong field.
     */
    public Bank(Parcel in) {
        id = in.readLong();
        name = in.readString();
        nameAscii = in.readString();
        code = in.readString();
        swiftCode = in.readString();
        logo = in.readString();
        creatorId = in.readString();
        status = in.readString();
        walletLinkStatus = in.readInt();
        typeMapping = in.readInt();
        urlMapping = in.readString();
        linkType = in.readInt();
        seabankIbftId = in.readString();
        seabankIbftType = in.readInt();
    }

    /**
     * Android calls this to rebuild a Bank, or an array of them, when unparcelling.
     */
    public static final Creator<Bank> CREATOR = new Creator<Bank>() {
        @Override
        public Bank createFromParcel(Parcel in) {
            return new Bank(in);
        }

        @Override
        public Bank[] newArray(int size) {
            return new Bank[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(nameAscii);
        dest.writeString(code);
        dest.writeString(swiftCode);
        dest.writeString(logo);
        dest.writeString(creatorId);
        dest.writeString(status);
        dest.writeInt(walletLinkStatus);
        dest.writeInt(typeMapping);
        dest.writeString(urlMapping);
        dest.writeInt(linkType);
        dest.writeString(seabankIbftId);
        dest.writeInt(seabankIbftType);
    }
}
