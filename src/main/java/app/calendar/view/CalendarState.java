package app.calendar.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Calendar;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.calendar.model.HorizontalCalendarConfig;

import app.calendar.adapter.DayAdapter;
import app.calendar.listener.OnDateClickListener;

/**
 * A horizontal day calendar between minDate and maxDate, one cell per day with visibleItemCount
 * cells on screen. A tap or setSelectedDate moves the selection and calls dateClickListener.
 */
public class CalendarState {

    /** Callback of a styled day cell (CalendarDayStyle). */
    public interface DayClickListener {
    }

    public final CalendarRecyclerView calendarView;
    public final Calendar minDate;
    public final Calendar maxDate;
    public final int visibleItemCount;
    public DayAdapter adapter;
    public OnDateClickListener dateClickListener;
    public HorizontalCalendarConfig config = new HorizontalCalendarConfig();

    public CalendarState(CalendarRecyclerView calendarView, Calendar minDate, Calendar maxDate, int visibleItemCount) {
        this.calendarView = calendarView;
        this.minDate = startOfDay(minDate);
        this.maxDate = startOfDay(maxDate);
        this.visibleItemCount = visibleItemCount;
    }

    public static Calendar startOfDay(Calendar date) {
        Calendar day = (Calendar) date.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    /** Position of the day's cell, -1 when the day is outside minDate..maxDate. */
    public int indexOfDate(Calendar date) {
        Calendar day = startOfDay(date);
        if (day.before(minDate) || day.after(maxDate)) {
            return -1;
        }
        return Math.round((day.getTimeInMillis() - minDate.getTimeInMillis()) / (24f * 60 * 60 * 1000));
    }

    /** Selects the day's cell and scrolls to it, at once or smoothly; the listener is told. */
    public void setSelectedDate(Calendar date, boolean immediate) {
        int position = indexOfDate(date);
        if (position == -1) {
            return;
        }
        int previous = calendarView.getPositionSelected();
        calendarView.setPositionCalendar(position);
        if (adapter != null) {
            if (previous >= 0) {
                adapter.notifyItemChanged(previous);
            }
            adapter.notifyItemChanged(position);
        }
        if (immediate) {
            calendarView.post(new ScrollToDateRunnable(this, date));
        } else {
            calendarView.smoothScrollToPosition(position);
        }
        if (dateClickListener != null) {
            dateClickListener.onDateClick(adapter != null ? adapter.getItem(position) : date, position);
        }
    }

    public static class Builder {
        public final Activity activity;
        public final int viewId;
        public Calendar minDate;
        public Calendar maxDate;
        public Calendar selectedDate;
        public int visibleDays = 5;

        public Builder(Activity activity, int viewId) {
            this.activity = activity;
            this.viewId = viewId;
        }

        public CalendarState build() {
            if (minDate == null) {
                minDate = Calendar.getInstance();
            }
            if (maxDate == null) {
                maxDate = (Calendar) minDate.clone();
                maxDate.add(Calendar.YEAR, 1);
            }
            View view = activity.findViewById(viewId);
            CalendarRecyclerView list;
            if (view instanceof CalendarRecyclerView) {
                list = (CalendarRecyclerView) view;
            } else {
                list = new CalendarRecyclerView(activity);
                if (view instanceof ViewGroup) {
                    ((ViewGroup) view).addView(list);
                }
            }
            CalendarState state = new CalendarState(list, minDate, maxDate, visibleDays);
            list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            state.adapter = new DayAdapter(state, state.minDate, state.maxDate, null);
            list.setAdapter(state.adapter);
            Calendar selected = selectedDate != null ? selectedDate : minDate;
            int position = state.indexOfDate(selected);
            if (position != -1) {
                list.setPositionCalendar(position);
                list.post(new ScrollToDateRunnable(state, selected));
            }
            return state;
        }
    }
}
