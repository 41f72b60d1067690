/*
 * Holds one contact's profile, presence and list-display state as public mutable fields with
 * matching getters and setters, on top of the id handling in BaseItem2. ContactList.copy fills
 * these fields from a CommModel.Contact and derives activeTime, uppercaseName, firstChar and the
 * enum values along the way. ContactList also asks for sorts by name, active time and distance.
 * String fields start empty, flags false and numbers zero, while the three enum fields start null
 * until a copy or setter fills them. isCheck is selection state that only toggle and setCheck
 * change; neither copy method touches it.
 */
package vn.briveren.ott.model;

import app.list.BaseItem2;

import com.google.protobuf.ByteString;

public class Contact extends BaseItem2 {
    public String name = "";
    public String avatar = "";
    public String mood = "";
    public String tel = "";
    public String address = "";
    /**
     * Null until set. ContactList.copy sets OTHERS when the message has no gender, but leaves the
     * value unchanged when the code is not 0, 1 or 2.
     */
    public Gender gender;
    public long dob;
    /**
     * Holds elapsed milliseconds, not a timestamp. ContactList.copy stores
     * System.currentTimeMillis() minus the message's activeTime, or 2678400000 (31 days) when the
     * message has none.
     */
    public long activeTime;
    public String chatId = "";
    public String keyBlock = "";
    /**
     * Null until set. ContactList.copy sets NO_RELATIONSHIP when the message has no relationship
     * field.
     */
    public Relationship relationship;
    public String description = "";
    public String fullname = "";
    public boolean blocked;
    public boolean block;
    /**
     * ContactList.copy fills this as Utils.removeMark of the US-uppercased name, then ", ", then
     * the uppercased name itself.
     */
    public String uppercaseName = "";
    public float distance;
    public Type type;
    public boolean hasTitleBar = false;

    /**
     * Taken from the first character of uppercaseName, so it comes from the removeMark part of
     * that string.
     */
    public String firstChar = "";

    public boolean isTelco = false;

    public String cover = "";
    public boolean follow;
    public boolean hidden_timeline;
    public String contact_description = "";
    public boolean deleted = false;
    public boolean isMember = false;
    public boolean isCheck = false;
    public int typeView;
    public int typeTelco;

    public Contact() {

    }
    public Contact(String id) {
        super(id);
    }

    public Contact(ByteString rawId) {
        super(rawId);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMood() {
        return mood;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public long getDob() {
        return dob;
    }

    public void setDob(long dob) {
        this.dob = dob;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    /**
     * True when the elapsed activeTime is at most 50000 ms, meaning the contact was active within
     * the last 50 seconds. The 31-day default written by ContactList.copy gives false, and a
     * negative elapsed value counts as online.
     */
    public boolean isOnline() {
        return activeTime <= 50 * 1000;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getKeyBlock() {
        return keyBlock;
    }

    public void setKeyBlock(String keyBlock) {
        this.keyBlock = keyBlock;
    }

    public Relationship getRelationship() {
        return relationship;
    }

    public void setRelationship(Relationship relationship) {
        this.relationship = relationship;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public boolean getBlock() {
        return block;
    }

    public void setBlock(boolean block) {
        this.block = block;
    }

    public String getUppercaseName() {
        return uppercaseName;
    }

    public void setUppercaseName(String uppercaseName) {
        this.uppercaseName = uppercaseName;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public boolean isHasTitleBar() {
        return hasTitleBar;
    }

    public void setHasTitleBar(boolean hasTitleBar) {
        this.hasTitleBar = hasTitleBar;
    }

    public String getFirstChar() {
        return firstChar;
    }

    public void setFirstChar(String firstChar) {
        this.firstChar = firstChar;
    }

    public boolean isTelco() {
        return isTelco;
    }

    public void setTelco(boolean telco) {
        isTelco = telco;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean getFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean getHidden_timeline() {
        return hidden_timeline;
    }

    public void setHidden_timeline(boolean hidden_timeline) {
        this.hidden_timeline = hidden_timeline;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getContact_description() {
        return contact_description;
    }

    public void setContact_description(String contact_description) {
        this.contact_description = contact_description;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }


    public boolean isMember() {
        return isMember;
    }

    public void setMember(boolean member) {
        isMember = member;
    }

    /**
     * Flips the selection flag, while setCheck assigns it directly.
     */
    public void toggle() {
        isCheck = !isCheck;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
    public int getTypeView() {
        return typeView;
    }

    public void setTypeView(int typeView) {
        this.typeView = typeView;
    }

    public int getTypeTelco() {
        return typeTelco;
    }

    public void setTypeTelco(int typeTelco) {
        this.typeTelco = typeTelco;
    }

    /**
     * ContactList.copy maps wire codes 0, 1 and 2 to these constants in declaration order.
     */
    public enum Gender {
        MALE, FEMALE, OTHERS
    }

    /**
     * Wire codes 0 to 4 map to these constants in declaration order.
     */
    public enum Relationship {
        NO_RELATIONSHIP, MARRIED, SEARCHING, ALONE, IN_A_RELATIONSHIP
    }

    /**
     * ContactList.copy maps codes 1 to 5 to PCONTACT through NONE_VT_USER and any other code to
     * NONE, so each mapped code equals the constant's ordinal.
     */
    public enum  Type {
        NONE,
        PCONTACT,
        VCONTACT,
        SYSTEM,
        VT_USER,
        NONE_VT_USER,
    }
}
