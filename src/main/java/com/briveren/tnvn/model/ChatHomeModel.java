/*
 * One chat row with a name, an avatar string, a state flag, an avatar Drawable and a Contact from
 * another package. The fields carry Gson names and are read or set through plain accessors.
 */
package com.briveren.tnvn.model;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatHomeModel {
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("avatar")
    @Expose
    public String avatar;
    @SerializedName("state")
    @Expose
    public boolean state;
    @Expose
    @SerializedName("avartarBitMap")
    public Drawable avartarBitMap;
    /**
     * This is vn.briveren.ott.model.Contact, not the Contact class in this package. The full name
     * keeps the two apart.
     */
    public vn.briveren.ott.model.Contact contact;

    public ChatHomeModel() {
    }

    /**
     * Leaves avartarBitMap and contact null, so callers must null-check them or set them before
     * use.
     */
    public ChatHomeModel(String name, String avatar, boolean state) {
        this.name = name;
        this.avatar = avatar;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * getState and isState both return state, so either can be called and they always agree.
     */
    public boolean getState() {
        return state;
    }

    public boolean isState() {
        return state;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public Drawable getAvartarBitMap() {
        return avartarBitMap;
    }

    public void setAvartarBitMap(Drawable avartarBitMap) {
        this.avartarBitMap = avartarBitMap;
    }

    public vn.briveren.ott.model.Contact getContact() {
        return contact;
    }

    public void setContact(vn.briveren.ott.model.Contact contact) {
        this.contact = contact;
    }
}
