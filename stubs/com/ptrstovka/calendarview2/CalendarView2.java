// Stand-in for CalendarView2 (com.github.ptrstovka:calendarview2, a fork of material-calendarview), not served by Maven Central.
// A month calendar: a title with previous / next arrows, the week-day names and a 6 x 7 grid of
// days. Days outside the minimum / maximum dates are disabled. Selection modes: 0 none, 1 single,
// 2 multiple, 3 range (the first tap starts a range, the second ends it). Decorators may replace the
// selection drawable of the days they apply to.
// state().edit() gives a StateBuilder (fields calendarMode, minDate, maxDate; commit() applies them).
package com.ptrstovka.calendarview2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.ptrstovka.calendarview2.format.TitleFormatter;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CalendarView2 extends LinearLayout {
    public static final int SELECTION_MODE_NONE = 0;
    public static final int SELECTION_MODE_SINGLE = 1;
    public static final int SELECTION_MODE_MULTIPLE = 2;
    public static final int SELECTION_MODE_RANGE = 3;

    /** The calendar's settings: mode and date limits. */
    public class State {
        public final CalendarMode mode;
        public final CalendarDay minDate;
        public final CalendarDay maxDate;

        State(CalendarMode mode, CalendarDay minDate, CalendarDay maxDate) {
            this.mode = mode;
            this.minDate = minDate;
            this.maxDate = maxDate;
        }

        /** A builder starting from these settings (the library's edit()). */
        public StateBuilder edit() {
            StateBuilder builder = new StateBuilder();
            builder.calendarMode = mode;
            builder.minDate = minDate;
            builder.maxDate = maxDate;
            return builder;
        }
    }

    /** Builds new settings; commit() applies them. */
    public class StateBuilder {
        public CalendarMode calendarMode = CalendarMode.MONTHS;
        public CalendarDay minDate;
        public CalendarDay maxDate;

        public StateBuilder setMinimumDate(Calendar minimum) {
            minDate = CalendarDay.from(minimum);
            return this;
        }

        public StateBuilder setMaximumDate(Calendar maximum) {
            maxDate = CalendarDay.from(maximum);
            return this;
        }

        public void commit() {
            state = new State(calendarMode, minDate, maxDate);
            refresh();
        }
    }

    private State state = new State(CalendarMode.MONTHS, null, null);
    private final List<CalendarDay> selected = new ArrayList<>();
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private OnDateSelectedListener dateListener;
    private OnRangeSelectedListener rangeListener;
    private TitleFormatter titleFormatter;
    private int selectionMode = SELECTION_MODE_SINGLE;
    private int selectionColor = 0xFF3F51B5;
    private int dateTextAppearance;
    private CalendarDay rangeStart;
    private Calendar month = Calendar.getInstance();
    private final TextView title;
    private final GridLayout grid;

    public CalendarView2(Context context) {
        this(context, null);
    }

    public CalendarView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        month.set(Calendar.DAY_OF_MONTH, 1);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = arrow("\u2039", -1);
        TextView next = arrow("\u203A", 1);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(16);
        header.addView(previous, new LayoutParams(dp(48), dp(48)));
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(next, new LayoutParams(dp(48), dp(48)));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        grid = new GridLayout(context);
        grid.setColumnCount(7);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refresh();
    }

    private TextView arrow(String text, final int step) {
        TextView arrow = new TextView(getContext());
        arrow.setText(text);
        arrow.setTextSize(24);
        arrow.setGravity(Gravity.CENTER);
        arrow.setOnClickListener(v -> {
            month.add(Calendar.MONTH, step);
            refresh();
        });
        return arrow;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    public State state() {
        return state;
    }

    public void setSelectionMode(int mode) {
        selectionMode = mode;
        clearSelection();
    }

    public void setSelectionColor(int color) {
        selectionColor = color;
        refresh();
    }

    public void setDateTextAppearance(int resId) {
        dateTextAppearance = resId;
        refresh();
    }

    public void setTitleFormatter(TitleFormatter formatter) {
        titleFormatter = formatter;
        refresh();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnRangeSelectedListener(OnRangeSelectedListener listener) {
        rangeListener = listener;
    }

    public void setCurrentDate(Calendar calendar) {
        setCurrentDate(CalendarDay.from(calendar));
    }

    public void setCurrentDate(CalendarDay day) {
        if (day == null) return;
        month = day.getCalendar();
        month.set(Calendar.DAY_OF_MONTH, 1);
        refresh();
    }

    /** The selected date (the last one when several are selected), or null. */
    public CalendarDay getSelectedDate() {
        return selected.isEmpty() ? null : selected.get(selected.size() - 1);
    }

    public List<CalendarDay> getSelectedDates() {
        List<CalendarDay> copy = new ArrayList<>(selected);
        Collections.sort(copy, CalendarDay::compareTo);
        return copy;
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        refresh();
    }

    public void invalidateDecorators() {
        refresh();
    }

    public void clearSelection() {
        selected.clear();
        rangeStart = null;
        refresh();
    }

    public void setDateSelected(CalendarDay day, boolean select) {
        if (day == null) return;
        selected.remove(day);
        if (select) selected.add(day);
        refresh();
    }

    public void setDateSelected(Calendar calendar, boolean select) {
        setDateSelected(CalendarDay.from(calendar), select);
    }

    /** Selects all days from first to last (in either order). */
    public void selectRange(CalendarDay first, CalendarDay last) {
        selected.clear();
        selected.addAll(daysBetween(first, last));
        refresh();
    }

    private static List<CalendarDay> daysBetween(CalendarDay first, CalendarDay last) {
        List<CalendarDay> days = new ArrayList<>();
        if (first == null || last == null) return days;
        if (last.isBefore(first)) {
            CalendarDay t = first;
            first = last;
            last = t;
        }
        Calendar c = first.getCalendar();
        CalendarDay day = first;
        while (!last.isBefore(day)) {
            days.add(day);
            c.add(Calendar.DAY_OF_MONTH, 1);
            day = CalendarDay.from(c);
        }
        return days;
    }

    private boolean enabled(CalendarDay day) {
        return (state.minDate == null || !day.isBefore(state.minDate)) && (state.maxDate == null || !state.maxDate.isBefore(day));
    }

    private void onDayClicked(CalendarDay day) {
        switch (selectionMode) {
            case SELECTION_MODE_SINGLE: {
                boolean wasSelected = selected.contains(day);
                selected.clear();
                if (!wasSelected) selected.add(day);
                refresh();
                if (dateListener != null) dateListener.onDateSelected(this, day, !wasSelected);
                break;
            }
            case SELECTION_MODE_MULTIPLE: {
                boolean nowSelected = !selected.remove(day);
                if (nowSelected) selected.add(day);
                refresh();
                if (dateListener != null) dateListener.onDateSelected(this, day, nowSelected);
                break;
            }
            case SELECTION_MODE_RANGE: {
                if (rangeStart == null || selected.size() > 1) {
                    selected.clear();
                    selected.add(day);
                    rangeStart = day;
                    refresh();
                    if (dateListener != null) dateListener.onDateSelected(this, day, true);
                } else {
                    List<CalendarDay> range = daysBetween(rangeStart, day);
                    selected.clear();
                    selected.addAll(range);
                    rangeStart = null;
                    refresh();
                    if (rangeListener != null) rangeListener.onRangeSelected(this, range);
                }
                break;
            }
            default:
                break;
        }
    }

    private void refresh() {
        if (grid == null) return;
        CalendarDay first = CalendarDay.from(month);
        title.setText(titleFormatter != null ? titleFormatter.format(first)
                : new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.getTime()));
        grid.removeAllViews();
        int cell = (getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels) / 7;
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        int firstDayOfWeek = month.getFirstDayOfWeek();
        for (int i = 0; i < 7; i++) {
            TextView name = new TextView(getContext());
            name.setText(weekdays[(firstDayOfWeek - 1 + i) % 7 + 1]);
            name.setGravity(Gravity.CENTER);
            name.setTextColor(Color.GRAY);
            grid.addView(name, cellParams(cell, dp(32)));
        }
        Calendar c = (Calendar) month.clone();
        int offset = (c.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        c.add(Calendar.DAY_OF_MONTH, -offset);
        for (int i = 0; i < 42; i++) {
            final CalendarDay day = CalendarDay.from(c);
            boolean inMonth = c.get(Calendar.MONTH) == month.get(Calendar.MONTH);
            TextView text = new TextView(getContext());
            if (dateTextAppearance != 0) TextViewCompat.setTextAppearance(text, dateTextAppearance);
            text.setText(String.valueOf(day.day));
            text.setGravity(Gravity.CENTER);
            boolean enabled = inMonth && enabled(day);
            text.setEnabled(enabled);
            text.setAlpha(!inMonth ? 0f : enabled ? 1f : 0.35f);
            DayViewFacade facade = new DayViewFacade();
            for (DayViewDecorator decorator : decorators) {
                if (decorator.shouldDecorate(day)) decorator.decorate(facade);
            }
            if (selected.contains(day) && inMonth) {
                Drawable selection = facade.selectionDrawable;
                if (selection == null) {
                    GradientDrawable circle = new GradientDrawable();
                    circle.setShape(GradientDrawable.OVAL);
                    circle.setColor(selectionColor);
                    selection = circle;
                }
                text.setBackground(selection.getConstantState() != null
                        ? selection.getConstantState().newDrawable().mutate() : selection);
                text.setTextColor(Color.WHITE);
            } else if (facade.backgroundDrawable != null) {
                text.setBackground(facade.backgroundDrawable);
            }
            if (enabled) text.setOnClickListener(v -> onDayClicked(day));
            grid.addView(text, cellParams(cell, cell * 4 / 5));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private static GridLayout.LayoutParams cellParams(int width, int height) {
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
        lp.width = width;
        lp.height = height;
        return lp;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) post(this::refresh);
    }
}
