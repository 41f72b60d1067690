/*
 * Responds to a single-day tap on the owner's calendar. It stores the day as the start or the end
 * in four places: the owner's CalendarDay field, the matching static Calendar, the millisecond
 * field and the shown text. If the other bound is kept, it redraws the range; otherwise it drops
 * that bound and narrows the selectable window to six months from the tapped day. Tabs it selects
 * fire the owner's onTabSelected, which also rewrites selectionStep and the calendar bounds.
 */
package app.daterange.picker;

import com.ptrstovka.calendarview2.CalendarView2;

import java.util.Calendar;

/**
 * Handles a single tapped date, and selectionStep decides which bound it fills. If the opposite
 * bound exists and either startDate.isBefore(endDate) holds or the two are equal, both are kept.
 * Otherwise the pick restarts from the tapped date.
 */
public class DateChangedHandler implements com.ptrstovka.calendarview2.OnDateSelectedListener {

    /**
     * Fragment whose public fields and statics this handler reads and writes directly.
     */
    public final DateRangeBottomSheet2 owner;

    public DateChangedHandler(DateRangeBottomSheet2 o){
        owner = o;
    }


    @Override public void onDateSelected(CalendarView2 calendarView, com.ptrstovka.calendarview2.CalendarDay date, boolean selected) {
        if (owner.selectionStep == 0) {
            owner.startDate = date;
            // A fresh Calendar with only year, month and day set keeps the current time of day,
            // which startMillis then includes.
            DateRangeBottomSheet2.startCalendar = Calendar.getInstance();
            DateRangeBottomSheet2.startCalendar.set(date.year, date.month, date.day);
            owner.startMillis = DateRangeBottomSheet2.startCalendar.getTimeInMillis();
            owner.startDateText.setText(owner.dateFormat.format(DateRangeBottomSheet2.startCalendar.getTime()));

            // Selecting tab 1 fires onTabSelected, which sets selectionStep to 1 and limits end
            // days to the range from the start just stored to six months later.
            if (DateRangeBottomSheet2.endCalendar == null) {
                // Nếu chưa chọn ngày về, chuyển sang tab về
                owner.tabLayout.getTabAt(1).select();
            }

            // Clearing first means the only marks left are either the kept range or the lone
            // start.
            calendarView.clearSelection();
            // Nếu đã có endDate và khoảng hợp lệ, cập nhật lại range
            if (owner.endDate != null) {
                // Equal days also count as kept and give a one-day range; only a start after the
                // end, or no end at all, falls through to the restart below.
                if (owner.startDate.isBefore(owner.endDate)) {
                    calendarView.selectRange(owner.startDate, owner.endDate);
                    DateRangeBottomSheet2.updateContinueButton(owner);
                    return;
                } else if (owner.startDate.equals(owner.endDate)) {
                    calendarView.selectRange(owner.startDate, owner.endDate);
                    DateRangeBottomSheet2.updateContinueButton(owner);
                    return;
                }
            }

            // Restart window runs from the tapped day to six months on. Example: a tap on the
            // 31st, where that later month has 30 days, gives the 30th, because Calendar.add
            // clamps the day.
            Calendar c = Calendar.getInstance();
            c.set(date.year, date.month, date.day);
            c.add(Calendar.MONTH, 6);
            com.ptrstovka.calendarview2.CalendarDay maxDate = com.ptrstovka.calendarview2.CalendarDay.from(c);

            CalendarView2.StateBuilder builder = owner.calendarView.state().edit();
            builder.setMinimumDate(DateRangeBottomSheet2.startCalendar);
            builder.maxDate = maxDate;
            builder.calendarMode = com.ptrstovka.calendarview2.CalendarMode.MONTHS;
            builder.commit();

            // Clearing the decorator's dates and invalidating removes the marks it drew for the
            // old range.
            owner.rangeAdapter.dates.clear();
            owner.calendarView.invalidateDecorators();
            // With endCalendar null, the closing updateContinueButton call disables the button.
            owner.endDate = null;
            DateRangeBottomSheet2.endCalendar = null;
            // If the earlier check already moved to tab 1, this is a reselection, which the owner
            // ignores, so the bounds just committed stay.
            owner.tabLayout.getTabAt(1).select();
            calendarView.setDateSelected(owner.startDate, true);
        } else {
            owner.endDate = date;
            DateRangeBottomSheet2.endCalendar = Calendar.getInstance();
            DateRangeBottomSheet2.endCalendar.set(date.year, date.month, date.day);
            owner.endMillis = DateRangeBottomSheet2.endCalendar.getTimeInMillis();
            owner.endDateText.setText(owner.dateFormat.format(DateRangeBottomSheet2.endCalendar.getTime()));

            // Selecting tab 0 fires onTabSelected, which limits start days to the six months
            // before this end, no earlier than today, up to the end.
            if (DateRangeBottomSheet2.startCalendar == null) {
                // Nếu chưa chọn ngày đi, chuyển sang tab đi
                owner.tabLayout.getTabAt(0).select();
            }

            calendarView.clearSelection();
            // Nếu đã có startDate và khoảng hợp lệ, cập nhật lại range
            if (owner.startDate != null) {
                if (owner.startDate.isBefore(owner.endDate)) {
                    calendarView.selectRange(owner.startDate, owner.endDate);
                    DateRangeBottomSheet2.updateContinueButton(owner);
                    return;
                } else if (owner.startDate.equals(owner.endDate)) {
                    calendarView.selectRange(owner.startDate, owner.endDate);
                    DateRangeBottomSheet2.updateContinueButton(owner);
                    return;
                }
            }

            Calendar c = Calendar.getInstance();
            c.set(date.year, date.month, date.day);
            // Example: an end four months ahead gives a minimum two months back, which the check
            // below raises to today.
            c.add(Calendar.MONTH, -6);
            com.ptrstovka.calendarview2.CalendarDay minDate = com.ptrstovka.calendarview2.CalendarDay.from(c);
            // Đảm bảo minDate không sớm hơn ngày hiện tại
            if (minDate.isBefore(com.ptrstovka.calendarview2.CalendarDay.today())) {
                minDate = com.ptrstovka.calendarview2.CalendarDay.today();
            }

            CalendarView2.StateBuilder builder = owner.calendarView.state().edit();
            builder.minDate = minDate;
            // The end itself is the latest selectable day, so no start after it can be tapped.
            builder.setMaximumDate(DateRangeBottomSheet2.endCalendar);
            builder.calendarMode = com.ptrstovka.calendarview2.CalendarMode.MONTHS;
            builder.commit();

            owner.rangeAdapter.dates.clear();
            owner.calendarView.invalidateDecorators();
            owner.startDate = null;
            DateRangeBottomSheet2.startCalendar = null;
            owner.tabLayout.getTabAt(0).select();
            calendarView.setDateSelected(owner.endDate, true);
        }

        // Reached only on a restart path; the bound just set to null makes this disable the
        // continue button.
        owner.updateContinueButton(owner);
    }
}
