package app.calendar.helpers;

import java.util.ArrayList;
import java.util.List;

import app.calendar.adapter.AdapterItem;
import app.calendar.core.CalendarDate;
import app.calendar.core.type.CalendarType;
import app.calendar.picker.helpers.items.MonthItem;
import kotlin.jvm.internal.Intrinsics;

/**
 * Converts between month offsets (year * 12 + month) and lists of MonthItem.
 */
public final class MonthRangeBuilder
{
	public static final MonthRangeBuilder INSTANCE = new MonthRangeBuilder();

	// Offsets are counted in months: year * 12 + month.
	public final List<AdapterItem> getMonths(CalendarType calendarType, int startOffset, int endOffset)
	{
		// Both ends are inclusive. If startOffset > endOffset, the list comes back empty.
		ArrayList<AdapterItem> list = new ArrayList<>();
		if (startOffset <= endOffset) {
			while (true) {
				// For example, offset 24157 gives year 2013 and month 1, because 24157 / 12 = 2013
				// and 24157 % 12 = 1.
				list.add(new MonthItem(calendarType, startOffset / 12, startOffset % 12));
				// The loop stops before incrementing, so an endOffset of Integer.MAX_VALUE does
				// not wrap around.
				if (startOffset == endOffset) break;
				++startOffset;
			}
		}
		return list;
	}

	// Builds up to count months after (forward) or before the given month, clamped to the min/max date.
	public final List<AdapterItem> getMonthsInRange(CalendarType calendarType, int year, int month, CalendarDate minDate, CalendarDate maxDate, int count, boolean forward) {
		Intrinsics.checkNotNullParameter(calendarType, "calendarType");
		// year and month are reused below as month offsets
		month += year * 12;
		if (forward) {
			// The given month itself is left out. Forward counting starts at the next offset. For
			// example, 2020 and 5 give 24245, so the range starts at 24246.
			year = month + 1;
			int i;
			if (maxDate != null) {
				i = maxDate.getYear() * 12 + maxDate.getMonth();
			} else {
				// A null maxDate leaves the end unbounded, so count alone limits the range.
				i = Integer.MAX_VALUE;
			}
			month = i;
			// The end is the smaller of the max offset and start + count - 1. If count is 0, or
			// the max is before the start, the list is empty.
			if (i >= count + year - 1) {
				month = count + year - 1;
			}
			return getMonths(calendarType, year, month);
		}
		// Backward counting ends at the previous month. The start is the larger of the min offset
		// and end - count + 1.
		year = month - 1;
		int i = Integer.MIN_VALUE;
		if (minDate != null) {
			i = minDate.getYear() * 12 + minDate.getMonth();
		}
		month = i;
		if (i <= year - count + 1) {
			month = year - count + 1;
		}

		return getMonths(calendarType, month, year);
	}
}
