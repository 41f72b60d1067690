/*
 * Turns the sheet's calendar selection into a range in milliseconds when the confirm button is
 * tapped, reports it with the sheet's option index, then dismisses the sheet. A bound of -1 means
 * that bound is absent: no selection gives -1 for both, and a single day gives its start time and
 * -1. For a range, the days are copied, sorted in ascending order, and the first and last days
 * become the bounds.
 */
package app.transaction.history;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ConfirmClickListener implements View.OnClickListener {
    public final TimeFilterBottomSheet sheet;

    @Override
    public void onClick(View v) {
        long fromTime;
        long toTime;
        // A single selected day with no range list, or an empty one, is used alone; a non-empty
        // list goes to the range logic below.
        if (sheet.calendar.getSelectedDate() != null) {
            if (sheet.calendar.getSelectedDates() == null || (sheet.calendar.getSelectedDates() != null && sheet.calendar.getSelectedDates().size() <= 0)) {
                fromTime = sheet.calendar.getSelectedDate().getCalendar().getTimeInMillis();
                toTime = -1;
            } else {
                List<com.ptrstovka.calendarview2.CalendarDay> dates = new ArrayList<>(sheet.calendar.getSelectedDates());
                // Sorting a copy leaves the calendar's own list untouched; for example, days 5, 1
                // and 3 sort to 1, 3, 5, so from is day 1 and to is day 5.
                Collections.sort(dates, new ConfirmClickListener.AscendingDateComparator());
                if (dates.size() > 0) {
                    fromTime = dates.get(0).getCalendar().getTimeInMillis();
                    // A list of one day, or one whose first and last entries are the same day,
                    // yields only a start bound.
                    if (dates.size() > 1 && !dates.get(dates.size() - 1).equals(dates.get(0))) {
                        toTime = dates.get(dates.size() - 1).getCalendar().getTimeInMillis();
                    } else {
                        toTime = -1;
                    }
                } else {
                    fromTime = -1;
                    toTime = -1;
                }
            }
        } else {
            if (sheet.calendar.getSelectedDates() == null) {
                fromTime = -1;
                toTime = -1;
            } else {
                List<com.ptrstovka.calendarview2.CalendarDay> dates = new ArrayList<>(sheet.calendar.getSelectedDates());
                Collections.sort(dates, new ConfirmClickListener.AscendingDateComparatorAlt());
                if (dates.size() > 0) {
                    fromTime = dates.get(0).getCalendar().getTimeInMillis();
                    if (dates.size() > 1 && !dates.get(dates.size() - 1).equals(dates.get(0))) {
                        toTime = dates.get(dates.size() - 1).getCalendar().getTimeInMillis();
                    } else {
                        toTime = -1;
                    }
                } else {
                    fromTime = -1;
                    toTime = -1;
                }
            }
        }
        // When a month option was tapped, updateOptionStyles cleared the calendar, so the index is
        // what identifies that choice; the listener must already be set through setListener.
        sheet.listener.onRangeChosen(fromTime, toTime, sheet.selectedIndex);
        sheet.dismiss();
    }
    /**
     * Orders days ascending through isBefore, returns 0 for equal days and 1 for any other pair.
     */
    static class AscendingDateComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            com.ptrstovka.calendarview2.CalendarDay date1 = (com.ptrstovka.calendarview2.CalendarDay) o1;
            com.ptrstovka.calendarview2.CalendarDay date2 = (com.ptrstovka.calendarview2.CalendarDay) o2;
            return date1.isBefore(date2) ? -1 : (date1.equals(date2) ? 0 : 1);
        }
    }
    /**
     * Same ordering, used on the branch with no single selected day.
     */
    private static class AscendingDateComparatorAlt implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            com.ptrstovka.calendarview2.CalendarDay date1 = (com.ptrstovka.calendarview2.CalendarDay) o1;
            com.ptrstovka.calendarview2.CalendarDay date2 = (com.ptrstovka.calendarview2.CalendarDay) o2;
            return date1.isBefore(date2) ? -1 : (date1.equals(date2) ? 0 : 1);
        }
    }

    public ConfirmClickListener(TimeFilterBottomSheet sheet) {
        this.sheet = sheet;
    }
}
