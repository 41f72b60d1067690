package app.daterange.picker;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.calendar.CalendarDate;
import app.calendar.DayDecorator;
import app.calendar.DayStyle;
import app.res2.AppResources;

import java.util.HashSet;

/**
 * Applies the selector drawable to every day in selectedHolders; matching uses CalendarDate equals
 * and hashCode.
 */
public class SelectorDecoration extends DayDecorator {

    public final Drawable selector;

    public final HashSet<CalendarDate> selectedHolders = new HashSet<>();

    public SelectorDecoration(final Context context) {
        selector = context.getResources().getDrawable(AppResources.DrawableResources.my_selector);
    }

    @Override
    public void decorate(final DayStyle state) {
        state.setSelectionDrawable(selector);
    }

    @Override
    public boolean shouldDecorate(final CalendarDate holder) {
        return selectedHolders.contains(holder);
    }
}
