/*
 * Maps each Direction constant and each PrimeCalendarView.c constant to a fixed case number (1 or
 * 2) by its ordinal, so a lookup keyed on ordinal gives the same numbers even if the enum
 * constants are reordered.
 */
package app.calendar.helpers;

import app.calendar.picker.Direction;

import com.aminography.primedatepicker.calendarview.PrimeCalendarView;

public final class EnumSwitchMaps
{
	public static final int[] $SwitchMap$app$calendar$picker$Direction = new int[Direction.values().length];
	/**
	 * Assigned in the static block; any constant not listed there keeps 0.
	 */
	public static final int[] $SwitchMap$com$aminography$primedatepicker$calendarview$PrimeCalendarView$c;

		static
		{
			$SwitchMap$app$calendar$picker$Direction[Direction.LTR.ordinal()] = 1;
			$SwitchMap$app$calendar$picker$Direction[Direction.RTL.ordinal()] = 2;
			$SwitchMap$com$aminography$primedatepicker$calendarview$PrimeCalendarView$c = new int[PrimeCalendarView.c.values().length];
			$SwitchMap$com$aminography$primedatepicker$calendarview$PrimeCalendarView$c[PrimeCalendarView.c.VERTICAL.ordinal()] = 1;
			$SwitchMap$com$aminography$primedatepicker$calendarview$PrimeCalendarView$c[PrimeCalendarView.c.HORIZONTAL.ordinal()] = 2;
		}
}
