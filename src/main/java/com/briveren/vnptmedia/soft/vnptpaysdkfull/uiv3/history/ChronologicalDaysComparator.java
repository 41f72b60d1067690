package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history;

import java.util.Comparator;

import p.z.a.b;

/**
 * Uses the same ordering rule as ChronologicalDayComparator.
 */
public class ChronologicalDaysComparator implements Comparator {
    @Override
    public int compare(final Object o1, final Object o2) {
        b calendarDay1 = (b) o1;
        b calendarDay2 = (b) o2;

        // Any argument that is not a b throws ClassCastException.
        return calendarDay1.b(calendarDay2) ? -1 : (calendarDay1.equals(calendarDay2)) ? 0 : 1;
    }
}
