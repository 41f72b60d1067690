// Stand-in for CalendarView2 (com.github.ptrstovka:calendarview2, a fork of material-calendarview), not served by Maven Central.
// Called with all dates of a selected range.
package com.ptrstovka.calendarview2;

import java.util.List;

public interface OnRangeSelectedListener {
    void onRangeSelected(CalendarView2 widget, List<CalendarDay> dates);
}
