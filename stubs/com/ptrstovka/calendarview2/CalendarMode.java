// Stand-in for CalendarView2 (com.github.ptrstovka:calendarview2, a fork of material-calendarview), not served by Maven Central.
package com.ptrstovka.calendarview2;

public enum CalendarMode { MONTHS, WEEKS }
