package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Picks the departure date and, for a round trip, the return date of a Vietnam Airlines search.
 * Extras: IS_ROUNDTRIP, GO_TIME, BACK_TIME (millis), TAB_SELECTION (0 departure, 1 return);
 * the result carries GO_TIME and BACK_TIME.
 */
public class UIV3VNATimeActivity extends BaseActivity {
    public boolean roundTrip;
    public long goTime;
    public long backTime;
    public int tabSelection;
    public TextView goTab;
    public TextView backTab;
    public CalendarView calendarView;
    public final SimpleDateFormat dayFormat = new SimpleDateFormat("dd/MM/yyyy");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roundTrip = getIntent().getBooleanExtra("IS_ROUNDTRIP", false);
        goTime = getIntent().getLongExtra("GO_TIME", System.currentTimeMillis());
        backTime = getIntent().getLongExtra("BACK_TIME", goTime);
        tabSelection = roundTrip ? getIntent().getIntExtra("TAB_SELECTION", 0) : 0;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabs = new LinearLayout(this);
        goTab = new TextView(this);
        backTab = new TextView(this);
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        tabs.addView(goTab, half);
        tabs.addView(backTab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        backTab.setVisibility(roundTrip ? View.VISIBLE : View.GONE);
        goTab.setPadding(32, 32, 32, 32);
        backTab.setPadding(32, 32, 32, 32);
        goTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });
        backTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });
        calendarView = new CalendarView(this);
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, dayOfMonth, 0, 0, 0);
                if (tabSelection == 0) {
                    goTime = picked.getTimeInMillis();
                    if (backTime < goTime) {
                        backTime = goTime;
                    }
                    if (roundTrip) {
                        selectTab(1);
                        return;
                    }
                } else {
                    backTime = picked.getTimeInMillis();
                }
                updateTabs();
            }
        });
        Button confirm = new Button(this);
        confirm.setText("Xác nhận");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                result.putExtra("GO_TIME", goTime);
                result.putExtra("BACK_TIME", backTime);
                setResult(RESULT_OK, result);
                finish();
            }
        });
        root.addView(tabs);
        root.addView(calendarView);
        root.addView(confirm);
        setContentView(root);
        selectTab(tabSelection);
    }

    /** Shows the calendar for the departure (0) or the return (1); a return is never before the departure. */
    public void selectTab(int tab) {
        tabSelection = tab;
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long min = tab == 0 ? today.getTimeInMillis() : goTime;
        calendarView.setMinDate(Math.min(min, tab == 0 ? goTime : backTime));
        calendarView.setDate(tab == 0 ? goTime : backTime, false, true);
        updateTabs();
    }

    public void updateTabs() {
        goTab.setText("Ngày đi\n" + dayFormat.format(new Date(goTime)));
        backTab.setText("Ngày về\n" + dayFormat.format(new Date(backTime)));
        goTab.setTypeface(null, tabSelection == 0 ? Typeface.BOLD : Typeface.NORMAL);
        backTab.setTypeface(null, tabSelection == 1 ? Typeface.BOLD : Typeface.NORMAL);
    }
}
