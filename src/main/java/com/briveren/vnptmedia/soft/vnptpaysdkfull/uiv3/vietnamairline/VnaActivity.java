/*
 * Full-screen screen that sets up a date calendar and a button that opens a sort dialog. onCreate
 * inflates the layout, then builds calendar state bounded from the current moment to one year
 * ahead, with tomorrow preselected and six days visible. It attaches a date listener to the built
 * state. The button opens the sort dialog with a position listener and fixed count and start
 * values of 1.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline;

import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import java.util.Calendar;

import app.calendar.view.CalendarState;
import p.o.c.w.JsonUtils;

import app.res2.ViewIds;
import app.res2.LayoutRes;

public class VnaActivity extends BaseActivity {

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_vna);
        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.YEAR, 1);

        Calendar date = Calendar.getInstance();
        // Tomorrow is the initial selection, so it lies inside the range from now to one year
        // ahead.
        date.add(Calendar.DAY_OF_MONTH, 1);
        CalendarState.Builder calendarView = new CalendarState.Builder(this, ViewIds.calendarView);
        calendarView.minDate = minDate;
        calendarView.maxDate = maxDate;
        calendarView.selectedDate = date;
        calendarView.visibleDays = 6;
        // The listener is set on the object returned by build(), not on the builder, so it must
        // follow the builder fields above.
        calendarView.build().dateClickListener = new DateSelectListener();

        findViewById(ViewIds.btnShow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int visibleCount = 1;
                int startIndex = 1;

                JsonUtils.showSortDialog(VnaActivity.this, new ChooseResultListener(), visibleCount, startIndex);
            }
        });
    }
}
