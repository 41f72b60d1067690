/*
 * Holds one banner entry: title and content text, image and content links, a numeric amount, a
 * priority, a close flag and several code, id and status strings, with a JavaBeans getter and
 * setter for each of its sixteen fields. The fields are public, and every accessor only returns or
 * assigns its field, so reading or writing a field directly has the same effect as going through
 * the accessor. GetBannerResponse carries these entries in a list. Every field is a String or a
 * primitive, so the class can go through Java serialization inside that response.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.banner;

import java.io.Serializable;

public class GetBannerData implements Serializable {
    public String action;
    /**
     * Stored as a long, so amounts above the int limit of 2,147,483,647 fit; an amount that was
     * never set reads as 0.
     */
    public long amount;
    /**
     * Defaults to false when never set. Its getter is isCanClose rather than getCanClose, which
     * follows the JavaBeans naming rule for booleans, so bean-mapping tools see a property named
     * canClose.
     */
    public boolean canClose;
    public String category;
    public String content;
    public String contentUrl;
    public String imageUrl;
    public long inquireUserId;
    /**
     * An int that reads 0 when never set; nothing in this class sorts or compares entries by it.
     */
    public int priority;
    public String provinceId;
    public String serviceCode;
    public String serviceProviderCode;
    public String status;
    public String subTitle;
    public String title;
    public long type;

    public String getAction() {
        return action;
    }

    public long getAmount() {
        return amount;
    }

    public String getCategory() {
        return category;
    }

    public String getContent() {
        return content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getInquireUserId() {
        return inquireUserId;
    }

    public int getPriority() {
        return priority;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public String getStatus() {
        return status;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public long getType() {
        return type;
    }

    public boolean isCanClose() {
        return canClose;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setCanClose(boolean canClose) {
        this.canClose = canClose;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInquireUserId(long inquireUserId) {
        this.inquireUserId = inquireUserId;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceProviderCode(String serviceProviderCode) {
        this.serviceProviderCode = serviceProviderCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(long type) {
        this.type = type;
    }
}
