package app.calendar.listener;

import java.util.Calendar;

/**
 * A listener to get callbacks when calendar cell is clicked.
 */
public abstract class OnDateClickListener {

    /**
     * Callback method when calendar cell is clicked.
     *
     * @param calendar selected {@link Calendar} instance
     * @param position {@link Integer} position of selected cell
     */
    public abstract void onDateClick(Calendar calendar, int position);
}
