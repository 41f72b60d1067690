// Stand-in for SpinnerDatePicker (com.github.drawers:SpinnerDatePicker), not served by Maven Central.
// Three number spinners (day, month, year) kept within a min and max date.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class DatePicker extends LinearLayout {
    private final NumberPicker day, month, year;
    private final Calendar min, max;

    public DatePicker(Context context, Calendar date, Calendar min, Calendar max, boolean dayShown) {
        super(context);
        this.min = min;
        this.max = max;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        day = add(context);
        month = add(context);
        year = add(context);
        String[] months = new String[12];
        for (int i = 0; i < 12; i++) months[i] = String.valueOf(i + 1);
        month.setMinValue(0);
        month.setMaxValue(11);
        month.setDisplayedValues(months);
        year.setMinValue(min.get(Calendar.YEAR));
        year.setMaxValue(max.get(Calendar.YEAR));
        day.setVisibility(dayShown ? VISIBLE : GONE);
        NumberPicker.OnValueChangeListener clamp = (p, o, n) -> update();
        day.setOnValueChangedListener(clamp);
        month.setOnValueChangedListener(clamp);
        year.setOnValueChangedListener(clamp);
        Calendar start = (Calendar) date.clone();
        if (start.before(min)) start = (Calendar) min.clone();
        if (start.after(max)) start = (Calendar) max.clone();
        year.setValue(start.get(Calendar.YEAR));
        month.setValue(start.get(Calendar.MONTH));
        day.setMinValue(1);
        day.setMaxValue(start.getActualMaximum(Calendar.DAY_OF_MONTH));
        day.setValue(start.get(Calendar.DAY_OF_MONTH));
    }

    private NumberPicker add(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int m = (int) (8 * context.getResources().getDisplayMetrics().density);
        lp.setMargins(m, 0, m, 0);
        addView(picker, lp);
        return picker;
    }

    private void update() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue(), 1);
        int lastDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int d = Math.min(day.getValue(), lastDay);
        day.setMaxValue(lastDay);
        c.set(Calendar.DAY_OF_MONTH, d);
        if (c.before(min)) c = (Calendar) min.clone();
        if (c.after(max)) c = (Calendar) max.clone();
        year.setValue(c.get(Calendar.YEAR));
        month.setValue(c.get(Calendar.MONTH));
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        day.setValue(c.get(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return year.getValue();
    }

    public int getMonth() {
        return month.getValue();
    }

    public int getDayOfMonth() {
        return day.getValue();
    }
}
