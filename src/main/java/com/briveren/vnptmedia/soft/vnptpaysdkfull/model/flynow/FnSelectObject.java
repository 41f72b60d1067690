package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

/**
 * IDs of the chosen outbound and inbound flights and their prices, plus an itinerary type. After
 * the no-arg constructor every field is 0, so an unset ID cannot be told apart from an ID of 0.
 */
public class FnSelectObject implements Serializable {

  public long UID;
  public long OutboundID;
  public long OutboundPriceID;
  public int ItineraryType;
  public long InboundID;
  public long InboundPriceID;

  public FnSelectObject() {
  }

  /**
   * The parameter order is uID, outboundID, outboundPriceID, itineraryType, inboundID,
   * inboundPriceID. Five are longs and an int argument also fits a long, so swapping any two
   * compiles unnoticed.
   */
  public FnSelectObject(long uID, long outboundID, long outboundPriceID, int itineraryType,
      long inboundID, long inboundPriceID) {
    UID = uID;
    OutboundID = outboundID;
    OutboundPriceID = outboundPriceID;
    ItineraryType = itineraryType;
    InboundID = inboundID;
    InboundPriceID = inboundPriceID;
  }

  /**
   * @return the inboundID
   */
  public long getInboundID() {
    return InboundID;
  }

  /**
   * @return the inboundPriceID
   */
  public long getInboundPriceID() {
    return InboundPriceID;
  }

  /**
   * @return the itineraryType
   */
  public int getItineraryType() {
    return ItineraryType;
  }

  /**
   * @return the outboundID
   */
  public long getOutboundID() {
    return OutboundID;
  }

  /**
   * @return the outboundPriceID
   */
  public long getOutboundPriceID() {
    return OutboundPriceID;
  }

  /**
   * @return the uID
   */
  public long getUID() {
    return UID;
  }

  /**
   * @param inboundID the inboundID to set
   */
  public void setInboundID(long inboundID) {
    InboundID = inboundID;
  }

  /**
   * @param inboundPriceID the inboundPriceID to set
   */
  public void setInboundPriceID(long inboundPriceID) {
    InboundPriceID = inboundPriceID;
  }

  /**
   * @param itineraryType the itineraryType to set
   */
  public void setItineraryType(int itineraryType) {
    ItineraryType = itineraryType;
  }

  /**
   * @param outboundID the outboundID to set
   */
  public void setOutboundID(long outboundID) {
    OutboundID = outboundID;
  }

  /**
   * @param outboundPriceID the outboundPriceID to set
   */
  public void setOutboundPriceID(long outboundPriceID) {
    OutboundPriceID = outboundPriceID;
  }

  /**
   * @param uID the uID to set
   */
  public void setUID(long uID) {
    UID = uID;
  }

  /**
   * Every field is included, so two selections with equal output hold equal values.
   */
  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("FnSelectObject{");
    sb.append("UID=").append(UID);
    sb.append(", OutboundID=").append(OutboundID);
    sb.append(", OutboundPriceID=").append(OutboundPriceID);
    sb.append(", ItineraryType=").append(ItineraryType);
    sb.append(", InboundID=").append(InboundID);
    sb.append(", InboundPriceID=").append(InboundPriceID);
    sb.append('}');
    return sb.toString();
  }

}
