/*
 * Adapter for a strip of months. The item count adds visibleItemCount / 2 extra months on each
 * side of the start-to-end range. getItem shifts positions back by the same amount, so the leading
 * positions hold months before baseDate. Binding formats the top, middle and bottom texts with the
 * formats from the shared HorizontalCalendarConfig, applies its text sizes and optional selector
 * color, and then calls scrollToSelected.
 */
package app.calendar.adapter;

import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.calendar.model.HorizontalCalendarConfig;

import java.util.Calendar;
import java.util.List;

import app.calendar.listener.StyleProvider;
import app.calendar.view.CalendarState;
import app.res2.LayoutRes;
import app.util2.WalletUtils;

/**
 * An {@link RecyclerView.Adapter Adapter} for the month calendar showing one item per month.
 */
public class MonthAdapter extends BaseCalendarAdapter<CalendarViewHolder, Calendar> {

    public MonthAdapter(CalendarState calendarState, Calendar baseDate, Calendar endDate,
                        StyleProvider styleProvider) {
        super(LayoutRes.hc_item_calendar, calendarState, baseDate, endDate, styleProvider);
    }

    @Override
    public int calculateItemCount(Calendar baseDate, Calendar endDate) {
        // Example: monthsBetween of 11 with visibleItemCount 5 gives 11 + 1 + 4 = 16 items.
        // Integer division means a visible count of 4 also adds 4.
        return WalletUtils.monthsBetween(baseDate, endDate)
                + 1
                + calendarState.visibleItemCount / 2 * 2;  // half the visible items before and after
    }

    @Override
    public CalendarViewHolder createViewHolder(View itemView, int cellWidth) {
        CalendarViewHolder calendarViewHolder = new CalendarViewHolder(itemView);
        // The cell's minimum width comes from the width measured in the base constructor.
        calendarViewHolder.contentLayout.setMinimumWidth(cellWidth);
        return calendarViewHolder;
    }

    /**
     * Returns the date for the specified adapter position.
     *
     * @param position Adapter position.
     * @return Calendar
     */
    public Calendar getItem(int position) {
        // Any position at or past itemCount throws.
        if (position >= itemCount) {
            throw new IndexOutOfBoundsException();
        }

        // remove first items [visibleItems / 2] from total count
        int offSet = position - calendarState.visibleItemCount / 2;
        Calendar calendar = (Calendar) baseDate.clone();
        calendar.add(Calendar.MONTH, offSet);

        return calendar;
    }

    @Override
    public void onBindViewHolder(CalendarViewHolder holder, int position) {
        Calendar calendar = getItem(position);

        HorizontalCalendarConfig config = calendarState.config;

        Integer selectorColor = config.getSelectorColor();
        // A null color leaves the selector's current background in place.
        if (selectorColor != null) {
            holder.selectorView.setBackgroundColor(selectorColor);
        }

        holder.middleText.setText(DateFormat.format(config.getFormatMiddleText(), calendar));
        // Text sizes from the config are applied in scaled pixels.
        holder.middleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getSizeMiddleText());

        // A shown row is formatted with the config's pattern through DateFormat.format, and a
        // hidden row is set to GONE.
        if (config.isShowTopText()) {
            holder.topText.setText(DateFormat.format(config.getFormatTopText(), calendar));
            holder.topText.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getSizeTopText());
        } else {
            holder.topText.setVisibility(View.GONE);
        }

        if (config.isShowBottomText()) {
            holder.bottomText.setText(DateFormat.format(config.getFormatBottomText(), calendar));
            holder.bottomText.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getSizeBottomText());
        } else {
            holder.bottomText.setVisibility(View.GONE);
        }

        scrollToSelected();
    }

    @Override
    public void onBindViewHolder(@NonNull CalendarViewHolder holder, int position, @Nullable List<Object> payloads) {
        // Works like DayAdapter: a null or empty payload list means a full bind, and any payload
        // only calls scrollToSelected.
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Calendar calendar = getItem(position);

            scrollToSelected();
        }
    }
}
