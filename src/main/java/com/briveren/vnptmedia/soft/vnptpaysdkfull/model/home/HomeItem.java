/*
 * Describes one home-screen entry, shown either by a drawable resource id or by an image URL,
 * along with naming, grouping, ordering and config values reached through plain getters and
 * setters. The URL constructor rewrites the image address to its @3x variant before storing it,
 * while setImgUrl and direct field writes store a URL untouched. Fields a constructor does not set
 * keep Java defaults: null for strings and 0 for ints.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home;

import java.io.Serializable;

import app.context.WalletApplication;

public class HomeItem implements Serializable {
    public String serviceProviderId;
    public String imgUrl;
    public int drawable;
    public String name;
    public String action;
    public String serviceCode;
    public String additionalInfo;
    public int priority;
    public int status;
    public int subGroupId;
    public String subGroupName;
    public int subGroupPriority;
    public String config;

    public HomeItem() {
    }

    /**
     * Used for icons given as a resource id; imgUrl and serviceCode stay null.
     */
    public HomeItem(int drawable, String name, String serviceProviderId) {
        this.drawable = drawable;
        this.name = name;
        this.serviceProviderId = serviceProviderId;
    }

    public HomeItem(String imgUrl, String name, String serviceCode) {
        this.imgUrl = imgUrl;
        float mdpi = WalletApplication.getAppContext().getResources().getDisplayMetrics().density;
        StringBuilder stringBuilder = new StringBuilder();
        // Turns "name.ext" into "name@3x.ext"; a dot only in the host or the query is left alone
        int pathEnd = imgUrl != null ? imgUrl.split("[?#]", -1)[0].length() : 0;
        // Searching backward from pathEnd - 1 keeps slashes in the query out of the result; with
        // pathEnd 0 the search starts at -1 and returns -1.
        int lastSlash = imgUrl != null ? imgUrl.lastIndexOf("/", pathEnd - 1) : -1;
        if (imgUrl != null && imgUrl.lastIndexOf(".", pathEnd - 1) > lastSlash
                && (!imgUrl.contains("://") || lastSlash >= imgUrl.indexOf("://") + 3)) {
            String[] imgSplitFilter = new String[2];
            int lastIndexOfDot = imgUrl.lastIndexOf(".", pathEnd - 1);
            imgSplitFilter[0] = imgUrl.substring(0, lastIndexOfDot);
            imgSplitFilter[1] = imgUrl.substring(lastIndexOfDot + 1);
            stringBuilder.append(imgSplitFilter[0]).append("@").append("3").append("x.");
            // The parameter now holds only the text after the dot, so the append below adds the
            // extension plus any query or fragment.
            imgUrl = imgSplitFilter[1];
        }
        stringBuilder.append(imgUrl);
        imgUrl = stringBuilder.toString();
        this.imgUrl = imgUrl;

        this.name = name;
        this.serviceCode = serviceCode;
    }

    public String getAction() {
        return action;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getConfig() {
        return config;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceProviderId() {
        return serviceProviderId;
    }

    public int getStatus() {
        return status;
    }

    public int getSubGroupId() {
        return subGroupId;
    }

    public String getSubGroupName() {
        return subGroupName;
    }

    public int getSubGroupPriority() {
        return subGroupPriority;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceProviderId(String serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubGroupId(int subGroupId) {
        this.subGroupId = subGroupId;
    }

    public void setSubGroupName(String subGroupName) {
        this.subGroupName = subGroupName;
    }

    public void setSubGroupPriority(int subGroupPriority) {
        this.subGroupPriority = subGroupPriority;
    }
}
