/*
 * Holds one cast entry for a film as Gson reads or writes it, binding each public field to a
 * snake_case JSON key through @SerializedName. @Expose keeps the fields when Gson is set to
 * include only exposed fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Actor implements Serializable {
    //diễn viên
    @SerializedName("artist_name")
    @Expose
    public String artistName;
    @SerializedName("char_name")
    @Expose
    public String charName;
    @SerializedName("avatar")
    @Expose
    public String avatar;

    /**
     * There is no no-argument constructor, so Gson does not call this one when it reads JSON; it
     * fills the fields directly.
     */
    public Actor(String artistName, String charName, String avatar) {
        this.artistName = artistName;
        this.charName = charName;
        this.avatar = avatar;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCharName() {
        return charName;
    }


    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCharName(String charName) {
        this.charName = charName;
    }
}
