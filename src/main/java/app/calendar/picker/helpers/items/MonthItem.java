package app.calendar.picker.helpers.items;

import app.calendar.adapter.AdapterItem;
import app.calendar.core.type.CalendarType;

/** One month page: year and month (0-based) in the given calendar. */
public class MonthItem implements AdapterItem {
    public final CalendarType calendarType;
    public final int year;
    public final int month;

    public MonthItem(CalendarType calendarType, int year, int month) {
        this.calendarType = calendarType;
        this.year = year;
        this.month = month;
    }
}
