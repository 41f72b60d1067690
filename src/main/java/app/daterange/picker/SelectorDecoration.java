/*
 * Marks chosen calendar days with one shared selection drawable. Callers fill dates, the calendar
 * asks shouldDecorate for each day, and decorate applies the drawable to the days that matched.
 */
package app.daterange.picker;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ptrstovka.calendarview2.CalendarDay;
import com.ptrstovka.calendarview2.DayViewDecorator;
import com.ptrstovka.calendarview2.DayViewFacade;
import app.res2.AppResources;

import java.util.HashSet;

/**
 * Applies the selector drawable to every day in dates; matching uses CalendarDay equals
 * and hashCode.
 */
public class SelectorDecoration extends DayViewDecorator {

    public final Drawable selector;

    /**
     * The reference is final but the contents are mutable; adding the same day twice has no
     * effect.
     */
    public final HashSet<CalendarDay> dates = new HashSet<>();

    public SelectorDecoration(final Context context) {
        // Loaded once, so the same Drawable instance is handed to every decorated day.
        selector = context.getResources().getDrawable(AppResources.DrawableResources.my_selector);
    }

    @Override
    public void decorate(final DayViewFacade state) {
        state.setSelectionDrawable(selector);
    }

    @Override
    public boolean shouldDecorate(final CalendarDay holder) {
        return dates.contains(holder);
    }
}
