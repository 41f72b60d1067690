/*
 * Bottom sheet for choosing a time filter, either as a day or range on a month-mode calendar
 * capped at today, or as one of six month options numbered 1 to 6. The listeners built in
 * onCreateView share the sheet's public fields: option taps set selectedIndex to 1 to 6, calendar
 * events reset it to 0, and each path calls updateOptionStyles and updateConfirmButton so only one
 * kind of choice stays active. Arguments from newInstance set the index in onCreate and the preset
 * calendar range in onCreateView. ConfirmClickListener turns the state into millisecond bounds,
 * reports them through OnRangeChosenListener and dismisses the sheet.
 */
package app.transaction.history;

import androidx.core.content.ContextCompat;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ptrstovka.calendarview2.CalendarView2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import app.res2.AppResources;

public class TimeFilterBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    public View rootView;
    public UIV3Button continueButton;
    public CalendarView2 calendar;
    public OnRangeChosenListener listener;
    /**
     * 0 means the calendar holds the choice; 1 to 6 are keys of optionViews for the month options.
     */
    public int selectedIndex;

    public UIV3TextView optionOne;
    public UIV3TextView optionTwo;
    public UIV3TextView optionThree;
    public UIV3TextView optionFour;
    public UIV3TextView optionFive;
    public UIV3TextView optionSix;

    /**
     * Maps option numbers 1 to 6 to their views, so the styling code can look up the chosen option
     * by index.
     */
    public Map<Integer, UIV3TextView> optionViews;

    public TimeFilterBottomSheet() {
        DecimalFormat decimalFormat = new DecimalFormat("###,###");
    }

    /**
     * The index is read back in onCreate and the times in onCreateView; a fromTime of -1 means no
     * preset calendar range.
     */
    public static TimeFilterBottomSheet newInstance(long fromTime, long toTime, int selectedIndex) {
        TimeFilterBottomSheet fragment = new TimeFilterBottomSheet();

        Bundle args = new Bundle();
        args.putLong("fromTime", fromTime);
        args.putLong("toTime", toTime);
        args.putInt("index", selectedIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(AppResources.LayoutRes.select_time_history_bottom, container, false);
        continueButton = rootView.findViewById(AppResources.ViewIds.continue_button);
        // Every listener created here holds this sheet and reads and writes its public fields
        // directly.
        continueButton.setOnClickListener(new ConfirmClickListener(this));

        calendar =
                rootView.findViewById(AppResources.ViewIds.cvSelectTime);
        calendar.setDateTextAppearance(AppResources.StyleRes.CustomTextAppearanceDateHistory);
        calendar.setSelectionMode(CalendarView2.SELECTION_MODE_RANGE);

        // Configure the calendar state and switch it to month mode
        final CalendarView2.StateBuilder calendarBuilder = calendar.state().edit();
        // A maximum of today keeps future days from being selected.
        calendarBuilder.maxDate = com.ptrstovka.calendarview2.CalendarDay.today();
        calendarBuilder.calendarMode = com.ptrstovka.calendarview2.CalendarMode.MONTHS;
        calendarBuilder.commit();

        String[] listChars = getResources().getStringArray(AppResources.ArrayResources.custom_months);
        calendar.setTitleFormatter(new MonthAxisFormatter(listChars));

        SelectedDecorator selectedDecorator = new SelectedDecorator(getContext());
        calendar.addDecorator(selectedDecorator);
        calendar.setOnDateChangedListener(new DateChangedListener(this));
        calendar.setOnRangeSelectedListener(new RangeSelectedListener(this));

        optionOne = rootView.findViewById(AppResources.ViewIds.tvOne);
        optionTwo = rootView.findViewById(AppResources.ViewIds.tvTwo);
        optionThree = rootView.findViewById(AppResources.ViewIds.tvThree);
        optionFour = rootView.findViewById(AppResources.ViewIds.tvFour);
        optionFive = rootView.findViewById(AppResources.ViewIds.tvFive);
        optionSix = rootView.findViewById(AppResources.ViewIds.tvSix);

        optionViews = new HashMap<>();
        optionViews.put(1, optionOne);
        optionViews.put(2, optionTwo);
        optionViews.put(3, optionThree);
        optionViews.put(4, optionFour);
        optionViews.put(5, optionFive);
        optionViews.put(6, optionSix);

        optionOne.setOnClickListener(new FilterOneClickListener(this));
        optionTwo.setOnClickListener(new FilterTwoClickListener(this));
        optionThree.setOnClickListener(new FilterThreeClickListener(this));
        optionFour.setOnClickListener(new FilterFourClickListener(this));
        optionFive.setOnClickListener(new FilterFiveClickListener(this));
        optionSix.setOnClickListener(new ModeClickListener(this));

        // Label each option with one of the last six months
        for (int index = 0; index < 6; index++) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.MONTH, -index);
            int month = cal.get(Calendar.MONTH) + 1;
            int year = cal.get(Calendar.YEAR);

            // For example, if the current month is 3, index 0 gives the label T03/ followed by the
            // year, and index 3 rolls back to month 12 of the previous year, labelled T12/.
            optionViews.get(index + 1).setText(month < 10 ? "T0" + month + "/" + year : "T" + month + "/" + year);
        }

        // A day or range chosen earlier on the calendar is selected again.
        if (selectedIndex == 0 && getArguments() != null && getArguments().getLong("fromTime", -1) != -1) {
            Calendar from = Calendar.getInstance();
            from.setTimeInMillis(getArguments().getLong("fromTime", -1));
            Calendar to = Calendar.getInstance();
            // A toTime of -1 marks a one-day choice, so the range starts and ends on the same day.
            to.setTimeInMillis(getArguments().getLong("toTime", -1) == -1 ? from.getTimeInMillis() : getArguments().getLong("toTime", -1));
            calendar.selectRange(com.ptrstovka.calendarview2.CalendarDay.from(from), com.ptrstovka.calendarview2.CalendarDay.from(to));
            // Pages the calendar to the month that holds the start of the range.
            calendar.setCurrentDate(from);
        }

        // Sets the initial option styles and button state; after this, the listeners only update
        // them when the selection changes.
        updateOptionStyles(this);
        return rootView;
    }

    /**
     * Resets all six options to the unselected colour and background, then highlights the option
     * at selectedIndex and clears the calendar, so a month option and a calendar range are never
     * both active. Index 0 leaves the calendar untouched, which is why the calendar listeners set
     * 0 before calling this. It reads the views and the context, so onCreateView must have run and
     * the sheet must be attached.
     */
    public static void updateOptionStyles(TimeFilterBottomSheet sheet) {
        int colorUnselected = ContextCompat.getColor(sheet.getContext(),
                AppResources.ColorResources.neural_500);
        int colorSelected = ContextCompat.getColor(sheet.getContext(),
                AppResources.ColorResources.primary_500);

        sheet.optionOne.setTextColor(colorUnselected);
        sheet.optionOne.setBackgroundResource(AppResources.DrawableResources.bkg_history_filter_normal);

        sheet.optionTwo.setTextColor(colorUnselected);
        sheet.optionTwo.setBackgroundResource(AppResources.DrawableResources.bkg_history_filter_normal);

        sheet.optionThree.setTextColor(colorUnselected);
        sheet.optionThree.setBackgroundResource(AppResources.DrawableResources.bkg_history_filter_normal);

        sheet.optionFour.setTextColor(colorUnselected);
        sheet.optionFour.setBackgroundResource(AppResources.DrawableResources.bkg_history_filter_normal);

        sheet.optionFive.setTextColor(colorUnselected);
        sheet.optionFive.setBackgroundResource(AppResources.DrawableResources.bkg_history_filter_normal);

        sheet.optionSix.setTextColor(colorUnselected);
        sheet.optionSix.setBackgroundResource(AppResources.DrawableResources.bkg_history_filter_normal);

        if (sheet.selectedIndex > 0) {
            // Only keys 1 to 6 exist, so a larger index gets null here.
            UIV3TextView selectedView = sheet.optionViews.get(sheet.selectedIndex);
            selectedView.setTextColor(colorSelected);
            selectedView.setBackgroundResource(AppResources.DrawableResources.bkg_history_filter_checked);
            sheet.calendar.clearSelection();
        }

        // Called last so it sees the cleared selection.
        sheet.updateConfirmButton();
    }


    public void setListener(OnRangeChosenListener listener) {
        this.listener = listener;
    }

    /**
     * Enables the button when a day, a non-empty range or a month option is chosen, and disables
     * it otherwise.
     */
    public final void updateConfirmButton() {
        if (calendar.getSelectedDate() != null || (calendar.getSelectedDates() != null && calendar.getSelectedDates().size() > 0) || selectedIndex > 0) {
            continueButton.updateState(true, true);
        } else {
            continueButton.updateState(false, false);
        }
    }

    /**
     * Receives the bounds in milliseconds, with -1 for a missing bound, plus 0 for a calendar
     * choice or the option number 1 to 6.
     */
    public interface OnRangeChosenListener {
        void onRangeChosen(long fromTime, long toTime, int selectedIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read before onCreateView, whose restore step only runs when this is 0; with no
            // arguments it stays 0.
            selectedIndex = getArguments().getInt("index", 0);
        }
        setStyle(STYLE_NORMAL, AppResources.StyleRes.AppBottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Expansion is applied once the dialog is shown, when its sheet view exists.
        dialog.setOnShowListener(new ShowListener());
        return dialog;
    }

    /**
     * Runs on every show. It casts the dialog to com.google.android.material.bottomsheet.BottomSheetDialog and expects the design_bottom_sheet
     * view to be present.
     */
    public static class ShowListener implements DialogInterface.OnShowListener {
        @Override
        public void onShow(DialogInterface dialogInterface) {
            com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet =
                    bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            // Opens fully expanded; because collapsed is skipped and the sheet is hideable,
            // dragging down hides it instead of stopping at a peek height.
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true);
            BottomSheetBehavior.from(bottomSheet).setHideable(true);
        }
    }
}
