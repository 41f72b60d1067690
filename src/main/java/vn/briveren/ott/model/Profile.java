/*
 * Holds a user's profile for display and storage, as a list item built from an id, a protobuf
 * ByteString or JSON. Gson maps its fields both ways through createFromJson and toJson, while
 * toString prints most of them for logs. isCheck serves selection in lists through toggle and
 * setCheck, and passChat holds a chat passcode that isPassChat and verifyPassChat test.
 */
package vn.briveren.ott.model;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Type;

import app.list.BaseItem2;

import com.google.gson.internal.Primitives;
import com.google.gson.Gson;
import com.google.protobuf.ByteString;

import vn.briveren.ott.R;

public class Profile extends BaseItem2 {

    public String name;
    /**
     * Empty rather than null at start, so a profile made by a constructor gives no null avatar or
     * cover.
     */
    public String avatar = "";
    public String cover = "";
    public String description;
    public long dob;
    public Contact.Gender gender;
    public String mood;
    public String tel;
    public String address;
    public String vnum;
    /**
     * Empty means no passcode; verifyPassChat calls equals on this value, so it must not be set to
     * null.
     */
    public String passChat = "";
    public boolean isCheck = false;
    public int statusSetting;
    // -7505 is the default value
    public int relationship = -7505;

    public int telco;

    public static Profile createFromJson(String json) {
        // Casting to Type picks the fromJson overload that returns an Object; Primitives.wrap
        // leaves a non-primitive class as it is, so this is a checked cast to Profile, and a null
        // or empty json gives null.
        Object parsed = new Gson().fromJson(json, (Type) Profile.class);
        return Primitives.wrap(Profile.class).cast(parsed);
    }

    public Profile() {
    }

    public Profile(String id) {
        super(id);
    }

    public Profile(ByteString proto) {
        super(proto);
    }

    public Profile(String id, String tel, String name, String avatar) {
        super(id);
        this.tel = tel;
        this.avatar = avatar;
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    public long getDob() {
        return dob;
    }

    public Contact.Gender getGender() {
        return gender;
    }

    /**
     * Show current user Me in preview
     */
    public String getMePreview(Context context, String content) {
        // On a match with this profile's phone number the localized "me" name is returned in lower
        // case, otherwise the content itself; e.g. tel "0901234567" with the same content gives
        // that lowercased string, and content must not be null.
        if (content.equals(getTel())) {
            return context.getString(R.string.messgae_system_me_name).toLowerCase();
        } else {
            return content.toString();
        }
    }

    public String getMood() {
        return mood;
    }

    public String getName() {
        return name;
    }

    public String getPassChat() {
        return passChat;
    }

    public int getRelationship() {
        return relationship;
    }

    public int getStatusSetting() {
        return statusSetting;
    }

    public String getTel() {
        return tel;
    }

    public int getTelco() {
        return telco;
    }

    public String getVnum() {
        return vnum;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * True when the chat passcode is empty
     */
    public boolean isPassChat() {
        return TextUtils.isEmpty(passChat);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDob(long dob) {
        this.dob = dob;
    }

    public void setGender(Contact.Gender gender) {
        this.gender = gender;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassChat(String passChat) {
        this.passChat = passChat;
    }

    public void setRelationship(int relationship) {
        this.relationship = relationship;
    }

    public void setStatusSetting(int statusSetting) {
        this.statusSetting = statusSetting;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTelco(int telco) {
        this.telco = telco;
    }

    public void setVnum(String vnum) {
        this.vnum = vnum;
    }

    public String toJson() {
        // Serializes the fields declared here and in the base class; createFromJson reads the
        // result back.
        return new Gson().toJson(this);
    }

    @Override
    public String toString() {
        // Leaves out gender, isCheck and telco; null fields print as "null".
        return new StringBuilder().append("name ").append(name)
                .append(", description ").append(description)
                .append(", avatar ").append(avatar)
                .append(", cover ").append(cover)
                .append(", mood ").append(mood)
                .append(", tel ").append(tel)
                .append(", address ").append(address)
                .append(", dob ").append(dob)
                .append(", vnum ").append(vnum)
                .append(", passChat ").append(passChat)
                .append(", relationship ").append(relationship)
                .append(", status_setting ").append(statusSetting)
                .toString();
    }

    public void toggle() {
        // Flips the selection flag, so two calls bring it back to its first value.
        isCheck = !isCheck;
    }

    public boolean verifyPassChat(String passcode) {
        // Exact, case-sensitive match; an empty stored passcode matches only an empty input, and a
        // null input gives false.
        return passChat.equals(passcode);
    }
}
