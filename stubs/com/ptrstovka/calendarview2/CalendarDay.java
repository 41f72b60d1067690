// Stand-in for CalendarView2 (com.github.ptrstovka:calendarview2, a fork of material-calendarview), not served by Maven Central.
// A date (year, month counted from 0, day).
package com.ptrstovka.calendarview2;

import java.util.Calendar;

public final class CalendarDay {
    public final int year;
    public final int month;
    public final int day;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static CalendarDay from(Calendar calendar) {
        return calendar == null ? null : new CalendarDay(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static CalendarDay today() {
        return from(Calendar.getInstance());
    }

    /** This date as a Calendar at midnight. */
    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    /** Whether this date comes after other. */
    public boolean isAfter(CalendarDay other) {
        return compareTo(other) > 0;
    }

    /** Whether this date comes before other. */
    public boolean isBefore(CalendarDay other) {
        return compareTo(other) < 0;
    }

    int compareTo(CalendarDay other) {
        if (year != other.year) return year < other.year ? -1 : 1;
        if (month != other.month) return month < other.month ? -1 : 1;
        return Integer.compare(day, other.day);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDay)) return false;
        CalendarDay d = (CalendarDay) o;
        return year == d.year && month == d.month && day == d.day;
    }

    @Override
    public int hashCode() {
        return (year * 10000) + (month * 100) + day;
    }

    @Override
    public String toString() {
        return "CalendarDay{" + year + "-" + (month + 1) + "-" + day + "}";
    }
}
