/*
 * Builds a one-way train search form on top of the SearchTrain object owned by the host
 * BookingTrainTicketActivity. The user picks a start date in a DateRangeBottomSheet and sets an
 * adult count from 0 to 4, while stations arrive through onStartStationChanged and
 * onEndStationChanged. Each change runs validateSearch, which copies whatever is complete into
 * searchTrain and restyles the continue button; the continue click calls the activity's
 * searchTrains only when validation passes. onCreate must fetch searchTrain before onCreateView
 * reads it.
 */
package app.daterange.picker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Station;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainActivityDetailTickets;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainTicketActivity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util.AppHelper;
import app.util2.WalletUtils;

public class TrainRoundTripFragment extends Fragment implements View.OnClickListener {
    /**
     * Both start null, and validateSearch needs both before it writes any station into
     * searchTrain.
     */
    public Station startStation, endStation;
    /**
     * Null until the user picks a date or one is restored from searchTrain; updateStartDateText
     * needs it non-null.
     */
    public Calendar startDate;
    public int adultCount = 0;

    /**
     * The most recently created date sheet; it stays null until the start-date row is first
     * tapped.
     */
    public DateRangeBottomSheet datePicker;
    public ImageView minusAdult;
    public ImageView addAdult;
    public CustomTextView numberAdult;
    /**
     * Text of startDate in dateFormat. It must be refreshed together with startDate before
     * updateStartDateText runs.
     */
    public String formatdate;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    /**
     * Stays clickable in every state, because setContinueEnabled only swaps its background.
     */
    public Button continue_button;
    /**
     * Shared reference to the host activity's searchTrain field; validateSearch and the station
     * setters write into it.
     */
    public SearchTrain searchTrain;
    public TextView tvStartDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences shared = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        Map<String, String> dataUser = new HashMap<String, String>();
        dataUser.put("username", shared
                .getString("username", null));
        dataUser.put("userid", shared
                .getString("userid", null));
        dataUser.put("email", shared
                .getString("email", null));
        dataUser.put("password", shared
                .getString("password", null));
        dataUser.put("walletid", shared
                .getString("walletid", null));
        dataUser.put("availableBalance", shared
                .getString("availableBalance", null));
        dataUser.put("token", shared
                .getString("token", null));
        dataUser.put("phone", shared
                .getString("phone", null));
        String username = dataUser.get("username");
        String userid = dataUser.get("userid");
        String email = dataUser.get("email");
        String phone = dataUser.get("phone");
        // The cast requires a BookingTrainTicketActivity host. This must run before onCreateView,
        // which dereferences searchTrain, and fragments get onCreate first.
        searchTrain = ((BookingTrainTicketActivity) getActivity()).searchTrain;
    }

    public TrainRoundTripFragment() {
        new DecimalFormat("###,###");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = LayoutInflater.from(getActivity()).inflate(LayoutRes.booking_train_round_trip_fragment, container, false);

        tvStartDate = (TextView) rootView.findViewById(ViewIds.tvStartDate);
        TextView tvEndDate = (TextView) rootView.findViewById(ViewIds.tvEndDate);
        LinearLayout lnStartDate = rootView.findViewById(ViewIds.lnStartDate);
        lnStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so it holds the current choice, or null if none has been made
                // yet.
                Calendar startDate = getStartDate2(TrainRoundTripFragment.this);
                DateRangeBottomSheet.DateSelectionListener listener = new DateRangeBottomSheet.DateSelectionListener() {
                    @Override
                    public void onDateSelected(Calendar date) {
                        // formatdate must be set before updateStartDateText, which prints it next
                        // to the day name derived from startDate.
                        TrainRoundTripFragment.this.startDate = date;
                        formatdate = dateFormat.format(date.getTime());
                        updateStartDateText();
                        validateSearch();
                    }
                };
                // These are static fields of DateRangeBottomSheet, set before the sheet is
                // created; any later caller overwrites them for every instance.
                DateRangeBottomSheet.selectedDate = startDate;
                DateRangeBottomSheet.listener = listener;
                datePicker = new DateRangeBottomSheet();
                datePicker.show(getActivity().getSupportFragmentManager(), "mGiftCardBottomSheetFragment");
            }
        });

        LinearLayout lnEndDate = rootView.findViewById(ViewIds.lnEndDate);
        // Only a start date is collected: validateSearch marks the search one-way and never reads
        // an end date.
        lnEndDate.setVisibility(View.GONE);

        continue_button = (Button) rootView.findViewById(ViewIds.continue_button);
        continue_button.setOnClickListener(this);
        continue_button.setClickable(true);


        minusAdult = rootView.findViewById(ViewIds.minusAdult);
        minusAdult.setOnClickListener(this);
        addAdult = rootView.findViewById(ViewIds.addAdult);
        addAdult.setOnClickListener(this);
        numberAdult = rootView.findViewById(ViewIds.numberAdult);
        // Restores the previous count; getVimoOneWayInfo must return non-null here and in
        // validateSearch.
        adultCount = searchTrain.getVimoOneWayInfo().getNumberPassenger();

        // A saved start date is copied and formatted so the row shows it before any tap.
        if (searchTrain.getVimoOneWayInfo().getStartDate() != null) {
            startDate = searchTrain.getVimoOneWayInfo().getStartDate();
            formatdate = dateFormat.format(startDate.getTime());


            updateStartDateText();
        }
        // Rebuilds both stations from the codes and names stored in searchTrain, then validates so
        // the button reflects the restored form. Without this flag, validateSearch is not called
        // here and the button keeps its layout background.
        if (((BookingTrainTicketActivity) getActivity()).fromSearchData) {

            startStation = new Station();
            startStation.setTenGa(searchTrain.getTenGaDi());
            startStation.setMaGa(searchTrain.getStartStation());

            endStation = new Station();
            endStation.setTenGa(searchTrain.getTenGaDen());
            endStation.setMaGa(searchTrain.getEndStation());
            validateSearch();

        }

        // Concatenating with an empty string turns the int into text; setText with a bare int
        // would be read as a resource id.
        numberAdult.setText("" + adultCount);

        // The minus button is greyed at zero or below and the plus button at four or above,
        // matching the 1 to 4 range that validateSearch accepts. onClick sets them again after each change.
        if (adultCount <= 0) {
            minusAdult.setColorFilter(
                    ContextCompat.getColor(this.getContext(),
                            ColorResources.hint_color),
                    PorterDuff.Mode.SRC_IN);
        } else {
            minusAdult.setColorFilter(
                    ContextCompat.getColor(this.getContext(),
                            ColorResources.black),
                    PorterDuff.Mode.SRC_IN);
        }

        if (adultCount >= 4) {
            addAdult.setColorFilter(
                    ContextCompat.getColor(this.getContext(),
                            ColorResources.hint_color),
                    PorterDuff.Mode.SRC_IN);
        } else {
            addAdult.setColorFilter(
                    ContextCompat.getColor(this.getContext(),
                            ColorResources.black),
                    PorterDuff.Mode.SRC_IN);
        }
        rootView.findViewById(ViewIds.guide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), BookingTrainActivityDetailTickets.class);
                intent.putExtra("IS_PDF", false);
                startActivity(intent);
            }
        });

        return rootView;
    }

    public static DateRangeBottomSheet getDatePicker(TrainRoundTripFragment fragment) {
        return fragment.datePicker;
    }

    /**
     * Static accessor for startDate, used by the start-date click handler; it returns null until a
     * date exists.
     */
    public static Calendar getStartDate2(TrainRoundTripFragment fragment) {
        return fragment.startDate;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void updateStartDateText() {
        // startDate must be non-null. Its time becomes a timestamp, then a day-of-week value,
        // which getDayNameVi maps before display.
        String dayOfWeek = WalletUtils.getDayOfWeek(WalletUtils.toTimestamp(startDate.getTime()));

        dayOfWeek = WalletUtils.getDayNameVi(dayOfWeek);

        AppHelper.setTextViewWithString(new StringBuilder().append(dayOfWeek).append(", "), formatdate, tvStartDate);
    }


    @Override
    public void onClick(View view) {
        // Validation reruns on click because the button is only restyled, never disabled, so a tap
        // on an incomplete form does nothing.
        if (view.getId() == ViewIds.continue_button) {
            if (validateSearch()) {
                ((BookingTrainTicketActivity) getActivity()).searchTrains();
            }
            return;
        }
        // plus and minus stay within the 0..4 that their grey tints mark
        if (view.getId() == ViewIds.addAdult && adultCount < 4) adultCount++;
        if (view.getId() == ViewIds.minusAdult && adultCount > 0) adultCount--;
        // Reached for both counter buttons even at a limit: at 4, plus leaves the count at 4, yet
        // the text, tints and validation still refresh.
        numberAdult.setText("" + adultCount);
        minusAdult.setColorFilter(ContextCompat.getColor(getContext(), adultCount <= 0 ? ColorResources.hint_color : ColorResources.black), PorterDuff.Mode.SRC_IN);
        addAdult.setColorFilter(ContextCompat.getColor(getContext(), adultCount >= 4 ? ColorResources.hint_color : ColorResources.black), PorterDuff.Mode.SRC_IN);
        validateSearch();
    }

    /**
     * Only the background changes, between the normal and disabled drawables, so clicks still
     * reach onClick.
     */
    public void setContinueEnabled(boolean isEnabled) {

        if (isEnabled) {
            continue_button.setBackgroundResource(DrawableResources.ripple_effect_button_share);


        } else {
            continue_button.setBackgroundResource(DrawableResources.ripple_effect_button_disable);


        }
    }

    /**
     * The station code and name go into searchTrain at once. A null station clears both to empty
     * strings, and validateSearch then fails without overwriting them.
     */
    public void onStartStationChanged(Station station) {
        this.startStation = station;
        if (startStation != null) {
            searchTrain.setStartStation(startStation.getMaGa());
            searchTrain.setTenGaDi(startStation.getTenGa());
        } else {
            searchTrain.setStartStation("");
            searchTrain.setTenGaDi("");
        }

        validateSearch();
    }

    /**
     * Mirrors onStartStationChanged for the end station: null clears the stored code and name, and
     * non-null stores them before revalidating.
     */
    public void onEndStationChanged(Station station) {
        this.endStation = station;
        if (endStation != null) {
            searchTrain.setEndStation(endStation.getMaGa());
            searchTrain.setTenGaDen(endStation.getTenGa());
        } else {
            searchTrain.setEndStation("");
            searchTrain.setTenGaDen("");
        }


        validateSearch();
    }

    /**
     * Checks stations, then date, then count, and writes each stage that passes into searchTrain,
     * so an invalid form can still leave stations and date stored. For example, both stations and
     * a date with a count of 0 store the stations and date, skip the passenger count, return false
     * and grey the button. Each call marks the search one-way, and the returned value always
     * matches the button style.
     */
    public boolean validateSearch() {
        boolean isValid = true;


        searchTrain.setOneWay(true);
        if (startStation == null || endStation == null) {
            isValid = false;
        } else {
            searchTrain.setStartStation(startStation.getMaGa());
            searchTrain.setTenGaDi(startStation.getTenGa());
            searchTrain.setEndStation(endStation.getMaGa());
            searchTrain.setTenGaDen(endStation.getTenGa());
            if (startDate == null) {
                isValid = false;
            } else {
                searchTrain.setStartDate1(startDate);
                searchTrain.getVimoOneWayInfo().setStartDate(startDate);

                if (adultCount <= 0 || adultCount > 4) {

                    isValid = false;
                } else {

                    searchTrain.setNumberPassenger(adultCount);
                    searchTrain.getVimoOneWayInfo().setNumberPassenger(adultCount);

                }
            }
        }
        setContinueEnabled(isValid);
        return isValid;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
