/*
 * Adapter for a strip of days, where position n is the base date plus n days and the count covers
 * start to end inclusive. Each cell shows a weekday label above a dd/MM date. The calendar view
 * holds the selection: the selected position is drawn in white on the selected background, and the
 * others use neutral colors. A click moves the selection, rebinds the old and new cells, and
 * passes the date to the click listener if one is set. Binds with a non-empty payload skip all of
 * this and only call scrollToSelected.
 */
package app.calendar.adapter;

import androidx.core.content.ContextCompat;
import android.text.format.DateFormat;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.List;

import app.calendar.listener.StyleProvider;
import app.calendar.view.CalendarState;
import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.util.AppHelper;
import app.util2.WalletUtils;

/**
 * An {@link RecyclerView.Adapter Adapter} for the horizontal calendar showing one item per day.
 */
public class DayAdapter extends BaseCalendarAdapter<CalendarViewHolder, Calendar> {

    public DayAdapter(CalendarState calendarState, Calendar baseDate, Calendar endDate,
                      StyleProvider styleProvider) {
        super(LayoutRes.hc_item_calendar, calendarState, baseDate, endDate, styleProvider);
    }

    @Override
    public int calculateItemCount(Calendar baseDate, Calendar endDate) {
        // Adding one counts both ends: if daysBetween returns 0 for equal dates, one cell is
        // shown.
        return WalletUtils.daysBetween(baseDate, endDate) + 1;
    }

    @Override
    public CalendarViewHolder createViewHolder(View itemView, int cellWidth) {
        return new CalendarViewHolder(itemView);
    }

    /**
     * Returns the date for the specified adapter position.
     *
     * @param position Adapter position.
     * @return Calendar
     */
    public Calendar getItem(int position) {
        // Cloning leaves the shared baseDate unchanged. Adding DATE rolls over month and year
        // boundaries, so a base of 30 January plus position 3 gives 2 February.
        Calendar calendar = (Calendar) baseDate.clone();
        calendar.add(Calendar.DATE, position);

        return calendar;
    }

    @Override
    public void onBindViewHolder(CalendarViewHolder holder, int position) {
        // calculate date for this item
        Calendar calendar = (Calendar) baseDate.clone();
        calendar.add(Calendar.DATE, position);

        // These three views are hidden on every bind, so a recycled holder never keeps them
        // visible.
        holder.topText.setVisibility(View.GONE);
        holder.selectorView.setVisibility(View.GONE);
        holder.eventsRecyclerView.setVisibility(View.GONE);

        // thứ trong tuần
        String[] daysOfWeek = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives an index
        // from 0 into daysOfWeek. For example, Wednesday is 4, which gives index 3 and the label
        // Thứ 4.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        String dayOfWeekString = daysOfWeek[dayOfWeek];
        String dayOfWeekValue = "";
        if (dayOfWeekString != null && !dayOfWeekString.equalsIgnoreCase("")) {
            switch (dayOfWeekString) {
                case "Sunday":
                    dayOfWeekValue = "CN";
                    break;
                case "Monday":
                    dayOfWeekValue = "Thứ 2";
                    break;
                case "Tuesday":
                    dayOfWeekValue = "Thứ 3";
                    break;
                case "Wednesday":
                    dayOfWeekValue = "Thứ 4";
                    break;
                case "Thursday":
                    dayOfWeekValue = "Thứ 5";
                    break;
                case "Friday":
                    dayOfWeekValue = "Thứ 6";
                    break;
                case "Saturday":
                    dayOfWeekValue = "Thứ 7";
                    break;
                default:
                    throw new IllegalArgumentException(AppHelper.concatTwoStrings("Invalid day of the week: ", dayOfWeekValue));
            }
        }
        holder.middleText.setText(dayOfWeekValue);
        holder.bottomText.setText(DateFormat.format("dd/MM", calendar));

        // Both branches set both text colors and the background, so a recycled holder never keeps
        // the look of its previous selection state.
        if (position == calendarState.calendarView.getPositionSelected()) {
            holder.middleText.setTextColor(ContextCompat.getColor(holder.middleText.getContext(), ColorResources.white));
            holder.bottomText.setTextColor(ContextCompat.getColor(holder.bottomText.getContext(), ColorResources.white));
            holder.contentLayout.setBackgroundResource(DrawableResources.bkg_calendar_vna_selected);
        } else {
            holder.middleText.setTextColor(ContextCompat.getColor(holder.middleText.getContext(), ColorResources.neural_900));
            holder.bottomText.setTextColor(ContextCompat.getColor(holder.bottomText.getContext(), ColorResources.neural_600));
            holder.contentLayout.setBackgroundResource(DrawableResources.bkg_calendar_vna);
        }

        // attach position as tag to identify the view
        holder.itemView.setTag(position);
        // The listener reads the position from the view's tag at click time instead of capturing
        // it, so it uses the value from this view's latest bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                int prePosition = calendarState.calendarView.getPositionSelected();
                // The selection is stored before the notifications so that both rebinds see the
                // new selected position. If the already selected cell is clicked, both
                // notifications target the same item.
                calendarState.calendarView.setPositionCalendar(position);

                notifyItemChanged(position);
                notifyItemChanged(prePosition);
                if (calendarState.dateClickListener != null) {
                    calendarState.dateClickListener.onDateClick(getItem(position), position);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull CalendarViewHolder holder, int position, @Nullable List<Object> payloads) {
        // A null or empty payload list means a full bind. Any payload only triggers
        // scrollToSelected and leaves the cell's text and colors as they were.
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // calculate date for this item
            Calendar calendar = (Calendar) baseDate.clone();
            calendar.add(Calendar.DATE, position);

            scrollToSelected();
        }
    }
}
