/*
 * Handles taps on the flight-date calendar by either rejecting the tapped day or storing it in the
 * activity's airline data and starting a new flight search. The activity's numberOfBooking and
 * airlineData.isOneWay choose one of three cases: a one-way departure that is accepted at once, a
 * round-trip departure that must not fall after the stored return day, and a return day
 * (numberOfBooking 2) that must not fall before the stored departure. Dates pass through the
 * activity's shared dateFormat as strings, formatted when stored and parsed back for comparison. A
 * rejected day opens a one-button dialog whose confirm action moves the calendar selection back to
 * the stored day.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.ui.dialog4.OneButtonDialog;
import app.calendar.listener.OnDateClickListener;
import app.calendar.view.CalendarState;

import app.text.StringUtils;

/**
 * The activity keeps this instance in its dateListener field, and both restore actions reattach it
 * after moving the selection.
 */
public class CalendarDateListener extends OnDateClickListener {

    public final UIV3VNAFlightInfo activity;
    public final CalendarState calendarState;

    public CalendarDateListener(UIV3VNAFlightInfo activity,
                                CalendarState calendarState) {
        this.activity = activity;
        this.calendarState = calendarState;
    }

    @Override
    public void onDateClick(Calendar date, int numberOfDays) {
        // Recreated on every tap with the same pattern the activity starts with. Only the T is
        // quoted, and the zeros and colons are literal, so every stored value ends in T00:00:00
        // whatever the tapped time of day, and parsing it back gives local midnight.
        activity.dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00");
        // On a one-way trip there is no return day to check against, so the tap is accepted
        // without a dialog.
        if (activity.numberOfBooking == 1 && activity.airlineData.isOneWay) {
            SimpleDateFormat simpleTime = new SimpleDateFormat("");
            Date today = new Date();
            today.setTime(System.currentTimeMillis());
            String sntTime = simpleTime.format(today);

            // The date is stored before the task is built, so the task's date argument and the
            // airline data hold the same string.
            activity.airlineData.setDepatureTime(activity.dateFormat.format(date.getTime()));
            // The activity's inner task shows a loading dialog, runs the search off the main
            // thread and replaces the ticket list on success. Its arguments are, in order:
            // channel, service code, request time, date, origin code, destination code and
            // passengers.
            activity.new FlightInfoTask(
                    "",
                    "104",
                    sntTime,
                    activity.airlineData.getDepatureTime(),
                    activity.airlineData.getLocationGO().getCode_location(),
                    activity.airlineData.getLocationBack().getCode_location(),
                    activity.airlineData.getDoiTuongKhachHangArrayList()
            ).execute();
        }


        // On a round trip the outbound day is checked against the stored return day before
        // anything is saved.
        if (activity.numberOfBooking == 1 && !activity.airlineData.isOneWay) {
            try {
                // If the stored return string does not match dateFormat, a ParseException is
                // thrown and only printed, so the tap ends with no dialog and no search.
                Date arrived = activity.dateFormat.parse(activity.airlineData.getArrivedTime());

                // The after check is strict. When the tapped Calendar holds midnight of the return
                // day itself, it equals the parsed value and is accepted; only later days are
                // rejected.
                if (date.getTime().after(arrived)) {
                    OneButtonDialog dialog = new OneButtonDialog(activity);
                    dialog.setTitle( "");
                    if (dialog.messageText != null) {
                        dialog.messageText.setText( "Ngày đi không được sau ngày về. Vui lòng thử lại");
                    }
                    dialog.confirmButton.setText(StringUtils.normalize(""));
                    // Puts the calendar back on the stored departure date without triggering a new search
                    View.OnClickListener restoreDateListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(activity.dateFormat.parse(activity.airlineData.getDepatureTime()));
                                calendarState.dateClickListener = null;
                                // The listener is cleared only for this call and then set to
                                // activity.dateListener, which is this same instance, so later
                                // taps are handled here again.
                                calendarState.setSelectedDate(calendar, true);
                                calendarState.dateClickListener = activity.dateListener;

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, restoreDateListener));
                    dialog.show();
                } else {
                    SimpleDateFormat simpleTime = new SimpleDateFormat("");
                    Date today = new Date();
                    today.setTime(System.currentTimeMillis());
                    String sntTime = simpleTime.format(today);

                    // The departure is written only after it passes the check. A rejected tap
                    // therefore leaves the old value in place, and the restore action reads that
                    // value.
                    activity.airlineData.setDepatureTime(activity.dateFormat.format(date.getTime()));
                    activity.new FlightInfoTask(
                            "",
                            "104",
                            sntTime,
                            activity.airlineData.getDepatureTime(),
                            activity.airlineData.getLocationGO().getCode_location(),
                            activity.airlineData.getLocationBack().getCode_location(),
                            activity.airlineData.getDoiTuongKhachHangArrayList()
                    ).execute();
                }


            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // This case needs numberOfBooking 2 and the two above need 1, so a single tap runs at most
        // one of the three. Any other value does nothing.
        if (activity.numberOfBooking == 2) {
            try {
                Date depart = activity.dateFormat.parse(activity.airlineData.getDepatureTime());

                // The before check is strict, so a return on the departure day itself is allowed
                // when the tapped Calendar holds midnight.
                if (date.getTime().before(depart)) {
                    OneButtonDialog dialog = new OneButtonDialog(activity);
                    dialog.setTitle( "");
                    if (dialog.messageText != null) {
                        dialog.messageText.setText( "Ngày về không được trước ngày đi. Vui lòng thử lại");
                    }
                    dialog.confirmButton.setText(StringUtils.normalize(""));
                    // Puts the calendar back on the stored return date while a do-nothing listener is attached
                    View.OnClickListener restoreDateListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(activity.dateFormat.parse(activity.airlineData.getArrivedTime()));
                                // Here an empty listener, rather than null, is attached while
                                // setSelectedDate runs, and activity.dateListener is put back
                                // right after.
                                calendarState.dateClickListener = new OnDateClickListener() {
                                    @Override
                                    public void onDateClick(Calendar date, int numberOfDays) {

                                    }
                                };
                                calendarState.setSelectedDate(calendar, true);
                                calendarState.dateClickListener = activity.dateListener;


                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, restoreDateListener));
                    dialog.show();
                } else {
                    SimpleDateFormat simpleTime = new SimpleDateFormat("");
                    Date today = new Date();
                    today.setTime(System.currentTimeMillis());
                    String sntTime = simpleTime.format(today);

                    // Only the return day is written here. The stored departure stays as the lower
                    // bound for later return taps.
                    activity.airlineData.setArrivedTime(activity.dateFormat.format(date.getTime()));
                    // The new return string goes into the task's date argument.
                    activity.new FlightInfoTask(
                            "",
                            "104",
                            sntTime,
                            activity.airlineData.getArrivedTime(),
                            activity.airlineData.getLocationGO().getCode_location(),
                            activity.airlineData.getLocationBack().getCode_location(),
                            activity.airlineData.getDoiTuongKhachHangArrayList()
                    ).execute();
                }


            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    }
}
