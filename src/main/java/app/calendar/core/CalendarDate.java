package app.calendar.core;

import java.util.Locale;

import app.calendar.core.type.CalendarType;

/**
 * A day (year, month, day of month) in one calendar system, with the locale it is shown in.
 */
public class CalendarDate {
    public final CalendarType calendarType;
    public final Locale locale;
    public int year;
    public int month;
    public int day;

    public CalendarDate(CalendarType calendarType, Locale locale) {
        this.calendarType = calendarType;
        this.locale = locale;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public void set(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
