// Stand-in for PrimeDatePicker (com.aminography:primedatepicker), not served by Maven Central.
// A month calendar (the platform CalendarView inside) whose months page vertically or horizontally.
// The app names the paging orientation by the library's shrunk name c.
package com.aminography.primedatepicker.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CalendarView;
import android.widget.FrameLayout;

public class PrimeCalendarView extends FrameLayout {
    /** Paging orientation of the months. */
    public enum c { VERTICAL, HORIZONTAL }

    private final CalendarView calendar;
    private c flingOrientation = c.VERTICAL;

    public PrimeCalendarView(Context context) {
        this(context, null);
    }

    public PrimeCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrimeCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        calendar = new CalendarView(context);
        addView(calendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public c getFlingOrientation() {
        return flingOrientation;
    }

    public void setFlingOrientation(c orientation) {
        flingOrientation = orientation;
    }

    public CalendarView getCalendarView() {
        return calendar;
    }
}
