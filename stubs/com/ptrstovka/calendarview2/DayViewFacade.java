// Stand-in for CalendarView2 (com.github.ptrstovka:calendarview2, a fork of material-calendarview), not served by Maven Central.
// What a decorator may change on a day cell.
package com.ptrstovka.calendarview2;

import android.graphics.drawable.Drawable;

public class DayViewFacade {
    Drawable selectionDrawable;
    Drawable backgroundDrawable;

    public void setSelectionDrawable(Drawable drawable) {
        selectionDrawable = drawable;
    }

    public void setBackgroundDrawable(Drawable drawable) {
        backgroundDrawable = drawable;
    }
}
