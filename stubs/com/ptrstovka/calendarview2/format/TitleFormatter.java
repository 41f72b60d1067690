// Stand-in for CalendarView2 (com.github.ptrstovka:calendarview2, a fork of material-calendarview), not served by Maven Central.
// The month title text.
package com.ptrstovka.calendarview2.format;

import com.ptrstovka.calendarview2.CalendarDay;

public interface TitleFormatter {
    CharSequence format(CalendarDay day);
}
