/*
 * Round-trip search form for train tickets. It collects a departure and arrival station, an
 * outbound and return date, and an adult count, and writes them into the SearchTrain object owned
 * by the host BookingTrainTicketActivity. Stations arrive through updateStartStation and
 * updateEndStation, dates through a DateRangeBottomSheet2 set up by static fields, and the count
 * through the plus and minus buttons. Every path ends in updateSearchState, which copies complete
 * input into searchTrain and its round-trip info and sets the continue button's background.
 * onCreate must run before onCreateView, because the view setup reads searchTrain.
 */
package app.daterange.picker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Station;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainActivityDetailTickets;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainTicketActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.CustomButton;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import app.util.AppHelper;
import app.res.Colors;
import app.res.Drawables;
import app.res.Layouts;
import app.res2.ViewIds;
import app.util2.WalletUtils;

public class BookingTrainRoundTripFragment extends Fragment implements View.OnClickListener{


    /**
     * Same object as the host activity's searchTrain, taken in onCreate, so every setter here
     * changes the activity's search directly. It is null until onCreate runs.
     */
    public SearchTrain searchTrain;
    /**
     * The current station choices; updateSearchState treats null as not yet chosen. When the
     * activity's fromSearchData flag is set, onCreateView rebuilds them from searchTrain.
     */
    public Station startStation,endStation;
    public TextView startDateView,endDateView;
    /**
     * continueButtonDim and continueButton are found by the same view id, so they are one view:
     * this name is used for the enabled or disabled background, and the other for the click
     * listener.
     */
    public Button continueButtonDim;
    public CustomButton continueButton;
    /**
     * The last sheet shown by either date row; the range callback dismisses it through this field.
     */
    public DateRangeBottomSheet2 datePicker;
    public ImageView addAdultButton,minusAdultButton;
    /**
     * Adults requested. The buttons keep it in 0..4, but only 1..4 makes the search valid. Its
     * starting value comes from the round-trip info.
     */
    public int adultCount;
    public TextView adultCountView;
    public Calendar startDate,endDate;
    /**
     * dateFormat renderings of startDate and endDate, refreshed together with them so that
     * refreshDateLabels shows matching text.
     */
    public String startDateText,endDateText;

    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences prefs = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        HashMap<String, String> dataSharedPrefs = new HashMap();
        dataSharedPrefs.put("username", prefs.getString("username", null));
        dataSharedPrefs.put("userid", prefs.getString("userid", null));
        dataSharedPrefs.put("email", prefs.getString("email", null));
        dataSharedPrefs.put("password", prefs.getString("password", null));
        dataSharedPrefs.put("walletid", prefs.getString("walletid", null));
        dataSharedPrefs.put("availableBalance", prefs.getString("availableBalance", null));
        dataSharedPrefs.put("token", prefs.getString("token", null));
        dataSharedPrefs.put("phone", prefs.getString("phone", null));
        String username = dataSharedPrefs.get("username");
        String userId = dataSharedPrefs.get("userid");
        String email = dataSharedPrefs.get("email");
        String phoneNumber = dataSharedPrefs.get("phone");

