// Stand-in for CalendarView2 (com.github.ptrstovka:calendarview2, a fork of material-calendarview), not served by Maven Central.
// Decorates the day cells it applies to.
package com.ptrstovka.calendarview2;

public abstract class DayViewDecorator {
    public abstract boolean shouldDecorate(CalendarDay day);

    public abstract void decorate(DayViewFacade view);
}
