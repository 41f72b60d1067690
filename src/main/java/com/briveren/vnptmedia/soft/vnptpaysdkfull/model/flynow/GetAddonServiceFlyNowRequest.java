/*
 * Holds the fields of one FlyNow add-on-service request. The header values are strings: action,
 * version, partner id, service code, create date and secure code. The outbound and inbound choices
 * are long ids, each with a price id, and the itinerary type is an int. Values go in through the
 * twelve-argument constructor, through the setters, or by writing the public fields directly. None
 * of these paths validates or converts anything.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class GetAddonServiceFlyNowRequest implements Serializable {
    public String action,version,partnerId,serviceCode,createDate,secureCode;
    /**
     * All five longs start at 0 under the no-argument constructor, so this class alone cannot tell
     * an inbound pair that was never set from one set to 0 on purpose.
     */
    public long UID, outboundID, outboundPriceID,inboundID,inboundPriceID;
    public int itineraryType;
    /**
     * Leaves every String null and every number 0; callers then fill the fields through setters or
     * directly.
     */
    public GetAddonServiceFlyNowRequest() {
    }

    /**
     * The argument order differs from the field declaration order: itineraryType comes between
     * outboundPriceID and inboundID, and secureCode is last. For example, (…, 5L, 10L, 11L, 2,
     * 20L, 21L, sc) sets UID 5, outboundID 10, outboundPriceID 11, itineraryType 2, inboundID 20
     * and inboundPriceID 21.
     */
    public GetAddonServiceFlyNowRequest(String action, String version, String partnerId, String serviceCode, String createDate, long UID, long outboundID, long outboundPriceID, int itineraryType, long inboundID, long inboundPriceID,String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.createDate = createDate;
        this.UID = UID;
        this.outboundID = outboundID;
        this.outboundPriceID = outboundPriceID;
        this.itineraryType = itineraryType;
        this.inboundID = inboundID;
        this.inboundPriceID = inboundPriceID;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public String getCreateDate() {
        return createDate;
    }

    public long getInboundID() {
        return inboundID;
    }

    public long getInboundPriceID() {
        return inboundPriceID;
    }

    public int getItineraryType() {
        return itineraryType;
    }

    public long getOutboundID() {
        return outboundID;
    }

    public long getOutboundPriceID() {
        return outboundPriceID;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public long getUID() {
        return UID;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setInboundID(long inboundID) {
        this.inboundID = inboundID;
    }

    public void setInboundPriceID(long inboundPriceID) {
        this.inboundPriceID = inboundPriceID;
    }

    public void setItineraryType(int itineraryType) {
        this.itineraryType = itineraryType;
    }

    public void setOutboundID(long outboundID) {
        this.outboundID = outboundID;
    }

    public void setOutboundPriceID(long outboundPriceID) {
        this.outboundPriceID = outboundPriceID;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setUID(long UID) {
        this.UID = UID;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
