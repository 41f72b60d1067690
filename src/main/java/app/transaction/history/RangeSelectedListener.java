package app.transaction.history;

import com.ptrstovka.calendarview2.CalendarView2;

import java.util.List;

/**
 * Any range selection clears the quick option and restyles the options. The confirm button is
 * refreshed regardless.
 */
public class RangeSelectedListener implements p.z.a.r_2 {

    public final TimeFilterBottomSheet sheet;

    @Override
    public void a(CalendarView2 widget, List<p.z.a.b> dates) {
        // A non-null but empty date list also clears the quick option.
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
