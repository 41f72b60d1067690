/*
 * Base RecyclerView adapter for calendar strips. The constructor fixes one cell width by dividing
 * the default display's pixel width by the state's visible item count, and asks the subclass for
 * the item count from the start and end dates. onCreateViewHolder inflates the shared item layout,
 * passes the view and that width to the subclass's createViewHolder, and hides the events list.
 * Subclasses read baseDate and calendarState while binding to turn adapter positions into dates.
 */
package app.calendar.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

import app.calendar.listener.StyleProvider;
import app.calendar.view.CalendarState;

/**
 * An abstract {@link RecyclerView.Adapter Adapter} for calendar items whose cell width
 * is measured from the screen width.
 *
 * @param <VH> ViewHolder type
 * @param <T>  Calendar type
 */
public abstract class BaseCalendarAdapter<VH extends CalendarViewHolder, T extends Calendar>
        extends RecyclerView.Adapter<VH> {

    /**
     * layout for each item
     */
    public final int layoutResId;

    /**
     * total number of items
     */
    public int itemCount;

    /**
     * Calendar instance used for base date.
     */
    public Calendar baseDate;

    /**
     * width for each item
     */
    public final int cellWidth;

    public final CalendarState calendarState;

    public BaseCalendarAdapter(
            int layoutResId, CalendarState calendarState,
            Calendar baseDate, Calendar end, StyleProvider styleProvider
    ) {

        this.layoutResId = layoutResId;
        // calendarState is assigned before calculateItemCount runs at the end of the constructor.
        // This order matters because MonthAdapter reads visibleItemCount from it inside that call.
        this.calendarState = calendarState;
        this.baseDate = baseDate;
        StyleProvider styleProvider1 = styleProvider;
        if (styleProvider1 != null) {
            styleProvider1.getStyle();
        }

        Context context = this.calendarState.calendarView.getContext();
        // visibleItemCount must be nonzero, since the display width is divided by it below.
        int visibleItems = this.calendarState.visibleItemCount;
        // WRAP_CONTENT when the screen size is unavailable
        int cellWidth = -2;

        // measure cell width
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            // Integer division drops the remainder: a 1080 px wide display with 7 visible items
            // gives 154 px cells, with 2 px left over.
            cellWidth = width / visibleItems;
        }

        this.cellWidth = cellWidth;

        this.itemCount = calculateItemCount(baseDate, end);
    }

    public void scrollToSelected() {
        calendarState.calendarView.getPositionOfCenterItem();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(layoutResId, parent, false);
        VH v = createViewHolder(itemView, cellWidth);

        // Every new holder starts with its events list hidden, and DayAdapter hides it again on
        // each bind.
        v.eventsRecyclerView.setVisibility(View.GONE);
        return v;
    }

    public abstract int calculateItemCount(Calendar startDate, Calendar endDate);

    public abstract VH createViewHolder(View itemView, int cellWidth);

    @Override
    public int getItemCount() {
        // Returns the count set in the constructor, or whatever was later assigned to the public
        // field. It is not recomputed when baseDate changes.
        return itemCount;
    }
}
