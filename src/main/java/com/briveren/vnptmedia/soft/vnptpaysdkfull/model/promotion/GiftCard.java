/*
 * Describes one gift card: its id, owner phone number, name, status, dates, a long value, percent
 * and maximum values, display text, image and link URLs, action fields, expiry dates, a type and a
 * selection flag. Three of the five constructors set growing prefixes of the same fields, each
 * adding to the one before. Fields a constructor never touches keep their Java defaults. Getters
 * return fields as stored and setters replace them with no checks.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

public class GiftCard implements Serializable{
    /**
     * A long, though one constructor takes only an int; ids beyond the int range must come through
     * the longer constructors or setId.
     */
    public long id;
    public String phoneNumber;
    public String name;
    public int status;
    /**
     * createDate and lastUpdate are Strings, stored without parsing.
     */
    public String createDate;
    public String lastUpdate;
    public long value;
    public String title;
    public String description;
    /**
     * valuePercent is a float and valueMax an int, both stored as passed; nothing here combines
     * them with value into an amount.
     */
    public float valuePercent;
    public int valueMax;
    /**
     * A String, separate from the numeric value field; no code here keeps the two in step.
     */
    public String voucherValue;
    public String imageUrl;
    public String action;
    public String actiontitle;
    public String linkUrl;
    /**
     * Both expiry dates are Strings that can only be set through setters, since no constructor
     * takes them.
     */
    public String expiredDateActiveStatus;
    public String expiredDateInactiveStatus;
    /**
     * The accessors are isSelected and setSelected, so tools that map by bean property see this as
     * "selected". It starts false and no constructor sets it.
     */
    public boolean isSelected;
    public int type;

    /**
     * Leaves every field at its default: 0 for numbers, null for Strings, false for isSelected.
     */
    public GiftCard() {
    }

    /**
     * Takes an int, which is widened to the long id; every other field keeps its default.
     */
    public GiftCard(int id) {
        this.id = id;
    }

    /**
     * Sets nine fields, leaving valuePercent and valueMax at 0 and voucherValue null. Adjacent
     * String parameters, such as createDate and lastUpdate or title and description, can be
     * swapped without a compile error.
     */
    public GiftCard(long id, String phoneNumber, String name, int status, String createDate, String lastUpdate, long value, String title, String description) {
        this.id = id;
        this.phoneNumber = phoneNumber;
        this.name = name;
        this.status = status;
        this.createDate = createDate;
        this.lastUpdate = lastUpdate;
        this.value = value;
        this.title = title;
        this.description = description;
    }

    /**
     * Same as the nine-argument form, plus valuePercent and valueMax, taken as a float and then an
     * int.
     */
    public GiftCard(long id, String phoneNumber, String name, int status, String createDate, String lastUpdate, long value, String title, String description, float valuePercent, int valueMax) {
        this.id = id;
        this.phoneNumber = phoneNumber;
        this.name = name;
        this.status = status;
        this.createDate = createDate;
        this.lastUpdate = lastUpdate;
        this.value = value;
        this.title = title;
        this.description = description;
        this.valuePercent = valuePercent;
        this.valueMax = valueMax;
    }

    /**
     * Adds voucherValue last; this is the only constructor that sets it.
     */
    public GiftCard(long id, String phoneNumber, String name, int status, String createDate, String lastUpdate, long value, String title, String description, float valuePercent, int valueMax, String voucherValue) {
        this.id = id;
        this.phoneNumber = phoneNumber;
        this.name = name;
        this.status = status;
        this.createDate = createDate;
        this.lastUpdate = lastUpdate;
        this.value = value;
        this.title = title;
        this.description = description;
        this.valuePercent = valuePercent;
        this.valueMax = valueMax;
        this.voucherValue = voucherValue;
    }

    public String getAction() {
        return action;
    }

    public String getActiontitle() {
        return actiontitle;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDescription() {
        return description;
    }

    public String getExpiredDateActiveStatus() {
        return expiredDateActiveStatus;
    }

    public String getExpiredDateInactiveStatus() {
        return expiredDateInactiveStatus;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public long getValue() {
        return value;
    }

    public int getValueMax() {
        return valueMax;
    }

    public float getValuePercent() {
        return valuePercent;
    }

    public String getVoucherValue() {
        return voucherValue;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActiontitle(String actiontitle) {
        this.actiontitle = actiontitle;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpiredDateActiveStatus(String expiredDateActiveStatus) {
        this.expiredDateActiveStatus = expiredDateActiveStatus;
    }

    public void setExpiredDateInactiveStatus(String expiredDateInactiveStatus) {
        this.expiredDateInactiveStatus = expiredDateInactiveStatus;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public void setValueMax(int valueMax) {
        this.valueMax = valueMax;
    }

    public void setValuePercent(float valuePercent) {
        this.valuePercent = valuePercent;
    }

    public void setVoucherValue(String voucherValue) {
        this.voucherValue = voucherValue;
    }
}
