/*
 * Shows a bottom sheet where a start day and an end day are picked on one calendar under two tabs.
 * Each tab change rewrites the calendar's minimum and maximum days. DateChangedHandler and
 * RangeSelectedHandler write picks into this fragment's public fields and into the static
 * startCalendar and endCalendar. Those statics, selectedTab and rangeListener outlive any one
 * instance: onCreateView rebuilds startDate and endDate from the static calendars, and the
 * continue button hands those same calendars to rangeListener. The tab listener is attached last
 * in onCreateView, so the initial tab setup computes its bounds by hand.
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

import com.google.android.material.tabs.TabLayout;
import com.ptrstovka.calendarview2.CalendarView2;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StyleRes;
import app.res2.ViewIds;

public class DateRangeBottomSheet2 extends BottomSheetDialogFragment implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    /**
     * Both calendars start as the current moment, so a first onCreateView shows today as both
     * start and end; because the two days are equal, only the start is marked.
     */
    public static Calendar startCalendar = Calendar.getInstance(); // Calendar đại diện cho ngày bắt đầu
    public static Calendar endCalendar = Calendar.getInstance();   // Calendar đại diện cho ngày kết thúc

    public View rootView;
    public Button continueButton;
    public TextView endDateText, startDateText;
    public ViewFlipper viewFlipper;
    public CalendarView2 calendarView;
    public SelectorDecoration rangeAdapter;
    /**
     * Epoch milliseconds of startCalendar and endCalendar as the handlers last set them, including
     * the time of day those Calendar objects kept.
     */
    public long startMillis, endMillis;
    public com.ptrstovka.calendarview2.CalendarDay startDate, endDate;

    private final DecimalFormat priceFormatter = new DecimalFormat("###,###");
    /**
     * Renders day and month as two digits, then a four-digit year, so day 5 of month 3 shows as
     * 05-03 followed by the year; it uses the device's default locale.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    public String startTabTitle = "Ngày đi", endTabTitle = "Ngày về";
    /**
     * Is 0 while the start tab is current and 1 for the end tab; the handlers branch on it, and
     * onTabSelected and onCreateView keep it equal to the selected tab position.
     */
    public int selectionStep = 0;
    public interface RangeSelectionListener {
        void onRangeSelected(Calendar startDate, Calendar endDate);
    }
    /**
     * Read only in onCreateView: 0 opens the start tab and 1 the end tab.
     */
    public static int selectedTab = 0;
    /**
     * Receives the two static calendars when the continue button is clicked; while it is null, the
     * click does nothing.
     */
    public static RangeSelectionListener rangeListener;
    public TabLayout tabLayout;

    /**
     * Judges only the static calendars, not startDate and endDate: if both are non-null, the
     * button gets the active drawable and becomes clickable; otherwise it gets the disabled
     * drawable and takes no clicks. The handlers call it after keeping a range or restarting a
     * pick.
     */
    public static  void updateContinueButton(DateRangeBottomSheet2 daterange){
        if(startCalendar == null || endCalendar == null){
            daterange.continueButton.setBackgroundResource(DrawableResources.ripple_effect_button_disable);
            daterange.continueButton.setClickable(false);
        } else {
            daterange.continueButton.setBackgroundResource(DrawableResources.ripple_effect_button_share);
            daterange.continueButton.setClickable(true);
        }
    }

    // Hàm xử lý khi tab thay đổi
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Runs only on a real change of tab, because the listener is added at the end of
        // onCreateView and reselection is ignored; the new position becomes selectionStep, which
        // the handlers then read.
        selectionStep = tab.getPosition();
        if (selectionStep == 0) {
            // Each change moves the flipper one child back or forward; onCreateView advances it
            // once when opening on the end tab, so the shown child matches the tab.
            viewFlipper.showPrevious();
            // With an end day known, start days are limited to the six months up to it. Example:
            // an end day four months ahead gives a minimum two months in the past, which is raised
            // to today.
            if (endDate != null) {
                // Khi chọn tab "Ngày đi", giới hạn từ 6 tháng trước endDate đến endDate
                Calendar c = Calendar.getInstance();
                c.set(endDate.year, endDate.month, endDate.day);
                c.add(Calendar.MONTH, -6); // Lùi lại 6 tháng
                com.ptrstovka.calendarview2.CalendarDay minDate = com.ptrstovka.calendarview2.CalendarDay.from(c);

                // Đảm bảo minDate không sớm hơn ngày hiện tại
                if (minDate.isBefore(com.ptrstovka.calendarview2.CalendarDay.today())) {
                    minDate = com.ptrstovka.calendarview2.CalendarDay.today();
                }

                CalendarView2.StateBuilder builder = calendarView.state().edit();
                builder.minDate = minDate;
                builder.setMaximumDate(DateRangeBottomSheet2.endCalendar);
                builder.calendarMode = com.ptrstovka.calendarview2.CalendarMode.MONTHS;
                builder.commit();
            } else {
                // Nếu chưa chọn gì, cho phép từ ngày hôm nay đến 6 tháng sau
                Calendar c = Calendar.getInstance();
                // With no end yet, the window runs from today to the same day six months on.
                c.add(Calendar.MONTH, 6);
                CalendarView2.StateBuilder builder = calendarView.state().edit();
                builder.minDate = com.ptrstovka.calendarview2.CalendarDay.today();
                builder.maxDate = com.ptrstovka.calendarview2.CalendarDay.from(c);
                builder.calendarMode = com.ptrstovka.calendarview2.CalendarMode.MONTHS;
                builder.commit();
            }
        } else {
            // Khi chọn tab "Ngày về" (selectionStep == 1)
            viewFlipper.showNext();
            // With a start known, end days run from startCalendar itself to six months after it,
            // so no end before the start can be tapped.
            if (startDate != null) {
                // Sau tab ngày đi, cho phép từ startDate đến 6 tháng sau startDate
                Calendar c = Calendar.getInstance();
                c.set(startDate.year, startDate.month, startDate.day);

                // maxDate là 6 tháng sau startDate
                c.add(Calendar.MONTH, 6);
                com.ptrstovka.calendarview2.CalendarDay maxDate = com.ptrstovka.calendarview2.CalendarDay.from(c);


                CalendarView2.StateBuilder builder = calendarView.state().edit();
                builder.setMinimumDate(DateRangeBottomSheet2.startCalendar);
                builder.maxDate = maxDate;
                builder.calendarMode = com.ptrstovka.calendarview2.CalendarMode.MONTHS;
                builder.commit();
            } else {
                // Nếu chưa chọn ngày đi, cho phép chọn từ hôm nay trở đi (tối đa 6 tháng)
                Calendar c = Calendar.getInstance();
                // With no start yet, the window runs from today to six months on, as on the start
                // tab.
                c.add(Calendar.MONTH, 6);
                CalendarView2.StateBuilder builder = calendarView.state().edit();
                builder.minDate = com.ptrstovka.calendarview2.CalendarDay.today();
                builder.maxDate = com.ptrstovka.calendarview2.CalendarDay.from(c);
                builder.calendarMode = com.ptrstovka.calendarview2.CalendarMode.MONTHS;
                builder.commit();
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Không cần xử lý
    }

    /**
     * Being empty, this means a handler's select() on the tab that is already current does not
     * overwrite the bounds it just committed.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Không cần xử lý
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes.date_range_bottom_sheet_selection_v2, container, false);

        continueButton = rootView.findViewById(ViewIds.continue_button);
        continueButton.setOnClickListener(this);
        tabLayout = rootView.findViewById(ViewIds.drp_tabLayout);
        viewFlipper = rootView.findViewById(ViewIds.drp_viewFlipper);
        calendarView = rootView.findViewById(ViewIds.drp_calStartDate);
        startDateText = rootView.findViewById(ViewIds.drp_tvStartDate);
        endDateText = rootView.findViewById(ViewIds.drp_tvEndDate);

        // Initial window runs from today to six months from now, before any stored pick narrows it
        // below.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 6);
        CalendarView2.StateBuilder initialBuilder = calendarView.state().edit();
        initialBuilder.minDate = com.ptrstovka.calendarview2.CalendarDay.today();
        initialBuilder.setMaximumDate(c);
        initialBuilder.calendarMode = com.ptrstovka.calendarview2.CalendarMode.MONTHS;
        initialBuilder.commit();
        calendarView.setDateTextAppearance(StyleRes.CustomTextAppearance);
        calendarView.setSelectionMode(3); // chế độ chọn khoảng ngày
        // Both handlers keep a reference to this fragment and write into its fields and the
        // statics.
        calendarView.setOnDateChangedListener(new DateChangedHandler(this));
        calendarView.setOnRangeSelectedListener(new RangeSelectedHandler(this));
        // The handlers clear this decorator's dates and invalidate the decorators when they
        // restart a pick.
        rangeAdapter = new SelectorDecoration(getContext());
        calendarView.addDecorator(rangeAdapter);

        // Set title cho tabLayout
        if (selectedTab == 0) {
            // addTab with true selects the tab, but no tab listener is attached yet, so
            // onTabSelected does not run and selectionStep is set by hand.
            TabLayout.Tab tab1 = tabLayout.newTab();
            tab1.setText(startTabTitle);
            tabLayout.addTab(tab1, true);
            selectionStep = 0;

            TabLayout.Tab tab2 = tabLayout.newTab();
            tab2.setText(endTabTitle);
            tabLayout.addTab(tab2);
        } else {
            TabLayout.Tab tab1 = tabLayout.newTab();
            tab1.setText(startTabTitle);
            tabLayout.addTab(tab1);
            selectionStep = 1;
            TabLayout.Tab tab2 = tabLayout.newTab();
            tab2.setText(endTabTitle);
            tabLayout.addTab(tab2, true);
            // Advances the flipper so its shown child matches the end tab without going through
            // onTabSelected.
            viewFlipper.showNext();
        }

        // Rebuilds startDate from the static calendar's year, month and day fields, so a pick made
        // in an earlier instance reappears.
        if (startCalendar != null) {
            startCalendar.getTimeInMillis();
            startDateText.setText(dateFormat.format(startCalendar.getTime()));
            startDate = new com.ptrstovka.calendarview2.CalendarDay(
                    startCalendar.get(Calendar.YEAR),
                    startCalendar.get(Calendar.MONTH),
                    startCalendar.get(Calendar.DAY_OF_MONTH)
            );
        }
        // Same rebuild for the end day.
        if (endCalendar != null) {
            endCalendar.getTimeInMillis();
            endDateText.setText(dateFormat.format(endCalendar.getTime()));
            endDate = new com.ptrstovka.calendarview2.CalendarDay(
                    endCalendar.get(Calendar.YEAR),
                    endCalendar.get(Calendar.MONTH),
                    endCalendar.get(Calendar.DAY_OF_MONTH)
            );
        }
        // Highlight dates if needed
        if (startDate != null) {
            // A range is drawn only when the end is strictly after the start; equal days, or an
            // end before the start, mark the start day alone. The view then scrolls to the start.
            if (endDate != null && endDate.isAfter(startDate)) {
                calendarView.selectRange(startDate, endDate);
            } else {
                calendarView.setDateSelected(startDate, true);
            }
            calendarView.setCurrentDate(startDate);
        } else if (endDate != null) {
            // When only an end is known, it is marked and scrolled to.
            calendarView.setDateSelected(endDate, true);
            calendarView.setCurrentDate(endDate);
        }

        // The listener is still not attached, so this triggers no callback. The bounds for the
        // opening tab are therefore set below by hand, and they stay at the initial window when
        // the needed bound is missing.
        tabLayout.getTabAt(selectedTab).select();

        // Sau khi tabLayout.b(selectedTab).a(); đã chọn tab nào đó, set lại khoảng min-max.
        // selectionStep == 0 tương ứng "Ngày đi", selectionStep == 1 tương ứng "Ngày về"
        if (selectedTab == 0) {
            // Tab "Ngày đi" được chọn (xem ở trên cùng: selectionStep=0, chọn tab1 trước)
            // Khi tab Ngày đi, ta yêu cầu:
            // Từ 6 tháng trước endDate (không sớm hơn hôm nay) đến endDate.
            if (endDate != null) {
                // Same start-tab window as in onTabSelected: from six months before the end,
                // raised to today, up to the end.
                Calendar eCal = Calendar.getInstance();
                eCal.set(endDate.year, endDate.month, endDate.day);
                eCal.add(Calendar.MONTH, -6); // Lùi lại 6 tháng

                com.ptrstovka.calendarview2.CalendarDay minDate = com.ptrstovka.calendarview2.CalendarDay.from(eCal);
                // Đảm bảo không sớm hơn hôm nay
                if (minDate.isBefore(com.ptrstovka.calendarview2.CalendarDay.today())) {
                    minDate = com.ptrstovka.calendarview2.CalendarDay.today();
                }

                CalendarView2.StateBuilder builder = calendarView.state().edit();
                builder.minDate = minDate;
                builder.setMaximumDate(DateRangeBottomSheet2.endCalendar);
                builder.calendarMode = com.ptrstovka.calendarview2.CalendarMode.MONTHS;
                builder.commit();
            }

        } else {
            // Tab "Ngày về" được chọn (selectionStep == 1)
            // Khi tab Ngày về, ta yêu cầu:
            // Từ startDate đến 6 tháng sau startDate.
            if (startDate != null) {
                // Same end-tab window as in onTabSelected: from startCalendar to six months later.
                Calendar sCal = Calendar.getInstance();
                sCal.set(startDate.year, startDate.month, startDate.day);
                sCal.add(Calendar.MONTH, 6); // Tiến thêm 6 tháng

                CalendarView2.StateBuilder builder = calendarView.state().edit();
                builder.setMinimumDate(DateRangeBottomSheet2.startCalendar);
                builder.maxDate = com.ptrstovka.calendarview2.CalendarDay.from(sCal);
                builder.calendarMode = com.ptrstovka.calendarview2.CalendarMode.MONTHS;
                builder.commit();
            }

        }

        // Attached only after the tabs, bounds and highlights are set, so from here on each tab
        // change recomputes the bounds.
        tabLayout.addOnTabSelectedListener(this);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Needs all four conditions: the click came from the continue button, a listener is set,
        // and both CalendarDay fields are non-null. The listener receives the static calendars,
        // not the CalendarDay fields.
        if (v == continueButton && DateRangeBottomSheet2.rangeListener != null && startDate != null && endDate != null) {
                DateRangeBottomSheet2.rangeListener.onRangeSelected(DateRangeBottomSheet2.startCalendar, DateRangeBottomSheet2.endCalendar);
        }

    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        // BottomSheetDialogFragment creates a BottomSheetDialog, so the cast holds; the show
        // listener is attached before the dialog is returned and shown.
        BottomSheetDialog newDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        newDialog.setOnShowListener(new DateRangeShowListener());
        return newDialog;
    }

}
