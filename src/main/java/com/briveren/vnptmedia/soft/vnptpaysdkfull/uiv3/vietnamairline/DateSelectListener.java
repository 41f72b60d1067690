package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline;

import java.util.Calendar;

import p.wallet.sdk.core.main.widget.calendar.listener.OnCalendarListener;

/**
 * Receives calendar date clicks; the body takes no action.
 */
public class DateSelectListener extends OnCalendarListener {
    @Override
    public void onDateClick(Calendar date, int position) {
    }
}
