package com.briveren.vnptmedia.soft.vnptpaysdkfull.model;

import android.os.Parcel;

import java.io.Serializable;

/**
 * Base of the wallet items: the item's id. A Parcelable subclass writes it first
 * (writeToParcel) and reads it back first (super(in.readLong())).
 */
public class BaseItem implements Serializable {
    public long id;

    public BaseItem(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(id);
    }
}
