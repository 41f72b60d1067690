// Stand-in for CalendarView2 (com.github.ptrstovka:calendarview2, a fork of material-calendarview), not served by Maven Central.
// Called with all dates of a selected range. Implement either name: a(...) is the library's shrunk
// name, onRangeSelected(...) the full one.
package com.ptrstovka.calendarview2;

import java.util.List;

public interface OnRangeSelectedListener {
    default void a(CalendarView2 widget, List<CalendarDay> dates) {
        onRangeSelected(widget, dates);
    }

    default void onRangeSelected(CalendarView2 widget, List<CalendarDay> dates) {
    }
}
