/*
 * Responds to the calendar's multi-day range callback and updates the owner's shared pick state.
 * On the start tab, the first day of the list becomes the start; on the end tab, the day returned
 * by AppHelper.getFromEnd(dates, 1) becomes the end. Each pick is stored in the owner's
 * CalendarDay field, the matching static Calendar and the millisecond field, and shown as text.
 * The other bound is then either kept or dropped, and when it is dropped the calendar window is
 * narrowed to six months from the kept day.
 */
package app.daterange.picker;

import com.ptrstovka.calendarview2.CalendarView2;

import java.util.Calendar;
import java.util.List;

import app.util.AppHelper;

/**
 * Handles a range callback with the same restart rules as DateChangedHandler. When both bounds are
 * kept, it does not redraw the range, and calendarView.clearSelection() runs only on the restart path.
 */
public class RangeSelectedHandler implements com.ptrstovka.calendarview2.OnRangeSelectedListener {

    /**
     * Fragment whose public fields and statics this handler reads and writes directly.
     */
    public final DateRangeBottomSheet2 owner;

    public RangeSelectedHandler(DateRangeBottomSheet2 o){
        owner = o;
    }


    @Override public void onRangeSelected(CalendarView2 calendarView, List<com.ptrstovka.calendarview2.CalendarDay> dates) {
        if (owner.selectionStep == 0) {
            // An empty list returns before anything changes, so the continue button is not
            // refreshed either.
            if (dates.size() <= 0) return;
            com.ptrstovka.calendarview2.CalendarDay date = dates.get(0);
            owner.startDate = date;
            // Only year, month and day are set on a fresh Calendar, so it keeps the current time
            // of day, which startMillis then includes.
            DateRangeBottomSheet2.startCalendar = Calendar.getInstance();
            DateRangeBottomSheet2.startCalendar.set(date.year, date.month, date.day);
            owner.startMillis = DateRangeBottomSheet2.startCalendar.getTimeInMillis();
            owner.startDateText.setText(owner.dateFormat.format(DateRangeBottomSheet2.startCalendar.getTime()));
            // Selecting tab 1 fires the owner's onTabSelected, which switches selectionStep to 1
            // and sets the end-tab window from the start just stored.
            if (DateRangeBottomSheet2.endCalendar == null){
                owner.tabLayout.getTabAt(1).select();
            }

            // A start on or before the kept end only refreshes the button and returns; the
            // selection the calendar drew itself is left in place.
            if (owner.endDate != null) {
                if (owner.startDate.isBefore(owner.endDate)) {
                    owner.updateContinueButton(owner);
                    return;
                } else if (owner.startDate.equals(owner.endDate)) {
                    owner.updateContinueButton(owner);
                    return;
                }
            }

            // Restart, because the start lies after the end or no end exists. Example: a start on
            // the 31st, where six months later has 30 days, gives a maximum on the 30th, because
            // Calendar.add clamps the day.
            calendarView.clearSelection();
            Calendar c = Calendar.getInstance();
            c.set(date.year, date.month, date.day);
            c.add(Calendar.MONTH, 6);
            com.ptrstovka.calendarview2.CalendarDay maxDate = com.ptrstovka.calendarview2.CalendarDay.from(c);

            CalendarView2.StateBuilder builder = owner.calendarView.state().edit();
            builder.setMinimumDate(DateRangeBottomSheet2.startCalendar);
            builder.maxDate = maxDate;
            builder.calendarMode = com.ptrstovka.calendarview2.CalendarMode.MONTHS;
            builder.commit();

            // Dropping the decorator's dates and clearing the end in both places makes the call at
            // the bottom disable the continue button.
            this.owner.rangeAdapter.dates.clear();
            owner.calendarView.invalidateDecorators();
            owner.endDate = null;
            DateRangeBottomSheet2.endCalendar = null;
            // If the earlier check already moved to tab 1, this is a reselection, which the owner
            // ignores, so the bounds just committed stay.
            owner.tabLayout.getTabAt(1).select();
            calendarView.setDateSelected(owner.startDate, true);
        } else {
            if (dates.size() <= 0) return;
            com.ptrstovka.calendarview2.CalendarDay date = (com.ptrstovka.calendarview2.CalendarDay) AppHelper.getFromEnd(dates, 1);
            owner.endDate = date;
            DateRangeBottomSheet2.endCalendar = Calendar.getInstance();
            DateRangeBottomSheet2.endCalendar.set(date.year, date.month, date.day);
            owner.endMillis = DateRangeBottomSheet2.endCalendar.getTimeInMillis();
            owner.endDateText.setText(owner.dateFormat.format(DateRangeBottomSheet2.endCalendar.getTime()));
            // With no start yet, moving to tab 0 fires onTabSelected, which sets selectionStep to
            // 0 and limits start days to the six months before this end, no earlier than today.
            if (DateRangeBottomSheet2.startCalendar == null){
                owner.tabLayout.getTabAt(0).select();
            }

            if (owner.startDate != null){
                if (owner.startDate.isBefore(owner.endDate)) {
                    owner.updateContinueButton(owner);
                    return;
                } else if (owner.startDate.equals(owner.endDate)) {
                    owner.updateContinueButton(owner);
                    return;
                }
            }

            // Restart for the end: the minimum is six months before the end day, raised to today,
            // and the maximum is the end itself. Example: an end three months ahead gives a
            // minimum three months back, so today is used.
            calendarView.clearSelection();
            Calendar c = Calendar.getInstance();
            c.set(date.year, date.month, date.day);
            c.add(Calendar.MONTH, -6);
            com.ptrstovka.calendarview2.CalendarDay minDate = com.ptrstovka.calendarview2.CalendarDay.from(c);
            // Đảm bảo minDate không sớm hơn ngày hiện tại
            if (minDate.isBefore(com.ptrstovka.calendarview2.CalendarDay.today())) {
                minDate = com.ptrstovka.calendarview2.CalendarDay.today();
            }


            CalendarView2.StateBuilder builder = owner.calendarView.state().edit();
            builder.minDate = minDate;
            builder.setMaximumDate(DateRangeBottomSheet2.endCalendar);
            builder.calendarMode = com.ptrstovka.calendarview2.CalendarMode.MONTHS;
            builder.commit();

            this.owner.rangeAdapter.dates.clear();
            owner.calendarView.invalidateDecorators();
            // Dropping the start makes the final button update disable the continue button.
            owner.startDate = null;
            DateRangeBottomSheet2.startCalendar = null;
            owner.tabLayout.getTabAt(0).select();
            calendarView.setDateSelected(owner.endDate, true);
        }

        // Reached only on the restart paths of either branch, where one static calendar was just
        // set to null.
        owner.updateContinueButton(owner);
    }

}
