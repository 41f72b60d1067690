/*
 * Handles a single-day tap on the sheet's calendar by moving the choice from the month options to
 * the calendar, then refreshing the confirm button.
 */
package app.transaction.history;

import com.ptrstovka.calendarview2.CalendarView2;

public class DateChangedListener implements com.ptrstovka.calendarview2.OnDateSelectedListener {
    public final TimeFilterBottomSheet sheet;

    @Override
    public void onDateSelected(CalendarView2 widget, com.ptrstovka.calendarview2.CalendarDay date, boolean selected) {
        // Index 0 must be set before restyling, because updateOptionStyles clears the calendar for
        // any index above 0.
        if (sheet.calendar.getSelectedDate() != null || sheet.calendar.getSelectedDates() != null) {
            sheet.selectedIndex = 0;
            TimeFilterBottomSheet.updateOptionStyles(sheet);
        }
        sheet.updateConfirmButton();
    }

    public DateChangedListener(TimeFilterBottomSheet sheet) {
        this.sheet = sheet;
    }
}
