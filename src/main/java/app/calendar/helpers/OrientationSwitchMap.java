/*
 * Builds six lookup tables, all filled once when the class initializes, that turn an enum
 * constant's ordinal into a fixed small case number. PickType, CalendarType and
 * PrimeCalendarView.c each get two tables, the plain one and the one ending in $, and both hold
 * identical values, so either can be read. Each array is sized by values().length, so a constant
 * added to an enum gets a slot holding 0 until a line below assigns it.
 */
package app.calendar.helpers;

import app.calendar.core.type.CalendarType;
import app.calendar.picker.PickType;

import com.aminography.primedatepicker.calendarview.PrimeCalendarView;

public final class OrientationSwitchMap
{
	/**
	 * Only this table is created where it is declared; the other five are blank finals assigned in
	 * the static block.
	 */
	public static final int[] $SwitchMap$app$calendar$picker$PickType = new int[PickType.values().length];
	public static final int[] $SwitchMap$app$calendar$core$types$CalendarType;
	public static final int[] $SwitchMap$app$calendar$core$types$CalendarType$;
	public static final int[] $SwitchMap$com$aminography$primedatepicker$calendarview$PrimeCalendarView$c;
	public static final int[] $SwitchMap$com$aminography$primedatepicker$calendarview$PrimeCalendarView$c$;
	public static final int[] $SwitchMap$app$calendar$picker$PickType$;

		static
		{
			// SINGLE gives 1, RANGE_START 2, RANGE_END 3 and NOTHING 4; for example, indexing with
			// RANGE_END.ordinal() yields 3.
			$SwitchMap$app$calendar$picker$PickType[PickType.SINGLE.ordinal()] = 1;
			$SwitchMap$app$calendar$picker$PickType[PickType.RANGE_START.ordinal()] = 2;
			$SwitchMap$app$calendar$picker$PickType[PickType.RANGE_END.ordinal()] = 3;
			$SwitchMap$app$calendar$picker$PickType[PickType.NOTHING.ordinal()] = 4;
			$SwitchMap$app$calendar$core$types$CalendarType = new int[CalendarType.values().length];
			$SwitchMap$app$calendar$core$types$CalendarType[CalendarType.CIVIL.ordinal()] = 1;
			$SwitchMap$app$calendar$core$types$CalendarType[CalendarType.PERSIAN.ordinal()] = 2;
			$SwitchMap$app$calendar$core$types$CalendarType[CalendarType.HIJRI.ordinal()] = 3;
			// This second CalendarType table repeats the 1 to 3 numbering; if one table is changed
			// and the other is not, the two lookups disagree.
			$SwitchMap$app$calendar$core$types$CalendarType$ = new int[CalendarType.values().length];
			$SwitchMap$app$calendar$core$types$CalendarType$[CalendarType.CIVIL.ordinal()] = 1;
			$SwitchMap$app$calendar$core$types$CalendarType$[CalendarType.PERSIAN.ordinal()] = 2;
			$SwitchMap$app$calendar$core$types$CalendarType$[CalendarType.HIJRI.ordinal()] = 3;
			$SwitchMap$com$aminography$primedatepicker$calendarview$PrimeCalendarView$c = new int[PrimeCalendarView.c.values().length];
			$SwitchMap$com$aminography$primedatepicker$calendarview$PrimeCalendarView$c[PrimeCalendarView.c.VERTICAL.ordinal()] = 1;
			$SwitchMap$com$aminography$primedatepicker$calendarview$PrimeCalendarView$c[PrimeCalendarView.c.HORIZONTAL.ordinal()] = 2;
			$SwitchMap$com$aminography$primedatepicker$calendarview$PrimeCalendarView$c$ = new int[PrimeCalendarView.c.values().length];
			$SwitchMap$com$aminography$primedatepicker$calendarview$PrimeCalendarView$c$[PrimeCalendarView.c.VERTICAL.ordinal()] = 1;
			$SwitchMap$com$aminography$primedatepicker$calendarview$PrimeCalendarView$c$[PrimeCalendarView.c.HORIZONTAL.ordinal()] = 2;
			$SwitchMap$app$calendar$picker$PickType$ = new int[PickType.values().length];
			$SwitchMap$app$calendar$picker$PickType$[PickType.SINGLE.ordinal()] = 1;
			$SwitchMap$app$calendar$picker$PickType$[PickType.RANGE_START.ordinal()] = 2;
			$SwitchMap$app$calendar$picker$PickType$[PickType.RANGE_END.ordinal()] = 3;
			$SwitchMap$app$calendar$picker$PickType$[PickType.NOTHING.ordinal()] = 4;
		}
}