        // This cast fails unless the host is a BookingTrainTicketActivity. The shared search
        // object is taken here so that the view setup and the update methods can write to it.
        searchTrain= ((BookingTrainTicketActivity)getActivity()).searchTrain;
    }

    public BookingTrainRoundTripFragment() {
        new DecimalFormat("###,###");
    }


    /**
     * Records the departure station and copies its code and name into searchTrain; null clears
     * both to empty strings. In either case updateSearchState then recomputes whether the form is
     * complete, so the button background follows the change.
     */
    public void updateStartStation(Station station) {
        startStation = station;

        if (station != null) {
            searchTrain.setStartStation(startStation.getMaGa());
            searchTrain.setTenGaDi(startStation.getTenGa());
        } else {
            searchTrain.setStartStation("");
            searchTrain.setTenGaDi("");
        }

        updateSearchState();
    }

    /**
     * Changes only the background drawable of the continue button, not whether it can be clicked.
     * onClick guards the actual search by calling updateSearchState again.
     */
    public void setContinueEnabled(boolean value) {
        if (value) {
            continueButtonDim.setBackgroundResource(Drawables.ripple_effect_button_share);
        } else {
            continueButtonDim.setBackgroundResource(Drawables.ripple_effect_button_disable);
        }

    }

    /**
     * Arrival counterpart of updateStartStation: the same null handling for the arrival code and
     * name, then the same recheck.
     */
    public void updateEndStation(Station station) {
        endStation = station;

        if (station != null){
            searchTrain.setEndStation(endStation.getMaGa());
            searchTrain.setTenGaDen(endStation.getTenGa());
        }else{
            searchTrain.setEndStation("");
            searchTrain.setTenGaDen("");
        }


        updateSearchState();
    }

    /**
     * Writes "<weekday name>, <dd/MM/yyyy>" into both date labels. The weekday comes from turning
     * each Calendar into a timestamp and then into a day-of-week name; the date part comes from
     * the cached text fields. startDate, endDate and both texts must already be set. The start
     * label goes through AppHelper, the end label is set directly, and the state is rechecked at
     * the end.
     */
    public final void refreshDateLabels() {
        AppHelper.setTextViewWithString(new StringBuilder().append(WalletUtils.getDayNameVi(WalletUtils.getDayOfWeek(WalletUtils.toTimestamp(startDate.getTime())))).append(", "), startDateText, startDateView);

        endDateView.setText(WalletUtils.getDayNameVi(WalletUtils.getDayOfWeek(WalletUtils.toTimestamp(endDate.getTime()))) + ", " + endDateText);

        updateSearchState();
    }

    /**
     * Marks the search as a round trip, then checks in order: both stations, then both dates, then
     * an adult count from 1 to 4. Each stage that passes copies its values into searchTrain before
     * the next check, so partial input is still saved. The dates and count are also copied into
     * the round-trip info. Example: with stations and dates set and adultCount 0, it saves the
     * stations and dates, leaves the passenger count untouched, returns false and shows the
     * disabled background.
     */
    public boolean updateSearchState() {
        searchTrain.setOneWay(false);

        boolean value = false;
        if (startStation != null && endStation != null) {
            searchTrain.setStartStation(startStation.getMaGa());
            searchTrain.setTenGaDi(startStation.getTenGa());

            searchTrain.setEndStation(endStation.getMaGa());
            searchTrain.setTenGaDen(endStation .getTenGa());

            if (startDate != null && endDate != null) {
                searchTrain.setStartDate1(startDate);
                searchTrain.setStartDate2(endDate);

                searchTrain.getVimoRoundTripInfo().setStartDate1(startDate);
                searchTrain.getVimoRoundTripInfo().setStartDate2(endDate);

                if (adultCount > 0 && adultCount <= 4){
                    searchTrain.setNumberPassenger(adultCount);
                    searchTrain.getVimoRoundTripInfo().setNumberPassenger(adultCount);
                    value = true;
                }
            }
        }

        setContinueEnabled(value);

        return value;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View layoutView = LayoutInflater.from(getActivity()).inflate(Layouts.booking_train_round_trip_fragment, container, false);

        startDateView = layoutView.findViewById(ViewIds.tvStartDate);
        endDateView = layoutView.findViewById(ViewIds.tvEndDate);

        LinearLayout lnStartDate = layoutView.findViewById(ViewIds.lnStartDate);

        lnStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The callback's parameters shadow the fields of the same names, which is why each
                // assignment is qualified with BookingTrainRoundTripFragment.this.
                DateRangeBottomSheet2.RangeSelectionListener listener = new DateRangeBottomSheet2.RangeSelectionListener() {
                    @Override
                    public void onRangeSelected(Calendar startDate, Calendar endDate) {
                        try {

                            // Closes the sheet that delivered the range before the labels update.
                            datePicker.dismiss();
                        }catch (Exception ex){

                        }
                        BookingTrainRoundTripFragment.this.startDate = startDate;
                        BookingTrainRoundTripFragment.this.endDate = endDate;

                        // The text fields are derived here from the new Calendars so that
                        // refreshDateLabels can show them. refreshDateLabels then runs
                        // updateSearchState, which stores the dates in searchTrain.
                        startDateText = dateFormat.format(BookingTrainRoundTripFragment.this.startDate.getTime());
                        endDateText = dateFormat.format(BookingTrainRoundTripFragment.this.endDate.getTime());
                        BookingTrainRoundTripFragment.this.refreshDateLabels();

                    }
                };

                // The sheet reads its input from static fields, so all four must be set before the
                // new instance is created and shown. The current dates may still be null on the
                // first open. Tab 0 is the only difference from the end-date row, which passes tab
                // 1.
                DateRangeBottomSheet2.selectedTab = 0;
                DateRangeBottomSheet2.startCalendar = startDate;
                DateRangeBottomSheet2.endCalendar = endDate;
                DateRangeBottomSheet2.rangeListener = listener;
                datePicker = new DateRangeBottomSheet2();
                // Both date rows show the sheet under the same fragment tag.
                datePicker.show(getActivity().getSupportFragmentManager(), "mGiftCardBottomSheetFragment");

            }
        });

        LinearLayout lnEndDate = layoutView.findViewById(ViewIds.lnEndDate);

        lnEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same handler as the start-date row: it replaces both dates, because the sheet
                // always returns a full range.
                DateRangeBottomSheet2.RangeSelectionListener listener = new DateRangeBottomSheet2.RangeSelectionListener() {
                    @Override
                    public void onRangeSelected(Calendar startDate, Calendar endDate) {
                        try {

                            datePicker.dismiss();
                        }catch (Exception ex){

                        }
                        BookingTrainRoundTripFragment.this.startDate = startDate;
                        BookingTrainRoundTripFragment.this.endDate = endDate;

                        startDateText = dateFormat.format(BookingTrainRoundTripFragment.this.startDate.getTime());
                        endDateText = dateFormat.format(BookingTrainRoundTripFragment.this.endDate.getTime());
                        BookingTrainRoundTripFragment.this.refreshDateLabels();

                    }
                };

                DateRangeBottomSheet2.selectedTab = 1;
                DateRangeBottomSheet2.startCalendar = startDate;
                DateRangeBottomSheet2.endCalendar = endDate;
                DateRangeBottomSheet2.rangeListener = listener;
                datePicker = new DateRangeBottomSheet2();
                datePicker.show(getActivity().getSupportFragmentManager(), "mGiftCardBottomSheetFragment");

            }
        });

        continueButtonDim = layoutView.findViewById(ViewIds.continue_button);
        // The later setClickable(true) on the same view, under the name continueButton, overrides
        // this.
        continueButtonDim.setClickable(false);

        addAdultButton = layoutView.findViewById(ViewIds.addAdult);
        minusAdultButton = layoutView.findViewById(ViewIds.minusAdult);
        // The numberAdult view must be a CustomTextView, or this cast fails.
        adultCountView = (CustomTextView) layoutView.findViewById(ViewIds.numberAdult);

        // Restores values that an earlier updateSearchState saved on the round-trip info, so
        // returning to this form keeps the previous count and dates.
        adultCount = searchTrain.getVimoRoundTripInfo().getNumberPassenger();

        if (searchTrain.getVimoRoundTripInfo().getStartDate1()!=null){
            startDate = searchTrain.getVimoRoundTripInfo().getStartDate1();
            startDateText = dateFormat.format(startDate.getTime());
        }

        if (searchTrain.getVimoRoundTripInfo().getStartDate2()!=null){
            endDate= searchTrain.getVimoRoundTripInfo().getStartDate2();
            endDateText = dateFormat.format(endDate.getTime());



            // Labels are drawn only inside the end-date branch, and refreshDateLabels also reads
            // startDate, so a stored end date is expected to come with a stored start date.
            refreshDateLabels();
            updateSearchState();
        }


        // When the activity flags data from an earlier search, the stations are rebuilt from the
        // codes and names already in searchTrain, so updateSearchState sees both as chosen.
        if (((BookingTrainTicketActivity)getActivity()).fromSearchData){

            startStation = new Station();
            startStation.setTenGa(searchTrain.getTenGaDi());
            startStation.setMaGa(searchTrain.getStartStation());

            endStation = new Station();
            endStation.setTenGa(searchTrain.getTenGaDen());
            endStation.setMaGa(searchTrain.getEndStation());

            updateSearchState();
        }

        AppHelper.setTextViewFromBuilder(new StringBuilder(), adultCount, "", adultCountView);

        continueButton = layoutView.findViewById(ViewIds.continue_button);
        continueButton.setClickable(true);
        addAdultButton.setOnClickListener(this);
        minusAdultButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);

        // Minus is greyed at 0 or below and plus at 4 or above, matching the 1..4 rule. onClick
        // sets the tint again after each change.
        if (adultCount<=0){
            minusAdultButton.setColorFilter(ContextCompat.getColor(getContext(),Colors.hint_color), android.graphics.PorterDuff.Mode.SRC_IN);
        }else{
            minusAdultButton.setColorFilter(ContextCompat.getColor(getContext(),Colors.black), android.graphics.PorterDuff.Mode.SRC_IN);
        }

        if (adultCount>=4){
            addAdultButton.setColorFilter(ContextCompat.getColor(getContext(),Colors.hint_color), android.graphics.PorterDuff.Mode.SRC_IN);
        }else{
            addAdultButton.setColorFilter(ContextCompat.getColor(getContext(),Colors.black), android.graphics.PorterDuff.Mode.SRC_IN);
        }



        // The guide opens the ticket-detail screen with IS_PDF set to false.
        layoutView.findViewById(ViewIds.guide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), BookingTrainActivityDetailTickets.class);
                intent.putExtra("IS_PDF",false);
                startActivity(intent);
            }
        });

        return layoutView;
    }


    /**
     * Handles the continue, plus and minus buttons registered in onCreateView.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.continue_button) {
            // The search starts only when updateSearchState confirms complete input, and that call
            // also saves the input into searchTrain first.
            if (updateSearchState()) {
                ((BookingTrainTicketActivity) getActivity()).searchTrains();
            }
            return;
        }
        // plus and minus stay within the 0..4 that their grey tints mark
        if (view.getId() == ViewIds.addAdult && adultCount < 4) adultCount++;
        if (view.getId() == ViewIds.minusAdult && adultCount > 0) adultCount--;
        // After a change, the label, both tints and the search state are refreshed. For example,
        // going from 0 to 1 turns the minus icon black and can make the form valid.
        AppHelper.setTextViewFromBuilder(new StringBuilder(), adultCount, "", adultCountView);
        minusAdultButton.setColorFilter(ContextCompat.getColor(getContext(), adultCount <= 0 ? Colors.hint_color : Colors.black), android.graphics.PorterDuff.Mode.SRC_IN);
        addAdultButton.setColorFilter(ContextCompat.getColor(getContext(), adultCount >= 4 ? Colors.hint_color : Colors.black), android.graphics.PorterDuff.Mode.SRC_IN);
        updateSearchState();
    }

    @Override
    public void onResume() {
        super.onResume();



    }

}
