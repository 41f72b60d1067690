package app.transaction.history;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.HashSet;

import app.res2.AppResources;
import com.ptrstovka.calendarview2.CalendarDay;
import com.ptrstovka.calendarview2.DayViewDecorator;
import com.ptrstovka.calendarview2.DayViewFacade;

public class SelectedDecorator extends DayViewDecorator {
  public final Drawable highlightDrawable;
  public final HashSet<CalendarDay> selected;

  public SelectedDecorator(Context context) {
    this.selected = new HashSet<>();
    highlightDrawable = context.getResources().getDrawable(AppResources.DrawableResources.my_selector);
  }

  @Override
  public boolean shouldDecorate(CalendarDay day) {
    // Matching relies on CalendarDay's equals and hashCode; the set starts empty, so no day matches until
    // entries are added.
    return selected.contains(day);
  }

  @Override
  public void decorate(DayViewFacade view) {
    view.setSelectionDrawable(highlightDrawable);
  }
}
