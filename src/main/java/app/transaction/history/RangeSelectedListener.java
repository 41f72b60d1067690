/*
 * Handles a range chosen on the sheet's calendar the same way as a single-day tap: any selection
 * resets the option index to 0 and restyles the options, then the confirm button is refreshed.
 */
package app.transaction.history;

import com.ptrstovka.calendarview2.CalendarView2;

import java.util.List;

public class RangeSelectedListener implements com.ptrstovka.calendarview2.OnRangeSelectedListener {

    public final TimeFilterBottomSheet sheet;

    @Override
    public void onRangeSelected(CalendarView2 widget, List<com.ptrstovka.calendarview2.CalendarDay> dates) {
        if (sheet.calendar.getSelectedDate() != null || sheet.calendar.getSelectedDates() != null) {
            sheet.selectedIndex = 0;
            TimeFilterBottomSheet.updateOptionStyles(sheet);
        }
        sheet.updateConfirmButton();
    }

    public RangeSelectedListener(TimeFilterBottomSheet sheet) {
        this.sheet = sheet;
    }
}
