/*
 * Describes one entry of the home service list as a Serializable bean with id, type, name, icon
 * link or local drawable id, priority, status and subgroup. All fields are public and mirrored by
 * getters and setters with no checks.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config;

import java.io.Serializable;

public class HomeService implements Serializable {

    public String additionalInfo;
    public String config;
    /**
     * Numeric fields such as id, priority and status default to 0 when neither the constructor nor
     * a setter assigns them.
     */
    public long id;
    public String linkIcon;
    public int priority;
    public int status;
    public String type;
    public String name;
    public int idDrawable;
    /**
     * A String here, while ServiceConfig keeps subGroupId as an int, so comparing the two needs a
     * conversion.
     */
    public String subGroupId;

    /**
     * The only constructor sets name, idDrawable and subGroupId; id, priority, status and the
     * remaining Strings stay 0 or null until assigned, and there is no no-argument constructor.
     */
    public HomeService(String name, int idDrawable, String subGroupId) {
        this.name = name;
        this.idDrawable = idDrawable;
        this.subGroupId = subGroupId;
    }


    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getConfig() {
        return config;
    }

    public long getId() {
        return id;
    }

    public int getIdDrawable() {
        return idDrawable;
    }

    public String getLinkIcon() {
        return linkIcon;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public int getStatus() {
        return status;
    }

    public String getSubGroupId() {
        return subGroupId;
    }

    public String getType() {
        return type;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdDrawable(int idDrawable) {
        this.idDrawable = idDrawable;
    }

    public void setLinkIcon(String linkIcon) {
        this.linkIcon = linkIcon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubGroupId(String subGroupId) {
        this.subGroupId = subGroupId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
