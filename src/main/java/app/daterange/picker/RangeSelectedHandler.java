package app.daterange.picker;

import com.ptrstovka.calendarview2.CalendarView2;

import java.util.Calendar;
import java.util.List;

import app.util.AppHelper;

/**
 * Handles a range callback with the same restart rules as DateChangedHandler. When both bounds are
 * kept, it does not redraw the range, and calendarView.d() runs only on the restart path.
 */
public class RangeSelectedHandler implements p.z.a.r_2 {

    public final DateRangeBottomSheet2 owner;

    public RangeSelectedHandler(DateRangeBottomSheet2 o){
        owner = o;
    }


    @Override public void a(CalendarView2 calendarView, List<p.z.a.b> dates) {
        if (owner.selectionStep == 0) {
            // An empty list is ignored and leaves the dates and the button unchanged.
            if (dates.size() <= 0) return;
            p.z.a.b date = dates.get(0);
            owner.startDate = date;
            DateRangeBottomSheet2.startCalendar = Calendar.getInstance();
            DateRangeBottomSheet2.startCalendar.set(date.a_4, date.b, date.c);
            owner.startMillis = DateRangeBottomSheet2.startCalendar.getTimeInMillis();
            owner.startDateText.setText(owner.dateFormat.format(DateRangeBottomSheet2.startCalendar.getTime()));
            if (DateRangeBottomSheet2.endCalendar == null){
                owner.tabLayout.b(1).a();
            }

            if (owner.endDate != null) {
                // Keeping both bounds only updates the button; the calendar's selection is not
                // touched here.
                if (owner.startDate.b(owner.endDate)) {
                    owner.updateContinueButton(owner);
                    return;
                } else if (owner.startDate.equals(owner.endDate)) {
                    owner.updateContinueButton(owner);
                    return;
                }
            }

            calendarView.d();
            Calendar c = Calendar.getInstance();
            c.set(date.a_4, date.b, date.c);
            c.add(Calendar.MONTH, 6);
            p.z.a.b maxDate = p.z.a.b.b(c);

            CalendarView2.g_2 builder = owner.calendarView.j().a();
            builder.b(DateRangeBottomSheet2.startCalendar);
            builder.e = maxDate;
            builder.a = p.z.a.d.MONTHS;
            builder.a();

            this.owner.rangeAdapter.dates.clear();
            owner.calendarView.h();
            owner.endDate = null;
            DateRangeBottomSheet2.endCalendar = null;
            owner.tabLayout.b(1).a();
            calendarView.d(owner.startDate, true);
        } else {
            if (dates.size() <= 0) return;
            // The end bound comes from AppHelper.getFromEnd(dates, 1), while the start bound comes
            // from the first element.
            p.z.a.b date = (p.z.a.b) AppHelper.getFromEnd(dates, 1);
            owner.endDate = date;
            DateRangeBottomSheet2.endCalendar = Calendar.getInstance();
            DateRangeBottomSheet2.endCalendar.set(date.a_4, date.b, date.c);
            owner.endMillis = DateRangeBottomSheet2.endCalendar.getTimeInMillis();
            owner.endDateText.setText(owner.dateFormat.format(DateRangeBottomSheet2.endCalendar.getTime()));
            if (DateRangeBottomSheet2.startCalendar == null){
                owner.tabLayout.b(0).a();
            }

            if (owner.startDate != null){
                if (owner.startDate.b(owner.endDate)) {
                    owner.updateContinueButton(owner);
                    return;
                } else if (owner.startDate.equals(owner.endDate)) {
                    owner.updateContinueButton(owner);
                    return;
                }
            }

            calendarView.d();
            Calendar c = Calendar.getInstance();
            c.set(date.a_4, date.b, date.c);
            c.add(Calendar.MONTH, -6);
            p.z.a.b minDate = p.z.a.b.b(c);
            // Đảm bảo minDate không sớm hơn ngày hiện tại
            if (minDate.b(p.z.a.b.c())) {
                minDate = p.z.a.b.c();
            }


            CalendarView2.g_2 builder = owner.calendarView.j().a();
            builder.d_4 = minDate;
            builder.a(DateRangeBottomSheet2.endCalendar);
            builder.a = p.z.a.d.MONTHS;
            builder.a();

            this.owner.rangeAdapter.dates.clear();
            owner.calendarView.h();
            owner.startDate = null;
            DateRangeBottomSheet2.startCalendar = null;
            owner.tabLayout.b(0).a();
            calendarView.d(owner.endDate, true);
        }

        // As in DateChangedHandler, the opposite static Calendar is null by now, so the button is
        // disabled.
        owner.updateContinueButton(owner);
    }

}
