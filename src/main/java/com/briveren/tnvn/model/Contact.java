/*
 * Holds one contact's ids, name, phone, profile texts, gender, relationship, block and online
 * flags, and list-display flags, all read and set through plain accessors with no checks.
 * Extending BaseModel gives it toJson, which writes every non-transient field and the nested enums
 * as their constant names. Serializable lets Java serialization write the object whole. Neither
 * this class nor BaseModel overrides equals or hashCode, so two Contacts with the same ids are
 * still different keys in sets and maps.
 */
package com.briveren.tnvn.model;

import java.io.Serializable;

public class Contact extends BaseModel implements Serializable {

    public String chatId;
    public String contactId;
    public String name;
    public String tel;
    public String description;
    public String cover;
    public Gender gender;
    public boolean isOnline;
    public String avatar;
    public boolean isTelco = false;
    public int typeTelco;
    /**
     * These initializers set the same values Java already gives boolean fields, so removing them
     * changes nothing.
     */
    public boolean deleted = false;
    public Type type;
    public boolean isFirst = false;
    public boolean isSent = false;
    public boolean isCheck = false;
    /**
     * Not derived from name: setName leaves it unchanged, so code that renames a contact must also
     * call setUppercaseName, or readers of this field see the old name.
     */
    public String uppercaseName;
    public long activeTime;
    public String keyBlock;
    /**
     * block and blocked are separate flags with separate accessors, getBlock and isBlocked, and
     * nothing here keeps them consistent.
     */
    public boolean block;
    public boolean blocked;
    public String contact_description;
    public String mood;
    public long dob;
    public String address;
    public float distance;
    public Relationship relationship;
    /**
     * Like uppercaseName, firstChar is set on its own and is not worked out from name.
     */
    public String firstChar;
    public int typeView;
    public boolean follow;
    public boolean  hidden_timeline;//ẩn timeline

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * dob is a raw long that this class neither converts nor range-checks, so its unit is whatever
     * the caller stores.
     */
    public void setDob(long dob) { this.dob = dob; }

    public long getDob() { return dob; }

    public boolean getHidden_timeline() {
        return hidden_timeline;
    }

    public void setHidden_timeline(boolean hidden_timeline) {
        this.hidden_timeline = hidden_timeline;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getContact_description() {
        return contact_description;
    }

    public void setContact_description(String contact_description) {
        this.contact_description = contact_description;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public String getKeyBlock() {
        return keyBlock;
    }

    public void setKeyBlock(String keyBlock) {
        this.keyBlock = keyBlock;
    }

    public boolean getBlock() {
        return block;
    }

    public void setBlock(boolean block) {
        this.block = block;
    }

    public String getFirstChar() {
        return firstChar;
    }

    public boolean getFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    /**
     * Declared among the methods, but still a plain field that starts false; isHasTitleBar and
     * setHasTitleBar read and write it.
     */
    public boolean hasTitleBar = false;

    public void setFirstChar(String firstChar) {
        this.firstChar = firstChar;
    }

    public Relationship getRelationship() {
        return relationship;
    }

    public void setRelationship(Relationship relationship) {
        this.relationship = relationship;
    }

    public String getMood() {
        return mood;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Gson and Java serialization store these constants by name. Renaming one breaks reading JSON
     * that holds the old name, because Gson gives null for a name it doesn't know.
     */
    public enum Relationship {
        IN_A_RELATIONSHIP,
        MARRIED,
        SEARCHING,
        ALONE

    }

    public int getTypeView() {
        return typeView;
    }

    public void setTypeView(int typeView) {
        this.typeView = typeView;
    }

    /**
     * Same rule as Relationship: JSON that holds a renamed constant's former name reads back as a
     * null type.
     */
    public enum Type {
        NONE,
        PCONTACT,
        VCONTACT,
        SYSTEM,
        VT_USER,
        NONE_VT_USER
    }

    /**
     * Also written by constant name. A Gender read from unknown JSON text comes back null, so
     * getGender can return null even for parsed data.
     */
    public enum Gender {
        MALE, FEMALE, OTHERS
    }

    public boolean isHasTitleBar() {
        return hasTitleBar;
    }

    public void setHasTitleBar(boolean hasTitleBar) {
        this.hasTitleBar = hasTitleBar;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public boolean isSent() {
        return isSent;
    }

    public void setSent(boolean sent) {
        isSent = sent;
    }

    public void setUppercaseName(String uppercaseName) {
        this.uppercaseName = uppercaseName;
    }

    public String getUppercaseName() {
        return this.uppercaseName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Flips isCheck, so two calls restore the first value; setCheck sets it directly instead.
     */
    public void toggle() {
        this.isCheck = !this.isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isTelco() {
        return isTelco;
    }

    public void setTelco(boolean telco) {
        isTelco = telco;
    }

    public int getTypeTelco() {
        return typeTelco;
    }

    public void setTypeTelco(int typeTelco) {
        this.typeTelco = typeTelco;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    // chatId
    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    // tel
    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    // cover
    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    // gender
    public Contact.Gender getGender() {
        return gender;
    }

    public void setGender(Contact.Gender gender) {
        this.gender = gender;
    }

    // name
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
