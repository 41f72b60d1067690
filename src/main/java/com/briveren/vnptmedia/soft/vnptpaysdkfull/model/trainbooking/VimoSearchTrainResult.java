/*
 * Serializable result of a train search that pairs a BookingCode string with the ListTau list of
 * VimoTrain objects; both stay null until set, and getListTau returns the stored list itself.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;
import java.util.ArrayList;

public class VimoSearchTrainResult implements Serializable {
  public String BookingCode;
  public ArrayList<VimoTrain> ListTau;

  public String getBookingCode() {
    return BookingCode;
  }

  public ArrayList<VimoTrain> getListTau() {
    return ListTau;
  }

  public void setBookingCode(String bookingCode) {
    BookingCode = bookingCode;
  }

  public void setListTau(ArrayList<VimoTrain> listTau) {
    ListTau = listTau;
  }
}
