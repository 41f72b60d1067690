/*
 * Shows a single-date picker in a bottom sheet: a month calendar from today to six months ahead, a
 * text view echoing the picked date, and a continue button. DateChangeListener writes each pick
 * into the static selectedDate, which every instance shares. As a result, a later sheet opens with
 * the last pick already shown and marked. Pressing continue dismisses the sheet and then hands
 * that Calendar to the static listener. The dialog opens fully expanded via DateRangeShowListener.
 */
package app.daterange.picker;


import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.res2.AppResources;

import com.google.android.material.tabs.TabLayout;
import com.ptrstovka.calendarview2.CalendarView2;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateRangeBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, TabLayout.OnTabSelectedListener {
   public CalendarView2 calendarView;
   public Button continueButton;
   public final SimpleDateFormat dateFormat;
   /**
    * Static, so one listener serves every sheet and must be assigned before continue is pressed;
    * while it is null, continue does nothing.
    */
   public static DateRangeBottomSheet.DateSelectionListener listener;
   /**
    * Initialised to the current moment when the class loads, so before any pick a new sheet shows
    * and marks today.
    */
   public static Calendar selectedDate = Calendar.getInstance();
   public long selectedMillis;
   public View rootView;
   public ViewFlipper flipper;
   public TextView startDateView;
   public String title = "Ngày đi";
   public TabLayout tabLayout;

   static {
      Calendar.getInstance();
   }

   public DateRangeBottomSheet() {
      new DecimalFormat("###,###");
      // The pattern puts day, month and year in that order, day and month zero-padded to two
      // digits, joined by hyphens, in the device locale.
      this.dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
   }

   @Override
   public void onTabSelected(TabLayout.Tab tab) {
   }

   @Override
   public void onTabUnselected(TabLayout.Tab tab) {
      this.flipper.showPrevious();
   }

   @Override
   public void onTabReselected(TabLayout.Tab tab) {
   }

   @Override
   public void onClick(View view) {
      // Only the continue button is registered with this listener, in onCreateView.
      if (view == this.continueButton) {
         DateRangeBottomSheet.DateSelectionListener currentListener = DateRangeBottomSheet.listener;
         if (currentListener != null) {
            // The static date is read before dismissing, so the callback receives the value picked
            // in this sheet.
            Calendar date = DateRangeBottomSheet.selectedDate;
            // A failed dismiss is swallowed, so the date is still passed on.
            try {
               this.dismiss();
            } catch (Exception ignored) {
            }

            currentListener.onDateSelected(date);
         }
      }
   }

   @Override
   public Dialog onCreateDialog(Bundle bundle) {
      BottomSheetDialog dialog = (BottomSheetDialog)super.onCreateDialog(bundle);
      dialog.setOnShowListener(new DateRangeShowListener());
      return dialog;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
      this.rootView = inflater.inflate(AppResources.LayoutRes.date_range_bottom_sheet_selection_v2, container, false);
      this.continueButton = (Button)this.rootView.findViewById(AppResources.ViewIds.continue_button);
      this.continueButton.setOnClickListener(this);
      this.tabLayout = (TabLayout)this.rootView.findViewById(AppResources.ViewIds.drp_tabLayout);
      this.flipper = (ViewFlipper)this.rootView.findViewById(AppResources.ViewIds.drp_viewFlipper);
      this.calendarView = (CalendarView2)this.rootView.findViewById(AppResources.ViewIds.drp_calStartDate);
      this.startDateView = (TextView)this.rootView.findViewById(AppResources.ViewIds.drp_tvStartDate);
      ((TextView)this.rootView.findViewById(AppResources.ViewIds.drp_tvEndDate)).setVisibility(View.GONE);
      // Dates can be picked up to six months ahead
      Calendar maxDate = Calendar.getInstance();
      // Field 2 is Calendar.MONTH, and add carries over into the year, so late in a year the limit
      // reaches into the next one.
      maxDate.add(2, 6);
      CalendarView2.StateBuilder stateBuilder = this.calendarView.state().edit();
      // minDate of today blocks past days; the limits and month mode take effect only when commit
      // is called.
      stateBuilder.minDate = com.ptrstovka.calendarview2.CalendarDay.today();
      stateBuilder.setMaximumDate(maxDate);
      stateBuilder.calendarMode = com.ptrstovka.calendarview2.CalendarMode.MONTHS;
      stateBuilder.commit();
      this.calendarView.setDateTextAppearance(AppResources.StyleRes.CustomTextAppearance);
      this.calendarView.setSelectionMode(1);
      // Taps reach DateChangeListener, which writes startDateView and continueButton, so both are
      // found above before this line.
      this.calendarView.setOnDateChangedListener(new DateChangeListener(this));
      TabLayout tabs = this.tabLayout;
      TabLayout.Tab tab = tabs.newTab();
      tab.setText(this.title);
      boolean selected = true;
      tabs.addTab(tab, selected);
      // Restores the last pick from the static field, showing it and marking it in the calendar;
      // selectedMillis is left unset here and only DateChangeListener sets it.
      if (selectedDate != null) {
         selectedDate.getTimeInMillis();
         TextView startView = this.startDateView;
         SimpleDateFormat format = this.dateFormat;
         Calendar date = selectedDate;
         String dateText = format.format(date.getTime());
         startView.setText(dateText);
         CalendarView2 calendar = this.calendarView;
         calendar.setDateSelected(selectedDate, selected);
      }

      TabLayout.Tab firstTab = this.tabLayout.getTabAt(0);
      firstTab.select();
      // The listener is added only after the first tab is selected, so that select call triggers
      // neither onTabSelected nor onTabUnselected.
      this.tabLayout.addOnTabSelectedListener(this);
      return this.rootView;
   }

   public interface DateSelectionListener {
      void onDateSelected(Calendar date);
   }
}
