package app.calendar.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The horizontal list of day cells of a CalendarState; it keeps the position of the selected cell.
 */
public class CalendarRecyclerView extends RecyclerView {

    public int positionSelected = -1;

    public CalendarRecyclerView(Context context) {
        super(context);
    }

    public CalendarRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getPositionSelected() {
        return positionSelected;
    }

    public void setPositionCalendar(int position) {
        positionSelected = position;
    }

    /** Adapter position of the cell in the middle of the visible ones, -1 when none is laid out. */
    public int getPositionOfCenterItem() {
        if (!(getLayoutManager() instanceof LinearLayoutManager)) {
            return -1;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (first == NO_POSITION || last == NO_POSITION) {
            return -1;
        }
        return (first + last) / 2;
    }
}
