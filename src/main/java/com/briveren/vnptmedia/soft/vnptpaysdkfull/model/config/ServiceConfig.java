/*
 * Describes one configurable service as a mutable Serializable bean: name, drawable and code,
 * subgroup name, id and priority, position, access and display rules, status, links and a channel
 * list. Every field is public and has a getter and setter that read or write it directly, so
 * nothing is derived, validated or kept consistent between fields. Two constructors exist: an
 * empty one and one that fills only the name, drawable and code.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding or renaming any of these fields changes the computed
 * one and older serialized instances stop deserializing.
 */
public class ServiceConfig implements Serializable {
    public String serviceName;
    public int drawable;
    public String serviceCode;
    /**
     * Held as an int rather than a boolean, so its accessors are getIsHomeEnable and
     * setIsHomeEnable and any int value, not only 0 or 1, is accepted.
     */
    public int isHomeEnable;
    public String subGroupName;
    public int subGroupId;
    public int subGroupPriority;
    public int positionInSdk;
    public String config;
    /**
     * A long like HomeService.id, while serviceGroupId and subGroupId are ints.
     */
    public long id;
    public int accessRule;
    public int priority;
    public int status;
    public int rule;
    public String additionalInfo;
    public String imgUrl;
    public String action;
    /**
     * A single String; the class does not split or parse it into separate channels.
     */
    public String listChannel;
    public int serviceGroupId;
    public String guideUrl;

    /**
     * Leaves every String null and every number 0, for code that fills the fields afterwards.
     */
    public ServiceConfig(){

    }

    /**
     * Sets only serviceName, drawable and serviceCode; id, status, priority, subgroup values and
     * the remaining Strings keep their defaults of 0 or null.
     */
    public ServiceConfig(String serviceName, int drawable, String serviceCode){
        this.serviceName = serviceName;
        this.drawable = drawable;
        this.serviceCode = serviceCode;
    }

    public int getAccessRule() {
        return accessRule;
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

    public String getGuideUrl() {
        return guideUrl;
    }

    public long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsHomeEnable() {
        return isHomeEnable;
    }

    public String getListChannel() {
        return listChannel;
    }

    public int getPositionInSdk() {
        return positionInSdk;
    }

    public int getPriority() {
        return priority;
    }

    public int getRule() {
        return rule;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public int getServiceGroupId() {
        return serviceGroupId;
    }

    public String getServiceName() {
        return serviceName;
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

    /**
     * Setters assign as given with no range check; a negative rule, priority or status is stored
     * unchanged.
     */
    public void setAccessRule(int accessRule) {
        this.accessRule = accessRule;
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

    public void setGuideUrl(String guideUrl) {
        this.guideUrl = guideUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsHomeEnable(int isHomeEnable) {
        this.isHomeEnable = isHomeEnable;
    }

    public void setListChannel(String listChannel) {
        this.listChannel = listChannel;
    }

    public void setPositionInSdk(int positionInSdk) {
        this.positionInSdk = positionInSdk;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setRule(int rule) {
        this.rule = rule;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceGroupId(int serviceGroupId) {
        this.serviceGroupId = serviceGroupId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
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
