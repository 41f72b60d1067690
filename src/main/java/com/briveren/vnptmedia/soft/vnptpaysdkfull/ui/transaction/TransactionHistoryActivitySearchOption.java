/*
 * Lets the user choose a from date and a to date on a calendar and returns them as range bounds to
 * TransactionHistoryActivityFilter. onCreate fills the to label with today and the from label with
 * the first day of the current month. It also caps the calendar at the current moment and wires
 * the two date rows and the continue button to onClick. Tapping a date row records which label the
 * next calendar pick goes into and shows the calendar; a pick writes that label and hides the
 * calendar again. Continue parses both labels back into dates and finishes with them as result
 * extras.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.util.AppHelper;
import app.util2.WalletUtils;

import app.res2.ViewIds;
import app.res2.LayoutRes;

public class TransactionHistoryActivitySearchOption extends BaseActivity implements View.OnClickListener {

    public CalendarView calendarView;

    public LinearLayout calendarLayout;

    public CustomTextView fromText;

    public CustomTextView toText;

    /**
     * True when the from row was tapped last, false for the to row; the calendar listener reads it
     * to choose which label to update.
     */
    public boolean fromSelected;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.transaction_history_activity_search_option);

        fromText = findViewById(ViewIds.tvFrom);
        toText = findViewById(ViewIds.tvTo);

        Date today = new Date();
        Timestamp end = WalletUtils.toTimestamp(today);

        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(end.getTime()));
        String day = Integer.toString(cal.get(Calendar.DAY_OF_MONTH));
        if (cal.get(Calendar.DAY_OF_MONTH) < 10) {
            day = AppHelper.concatTwoStrings("0", day);
        }
        StringBuilder format = (cal.get(Calendar.MONTH) + 1 < 10)
                ? AppHelper.newBuilderFromStrings(day, "-0")
                : AppHelper.newBuilderFromStrings(day, "-");

        format.append(cal.get(Calendar.MONTH) + 1).append("-").append(cal.get(Calendar.YEAR)).toString();

        try {
            toText.setText(WalletUtils.formatDate(WalletUtils.toTimestamp(today)));
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(today);
            // Setting the day to 1 keeps the current month and year, so the default from date is
            // the start of this month.
            cal2.set(Calendar.DAY_OF_MONTH, 1);
            Date firstDayOfMonth = cal2.getTime();
            fromText.setText(String.format(new SimpleDateFormat("dd/MM/yyyy").format(firstDayOfMonth)));


        } catch (Exception e) {
            Log.e( "",e.getMessage());
        }


        calendarLayout = findViewById(ViewIds.calendarLayout);
        calendarView = calendarLayout.findViewById(ViewIds.calendarView);
        TextView tvTitle = findViewById(ViewIds.calendar_title);
        Calendar i = Calendar.getInstance();
        // Dates after now cannot be selected on the calendar.
        calendarView.setMaxDate(i.getTimeInMillis());
        long date = calendarView.getDate();
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView calendarView, int year, int month, int day) {
                Calendar c = Calendar.getInstance();
                // The listener's month is zero-based, as Calendar.set expects, so it is passed
                // through without adjustment.
                c.set(year, month, day);
                Date d = c.getTime();
                CustomTextView textView = fromSelected ? fromText : toText;
                textView.setText(WalletUtils.formatDate(WalletUtils.toTimestamp(d)));
                // The calendar is hidden after every pick, so a new row tap must show it again.
                if (calendarLayout.isShown()) {
                    calendarLayout.setVisibility(View.GONE);
                }
            }
        });
        findViewById(ViewIds.lnFromDate).setOnClickListener(this);
        findViewById(ViewIds.lnToDate).setOnClickListener(this);
        findViewById(ViewIds.continue_button).setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.lnFromDate || v.getId() == ViewIds.lnToDate) {
            fromSelected = v.getId() == ViewIds.lnFromDate;
            calendarLayout.setVisibility(View.VISIBLE);
        } else if (v.getId() == ViewIds.continue_button) {
            // The month list's result shape (TransactionHistoryActivityFilter): yyyyMMddHHmmss bounds; -1 is the list's own item for this screen.
            Intent intent = new Intent();
            // Both labels are parsed with dd/MM/yyyy, so whatever WalletUtils.formatDate writes
            // into them must match that pattern. The from bound starts at 000000 and the to bound
            // ends at 235959, so both whole days are covered.
            intent.putExtra("fromTime", WalletUtils.formatYearMonthDay(WalletUtils.parseDateWithPattern(fromText.getText().toString(), "dd/MM/yyyy")) + "000000");
            intent.putExtra("toTime", WalletUtils.formatYearMonthDay(WalletUtils.parseDateWithPattern(toText.getText().toString(), "dd/MM/yyyy")) + "235959");
            intent.putExtra("monthSelected", -1);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

}
