// Stand-in for CalendarView2 (com.github.ptrstovka:calendarview2, a fork of material-calendarview), not served by Maven Central.
// Called when a date is selected or unselected.
package com.ptrstovka.calendarview2;

public interface OnDateSelectedListener {
    void onDateSelected(CalendarView2 widget, CalendarDay date, boolean selected);
}
