/*
 * Describes one banner as a Serializable bean: identifying code, group and id, image and content
 * URLs, size, priority and status. Fields are public and mirrored by getters and setters; nothing
 * is validated or derived.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config;

import java.io.Serializable;

public class BannerDetail implements Serializable {

    public String bannerCode;
    public String bannerGroup;
    /**
     * A long, so ids beyond the int range are stored intact.
     */
    public long bannerId;
    public String contentUrl;
    /**
     * Primitive ints default to 0 when never set, so width, height, priority and status cannot be
     * told apart from an explicit 0.
     */
    public int height;
    public String imgUrl;
    public int priority;
    public int status;
    public int width;

    /**
     * This no-argument constructor is the only one, so every instance starts with Strings null and
     * numbers 0 and is filled through setters or the public fields.
     */
    public BannerDetail() {
    }


    public String getBannerCode() {
        return bannerCode;
    }

    public String getBannerGroup() {
        return bannerGroup;
    }

    public long getBannerId() {
        return bannerId;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public int getHeight() {
        return height;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getPriority() {
        return priority;
    }

    public int getStatus() {
        return status;
    }

    public int getWidth() {
        return width;
    }

    public void setBannerCode(String bannerCode) {
        this.bannerCode = bannerCode;
    }

    public void setBannerGroup(String bannerGroup) {
        this.bannerGroup = bannerGroup;
    }

    public void setBannerId(long bannerId) {
        this.bannerId = bannerId;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
