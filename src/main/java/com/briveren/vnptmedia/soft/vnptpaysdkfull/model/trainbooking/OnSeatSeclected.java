package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import android.view.View;

/**
 * Told when a seat of a wagon view is tapped: its number, whether it is now selected, and its view.
 */
public interface OnSeatSeclected {
    void onSeatSeclected(int seatNumber, boolean selected, View view);
}
