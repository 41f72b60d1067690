/*
 * Handles a day tapped in a DateRangeBottomSheet calendar. It stores that day in the sheet class's
 * static selectedDate and in the sheet's selectedMillis. It then shows the day in the start date
 * text using the sheet's format and gives the continue button its active background and clickable
 * state.
 */
package app.daterange.picker;

import android.widget.Button;
import android.widget.TextView;

import app.res2.AppResources;

import com.ptrstovka.calendarview2.CalendarView2;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateChangeListener implements com.ptrstovka.calendarview2.OnDateSelectedListener {
   public final DateRangeBottomSheet sheet;

   @Override
   public void onDateSelected(CalendarView2 view, com.ptrstovka.calendarview2.CalendarDay day, boolean selected) {
      // A fresh Calendar keeps the current time of day, so only year, month and day come from the
      // tapped day; the selected flag is not read, so an unselecting tap stores the day as well.
      DateRangeBottomSheet.selectedDate = Calendar.getInstance();
      DateRangeBottomSheet.selectedDate.set(day.year, day.month, day.day);
      DateRangeBottomSheet target = this.sheet;
      long millis = DateRangeBottomSheet.selectedDate.getTimeInMillis();
      target.selectedMillis = millis;
      TextView startView = this.sheet.startDateView;
      SimpleDateFormat format = this.sheet.dateFormat;
      Calendar date = DateRangeBottomSheet.selectedDate;
      String dateText = format.format(date.getTime());
      startView.setText(dateText);
      DateRangeBottomSheet owner = this.sheet;
      boolean clickable;
      Button button;
      int background;
      if (DateRangeBottomSheet.selectedDate != null) {
         button = owner.continueButton;
         background = AppResources.DrawableResources.ripple_effect_button_share;
         button.setBackgroundResource(background);
         button = owner.continueButton;
         clickable = true;
         button.setClickable(clickable);
      } else {
         button = owner.continueButton;
         background = AppResources.DrawableResources.ripple_effect_button_disable;
         button.setBackgroundResource(background);
         button = owner.continueButton;
         clickable = false;
         button.setClickable(clickable);
      }
   }

   /**
    * Created in the sheet's onCreateView after startDateView and continueButton are found, so both
    * are set when a date arrives.
    */
   public DateChangeListener(DateRangeBottomSheet sheet) {
      this.sheet = sheet;
   }
}
