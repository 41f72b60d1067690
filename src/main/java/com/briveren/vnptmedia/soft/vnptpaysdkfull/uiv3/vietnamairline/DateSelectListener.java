/*
 * Date-click listener attached to the calendar built in VnaActivity; a clicked date and position
 * trigger no action.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline;

import java.util.Calendar;

import app.calendar.listener.OnDateClickListener;

public class DateSelectListener extends OnDateClickListener {
    @Override
    public void onDateClick(Calendar date, int position) {
    }
}
