/*
 * Opens a date-of-birth picker for a PassengerInfoView and writes the chosen day back into it.
 * onClick builds a DatePickerDialog that starts on today, then narrows its selectable range
 * according to mode, relative to a reference date parsed from dateText. When the user confirms,
 * onDateSet shows the day as dd/MM/yyyy in the host's dobDropDown, stores it on the passenger and
 * in lastUpdateTime, and then notifies the host's updateListener.
 */
package app.flight.ticket.widget;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity.UIV3VNAEnterInformationPersonalActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.res2.AppResources;

public class BirthDatePickerClickListener implements View.OnClickListener {

    public final PassengerInfoView host;
    /**
     * Chooses the range rule in onClick: 1, 2 or 3. Any other value leaves the picker without
     * limits.
     */
    public final int mode;
    /**
     * Reference date for the range rules. It must match yyyy-MM-dd'T'00:00:00 exactly; otherwise
     * parsing fails, the stack trace is printed, and no limits are applied.
     */
    public final String dateText;

    public BirthDatePickerClickListener(PassengerInfoView passengerInfoView, int pickerMode, String date) {
        host = passengerInfoView;
        mode = pickerMode;
        dateText = date;
    }

    @Override
    public void onClick(View view) {
        Calendar calendar = Calendar.getInstance();

        DatePickerDialog dialog = new DatePickerDialog(
                host.getContext(),
                AppResources.StyleRes.DatePickerDialog,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int day) {
                        Calendar cal = Calendar.getInstance();
                        // Calendar and DatePicker both count months from 0, so month passes
                        // through unchanged. The time is set to 00:00:00 of the chosen day.
                        cal.set(year, month, day, 0, 0, 0);

                        lib.wallet.sdk.app.core.ui.flight.passenger.OnUpdateInformationListener listener;
                        // If any step in this block throws, the method returns before the listener
                        // is read, so no change notification is sent.
                        try {
                            SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
                            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");

                            host.dobDropDown.setTextContent(sdf1.format(new Date(cal.getTimeInMillis())));
                            host.dobDropDown.getTextContent().setTextColor(
                                    host.getContext().getResources().getColor(
                                             AppResources.ColorResources.neural_900));

                            host.lastUpdateTime = cal.getTimeInMillis();
                            host.passenger.setDateOfBirth(
                                    sdf1.format(new Date(cal.getTimeInMillis())));

                            listener = host.updateListener;
                        } catch (Exception e) {
                            return;
                        }

                        OnPassengerChangedListener changeHandler =
                                (UIV3VNAEnterInformationPersonalActivity.PassengerChangeHandler) listener;
                        // Exceptions from the callback are swallowed, including the one a null
                        // listener would cause. isExpanded becomes true only if the callback
                        // returns normally.
                        try {
                            changeHandler.onPassengerChanged();
                            host.isExpanded = true;
                        } catch (Exception e) {
                            // ignored
                        }
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00");
        Calendar dateCalendar = Calendar.getInstance();

        // Set maximum/minimum allowed date depending on picker mode
        if (mode == 1) {
            try {
                dateCalendar.setTime(inputFormat.parse(dateText));
                // Example: a reference of 2024-06-15 gives a latest date of 2012-06-15 and, 88
                // years earlier, an earliest date of 1924-06-15.
                dateCalendar.add(Calendar.YEAR, -12);
                dialog.getDatePicker().setMaxDate(dateCalendar.getTimeInMillis());

                dateCalendar.add(Calendar.YEAR, -88);
                dialog.getDatePicker().setMinDate(dateCalendar.getTimeInMillis());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (mode == 2) {
            try {
                dateCalendar.setTime(inputFormat.parse(dateText));
                // Example: a reference of 2024-06-15 gives 2012-06-16 as both the opening and the
                // earliest date. Stepping back one day and forward ten years then gives a latest
                // date of 2022-06-15.
                dateCalendar.add(Calendar.YEAR, -12);
                dateCalendar.add(Calendar.DATE, 1);
                dialog.getDatePicker().updateDate(
                        dateCalendar.get(Calendar.YEAR),
                        dateCalendar.get(Calendar.MONTH),
                        dateCalendar.get(Calendar.DATE)
                );

                dialog.getDatePicker().setMinDate(dateCalendar.getTimeInMillis());

                dateCalendar.add(Calendar.DATE, -1);
                dateCalendar.add(Calendar.YEAR, 10);
                dialog.getDatePicker().setMaxDate(dateCalendar.getTimeInMillis());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (mode == 3) {
            try {
                Date parsedDate = inputFormat.parse(dateText);
                dateCalendar.setTime(parsedDate);
                // Example: a reference of 2024-06-15 gives 2022-06-16 as both the opening and the
                // earliest date. The calendar is reset to the parsed date, so the latest date is
                // 2024-06-14. Mode 2's range ends the day before this range begins.
                dateCalendar.add(Calendar.YEAR, -2);
                dateCalendar.add(Calendar.DATE, 1);
                dialog.getDatePicker().updateDate(
                        dateCalendar.get(Calendar.YEAR),
                        dateCalendar.get(Calendar.MONTH),
                        dateCalendar.get(Calendar.DATE)
                );

                dialog.getDatePicker().setMinDate(dateCalendar.getTimeInMillis());

                dateCalendar.setTime(parsedDate);
                dateCalendar.add(Calendar.DATE, -1);
                dialog.getDatePicker().setMaxDate(dateCalendar.getTimeInMillis());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // DatePickerDialog is itself a DialogInterface.OnClickListener. Passing it keeps the stock
        // handling: the positive button reports the date to onDateSet and the negative button
        // cancels.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Chọn", dialog);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Hủy bỏ", dialog);
        dialog.show();
    }
}
