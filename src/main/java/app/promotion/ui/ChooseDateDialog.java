/*
 * Bottom-sheet calendar for picking a day no later than today, reporting the choice through a
 * static listener. onCreateView inflates the layout, caps the range at the current moment, hides
 * the title and registers whatever listener dateListener holds at that moment. Callers must
 * therefore assign dateListener before showing the dialog.
 */
package app.promotion.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.ptrstovka.calendarview2.CalendarView2;

import java.util.Calendar;

import app.R;
import com.ptrstovka.calendarview2.OnDateSelectedListener;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ChooseDateDialog extends BottomSheetDialogFragment {
	// ----- Fields -----
	public CalendarView2 calendarView;
	/**
	 * Shared by every instance and read only in onCreateView, so a later assignment does not reach
	 * a dialog that is already open.
	 */
	public static OnDateSelectedListener dateListener;

	// ----- Override methods -----
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		final View view = inflater.inflate(R.layout.booking_flight_choose_date_fragment, container, false);

		LinearLayout calendarLayout = (LinearLayout) view.findViewById(R.id.calendarLayout);
		calendarView = (CalendarView2) calendarLayout.findViewById(R.id.calendarView);
		// Update the calendar state with the current date
		CalendarView2.StateBuilder calendarState = calendarView.state().edit();
		// The cap is the current moment, so later days cannot be selected. The edit does nothing
		// until commit() is called.
		calendarState.setMaximumDate(Calendar.getInstance());
		calendarState.commit();
		
		CustomTextView title = (CustomTextView) view.findViewById(R.id.calendarTitle);
		// The layout's title view is hidden, so only the calendar shows.
		title.setVisibility(View.GONE);

		calendarView.setCurrentDate(Calendar.getInstance());
		calendarView.setSelectionMode(1);
		calendarView.setSelectionColor(Color.parseColor("#00BCD4"));

		// If dateListener is still null here, selections reach no listener.
		calendarView.setOnDateChangedListener(dateListener);

		return view;
	}
}
