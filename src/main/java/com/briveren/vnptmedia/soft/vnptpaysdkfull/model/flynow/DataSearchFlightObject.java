package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * A flight search result that supports both Java serialization and Android parceling. The Parcel
 * form is SourcePrice followed by MaxTransit.
 */
public class DataSearchFlightObject implements Serializable, Parcelable {

  /**
   * This field has the same name as its type. In an expression, a bare RuleCombine means the
   * field, so static members of the type need the package-qualified name here.
   */
  public RuleCombine RuleCombine;

  public String SourcePrice;

  public DepartureObject Departure;

  public ArrivalObject Arrival;

  public int MaxTransit;

  public List<ListPriceDayOutboundObject> ListPriceDayOutbound;

  public List<OutboundObject> Outbound;

  public List<ListPriceDayInboundObject> ListPriceDayInbound;

  public List<InboundObject> Inbound;

  public DataSearchFlightObject() {
  }

  /**
   * Must read in the order writeToParcel writes: the string first, then the int. Swapping either
   * side makes the values come back misread.
   */
  public DataSearchFlightObject(Parcel parcel) {
    SourcePrice = parcel.readString();
    MaxTransit = parcel.readInt();
  }

  /**
   * No file descriptors are written, so this returns 0.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * @return the arrival
   */
  public ArrivalObject getArrival() {
    return Arrival;

  }

  /**
   * @return the departure
   */
  public DepartureObject getDeparture() {
    return Departure;
  }

  /**
   * @return the inbound
   */
  public List<InboundObject> getInbound() {
    return Inbound;
  }

  /**
   * @return the listPriceDayInbound
   */
  public List<ListPriceDayInboundObject> getListPriceDayInbound() {
    return ListPriceDayInbound;
  }

  /**
   * @return the listPriceDayOutbound
   */
  public List<ListPriceDayOutboundObject> getListPriceDayOutbound() {
    return ListPriceDayOutbound;
  }

  /**
   * @return the maxTransit
   */
  public int getMaxTransit() {
    return MaxTransit;
  }

  /**
   * @return the outbound
   */
  public List<OutboundObject> getOutbound() {
    return Outbound;
  }

  /**
   * @return the ruleCombine
   */
  public RuleCombine getRuleCombine() {
    return RuleCombine;
  }

  /**
   * @return the sourcePrice
   */
  public String getSourcePrice() {
    return SourcePrice;
  }

  /**
   * @param arrival the arrival to set
   */
  public void setArrival(ArrivalObject arrival) {
    Arrival = arrival;
  }

  /**
   * @param departure the departure to set
   */
  public void setDeparture(DepartureObject departure) {
    Departure = departure;
  }

  /**
   * @param inbound the inbound to set
   */
  public void setInbound(List<InboundObject> inbound) {
    Inbound = inbound;
  }

  /**
   * @param listPriceDayInbound the listPriceDayInbound to set
   */
  public void setListPriceDayInbound(List<ListPriceDayInboundObject> listPriceDayInbound) {
    ListPriceDayInbound = listPriceDayInbound;
  }

  /**
   * @param listPriceDayOutbound the listPriceDayOutbound to set
   */
  public void setListPriceDayOutbound(List<ListPriceDayOutboundObject> listPriceDayOutbound) {
    ListPriceDayOutbound = listPriceDayOutbound;
  }

  /**
   * @param maxTransit the maxTransit to set
   */
  public void setMaxTransit(int maxTransit) {
    MaxTransit = maxTransit;
  }

  /**
   * @param outbound the outbound to set
   */
  public void setOutbound(List<OutboundObject> outbound) {
    Outbound = outbound;
  }

  /**
   * @param ruleCombine the ruleCombine to set
   */
  public void setRuleCombine(RuleCombine ruleCombine) {
    RuleCombine = ruleCombine;
  }

  /**
   * @param sourcePrice the sourcePrice to set
   */
  public void setSourcePrice(String sourcePrice) {
    SourcePrice = sourcePrice;
  }

  /**
   * Nested objects and lists print through their own toString. A null field prints as null.
   */
  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("DataSearchFlightObject{");
    sb.append("RuleCombine=").append(RuleCombine);
    sb.append(", SourcePrice=").append(SourcePrice);
    sb.append(", Departure=").append(Departure);
    sb.append(", Arrival=").append(Arrival);
    sb.append(", MaxTransit=").append(MaxTransit);
    sb.append(", ListPriceDayOutbound=").append(ListPriceDayOutbound);
    sb.append(", Outbound=").append(Outbound);
    sb.append(", ListPriceDayInbound=").append(ListPriceDayInbound);
    sb.append(", Inbound=").append(Inbound);
    sb.append('}');
    return sb.toString();
  }

  /**
   * Keep this write order in step with the Parcel constructor.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(SourcePrice);
    dest.writeInt(MaxTransit);
  }

  /**
   * Must stay public static final and named CREATOR, because Android looks it up by that name to
   * rebuild the object from a Parcel.
   */
  public static final Creator<DataSearchFlightObject> CREATOR = new Creator<DataSearchFlightObject>() {
    @Override
    public DataSearchFlightObject createFromParcel(Parcel in) {
      return new DataSearchFlightObject(in);
    }

    @Override
    public DataSearchFlightObject[] newArray(int size) {
      // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
      return new DataSearchFlightObject[size];
    }
  };
}
