/*
 * Orders CalendarDay objects ascending for Collections.sort: -1 when isBefore holds for the first
 * against the second, 0 when equal, otherwise 1, so the earliest day sorts first.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history;

import java.util.Comparator;

import com.ptrstovka.calendarview2.CalendarDay;

public class ChronologicalDaysComparator implements Comparator {
    @Override
    public int compare(final Object o1, final Object o2) {
        CalendarDay calendarDay1 = (CalendarDay) o1;
        CalendarDay calendarDay2 = (CalendarDay) o2;

        // Any argument that is not a CalendarDay throws ClassCastException.
        return calendarDay1.isBefore(calendarDay2) ? -1 : (calendarDay1.equals(calendarDay2)) ? 0 : 1;
    }
}
