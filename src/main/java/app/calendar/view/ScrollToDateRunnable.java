/*
 * Runnable that looks up the list position of its stored date in a CalendarState and scrolls that
 * state's calendarView there; a position of -1 means the date is not listed, and then nothing
 * scrolls.
 */
package app.calendar.view;

import java.util.Calendar;

public class ScrollToDateRunnable implements Runnable {
    public final CalendarState calendarView;
    public final Calendar date;

    public ScrollToDateRunnable(CalendarState calendarView, Calendar date) {
        this.calendarView = calendarView;
        this.date = date;
    }

    @Override
    public void run() {
        CalendarState calendarView = this.calendarView;
        int pos = calendarView.indexOfDate(this.date);
        if (pos != -1) {
            calendarView.calendarView.scrollToPosition(pos);
        }
    }
}
