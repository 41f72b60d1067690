// Stand-in for CalendarView2 (com.github.ptrstovka:calendarview2, a fork of material-calendarview), not served by Maven Central.
// Called when a date is selected or unselected. Implement either name: a(...) is the library's
// shrunk name, onDateSelected(...) the full one.
package com.ptrstovka.calendarview2;

public interface OnDateSelectedListener {
    default void a(CalendarView2 widget, CalendarDay date, boolean selected) {
        onDateSelected(widget, date, selected);
    }

    default void onDateSelected(CalendarView2 widget, CalendarDay date, boolean selected) {
    }
}
