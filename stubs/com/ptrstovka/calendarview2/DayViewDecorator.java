// Stand-in for CalendarView2 (com.github.ptrstovka:calendarview2, a fork of material-calendarview), not served by Maven Central.
// Decorates the day cells it applies to. Override either names: a(day) / a(facade) are the
// library's shrunk names of shouldDecorate(day) / decorate(facade).
package com.ptrstovka.calendarview2;

public abstract class DayViewDecorator {
    public boolean a(CalendarDay day) {
        return shouldDecorate(day);
    }

    public void a(DayViewFacade view) {
        decorate(view);
    }

    public boolean shouldDecorate(CalendarDay day) {
        return false;
    }

    public void decorate(DayViewFacade view) {
    }
}
