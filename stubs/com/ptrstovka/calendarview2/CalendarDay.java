// Stand-in for CalendarView2 (com.github.ptrstovka:calendarview2, a fork of material-calendarview), not served by Maven Central.
// A date (year, month counted from 0, day). The app uses the library's shrunk member names:
// fields a_4 = year, b = month, c = day; a() = as a Calendar; b(other) = is before other;
// static b(Calendar) = from a Calendar; static c() = today.
package com.ptrstovka.calendarview2;

import java.util.Calendar;

public final class CalendarDay {
    public final int a_4;
    public final int b;
    public final int c;

    public CalendarDay(int year, int month, int day) {
        this.a_4 = year;
        this.b = month;
        this.c = day;
    }

    public static CalendarDay b(Calendar calendar) {
        return calendar == null ? null : new CalendarDay(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static CalendarDay c() {
        return b(Calendar.getInstance());
    }

    /** This date as a Calendar at midnight. */
    public Calendar a() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(a_4, b, c);
        return calendar;
    }

    /** Whether this date comes after other. */
    public boolean a(CalendarDay other) {
        return compareTo(other) > 0;
    }

    /** Whether this date comes before other. */
    public boolean b(CalendarDay other) {
        return compareTo(other) < 0;
    }

    int compareTo(CalendarDay other) {
        if (a_4 != other.a_4) return a_4 < other.a_4 ? -1 : 1;
        if (b != other.b) return b < other.b ? -1 : 1;
        return Integer.compare(c, other.c);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDay)) return false;
        CalendarDay d = (CalendarDay) o;
        return a_4 == d.a_4 && b == d.b && c == d.c;
    }

    @Override
    public int hashCode() {
        return (a_4 * 10000) + (b * 100) + c;
    }

    @Override
    public String toString() {
        return "CalendarDay{" + a_4 + "-" + (b + 1) + "-" + c + "}";
    }
}
