/*
 * Shows the flight tickets for one leg of a booking, lets the user search again by date, and
 * filters or sorts the list. onCreate reads the booking JSON and leg number from the intent and
 * builds a calendar that runs from now to one year ahead, with the stored leg date selected. It
 * then attaches a CalendarDateListener to that calendar. The listener writes the chosen date into
 * airlineData and starts FlightInfoTask, which calls the search API off the main thread. When the
 * task gets error code 00 and a non-empty list, it installs a new FlightTicketAdapter. The sort
 * panel opens a dialog whose choices become a filter string for the current adapter.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineDoiTuongKhachHang;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietNameAirlineFlightInfoResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import app.ui.dialog4.OneButtonDialog;
import app.passenger.dialog.OnPositionChangedListener;
import app.flight.ticket.list.FlightTicketAdapter;
import app.calendar.listener.OnDateClickListener;
import app.calendar.view.CalendarState;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.common.dialog.loading.LoadingDialog;
import p.o.c.w.JsonUtils;
import app.json.JsonParser;
import app.text.StringUtils;

public class UIV3VNAFlightInfo extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    public RecyclerView recyclerView;
    /**
     * Replaced by each successful search. The sort listener and getAdapter read this field when
     * they run, so they act on the adapter installed last.
     */
    public FlightTicketAdapter adapter;
    /**
     * The leg being chosen, which defaults to 1 when the intent has no value. 1 selects the stored
     * departure time; any other value selects the stored arrived time. It also decides which check
     * CalendarDateListener applies.
     */
    public int numberOfBooking;
    /**
     * Parsed from the intent's data extra and shared with CalendarDateListener, which writes the
     * departure or return string into it before each search.
     */
    public VietNamAirlineData airlineData;
    /**
     * Kept so the calendar's restore actions can reattach the listener after changing the
     * selection.
     */
    public OnDateClickListener dateListener;
    public UIV3TextView emptyTextView;
    /**
     * Kept as a field so each new adapter gets the same callback, which switches between the empty
     * text and the list.
     */
    public FlightTicketAdapter.ResultListener resultListener;
    /**
     * Shared with CalendarDateListener, which reassigns it to an equal pattern. Values end in
     * T00:00:00 and parse to local midnight.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00");
    /**
     * The last trip-type choice, handed back to the sort dialog. It is 0 until the first choice,
     * then 1 or 2.
     */
    public int tripType = 0;
    /**
     * The last sort choice, 1 to 3. It starts at 2, which the sort listener pairs with sort_start.
     */
    public int sortOption = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(LayoutRes.activity_uiv3_vna_flight_info);

        // Taken when the screen is created, so the earliest selectable moment is the time the
        // screen opened.
        Calendar minDate = Calendar.getInstance();

        navigationBar = findViewById(ViewIds.navigation);

        String dataRequest = getIntent().getStringExtra("flight_data");
        String dataInfo = getIntent().getStringExtra("data");
        numberOfBooking = getIntent().getIntExtra("number_booking", 1);
        airlineData = (VietNamAirlineData) AppHelper.fromJson(dataInfo, VietNamAirlineData.class);
        if (numberOfBooking == 1) {
            navigationBar.setTittle("");
        } else {
            navigationBar.setTittle("");
        }
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The first ticket list comes from the caller's flight_data extra, so opening the screen
        // makes no request.
        VietNameAirlineFlightInfoResult flightInfo = new JsonParser().fromJson(dataRequest, VietNameAirlineFlightInfoResult.class);
        Calendar maxDate = Calendar.getInstance();
        // One year from now, so the calendar spans twelve months from the opening time.
        maxDate.add(Calendar.YEAR, 1);
        Calendar seclectedDate = Calendar.getInstance();
        // If parsing fails, the selected date stays at the current time and the error is only
        // printed.
        try {
            if (numberOfBooking == 1) {
                seclectedDate.setTime(dateFormat.parse(airlineData.getDepatureTime()));
            } else {
                seclectedDate.setTime(dateFormat.parse(airlineData.getArrivedTime()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        CalendarState.Builder calendarBuilder = new CalendarState.Builder(this, ViewIds.calendarView);
        calendarBuilder.minDate = minDate;
        calendarBuilder.maxDate = maxDate;
        calendarBuilder.selectedDate = seclectedDate;
        calendarBuilder.visibleDays = 6;
        CalendarState calendarState = calendarBuilder.build();

        // Built after the calendar because it needs the CalendarState. It is attached a few lines
        // below and kept in dateListener for reattachment.
        dateListener = new CalendarDateListener(this, calendarState);
        emptyTextView = findViewById(ViewIds.text_empty);
        resultListener = new FlightTicketAdapter.ResultListener() {
            @Override
            public void onResultChanged(boolean hasResults) {
                if (hasResults) {
                    emptyTextView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    emptyTextView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        };
        calendarState.dateClickListener = dateListener;

        // The first adapter uses the tickets from the intent. Later searches replace it rather
        // than update it.
        adapter = new FlightTicketAdapter(this, flightInfo.getFlightTicketLst(), airlineData, numberOfBooking, resultListener);
        recyclerView = findViewById(ViewIds.recycle);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);


        RelativeLayout sortDialog = findViewById(ViewIds.sort_container);
        OnPositionChangedListener sortListener = new OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int pos1, int pos2) {
                // For example, pos1 1 with pos2 3 passes straight and then sort_arrived through
                // concatTwoStrings and sets tripType 1 and sortOption 3. Any other pos1 sets
                // tripType 2 and adds nothing. A pos2 outside 1 to 3 adds no sort key and leaves
                // sortOption unchanged.
                String filterString = "";
                if (pos1 == 1) {
                    filterString = AppHelper.concatTwoStrings(filterString, "straight");
                    tripType = 1;
                }else {
                    tripType = 2;
                }
                if (pos2 == 1) {
                    filterString = AppHelper.concatTwoStrings(filterString, "sort_price");
                    sortOption = 1;
                }
                if (pos2 == 2) {
                    filterString = AppHelper.concatTwoStrings(filterString, "sort_start");
                    sortOption = 2;
                }
                if (pos2 == 3) {
                    filterString = AppHelper.concatTwoStrings(filterString, "sort_arrived");
                    sortOption = 3;
                }
                // Filters whatever adapter the field holds when the choice is made.
                adapter.getFilter().filter(filterString);
            }
        };
        sortDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current tripType and sortOption are passed in so the dialog can open with
                // the previous choices.
                JsonUtils.showSortDialog(UIV3VNAFlightInfo.this, sortListener, tripType, sortOption);
            }
        });
    }

    /**
     * Static accessor the task uses to read the outer activity's current adapter.
     */
    public static FlightTicketAdapter getAdapter(UIV3VNAFlightInfo info) {
        return info.adapter;
    }

    /**
     * A non-static inner task, because it reads and replaces the activity's adapter and
     * recyclerView and uses the activity as the context for its dialogs.
     */
    public class FlightInfoTask extends AsyncTask<String, String, String> {
        /**
         * Created with each task, so every search has its own loading dialog. It is shown before
         * the request and dismissed first in onPostExecute.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(UIV3VNAFlightInfo.this);
        public String channel;
        public String serviceCode;
        public String requestDate;
        public String departureDate;
        public String originCode;
        public String destinationCode;
        public ArrayList<VietNamAirlineDoiTuongKhachHang> passengers;

        public FlightInfoTask(
                String channel,
                String serviceCode,
                String requestDate,
                String departureDate,
                String originCode,
                String destinationCode,
                ArrayList<VietNamAirlineDoiTuongKhachHang> passengers
        ) {
            this.channel = channel;
            this.serviceCode = serviceCode;
            this.requestDate = requestDate;
            this.departureDate = departureDate;
            this.originCode = originCode;
            this.destinationCode = destinationCode;
            this.passengers = passengers;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        /**
         * The varargs are ignored; every request value comes from the fields set in the
         * constructor.
         */
        @Override
        public String doInBackground(String... strings) {
            return FenbeNoApi.searchAirShopping(
                    channel,
                    serviceCode,
                    requestDate,
                    departureDate,
                    originCode,
                    destinationCode,
                    passengers
            );
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            loadingDialog.dismiss();
            // A null or empty response shows the system error dialog and leaves the current list
            // as it was.
            if (result == null || result.isEmpty()) {
                OneButtonDialog dialog = new OneButtonDialog(UIV3VNAFlightInfo.this);
                dialog.setTitle( "");
                dialog.setMessage(getString(StringIds.text_alert_system_error));
                dialog.confirmButton.setText(StringUtils.normalize(""));
                NoOpClickListener clickListener = new NoOpClickListener();
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, clickListener));
                dialog.show();
                return;
            }

            try {
                VietNameAirlineFlightInfoResult res = JsonUtils
                        .wrap(VietNameAirlineFlightInfoResult.class).cast(new JsonParser().fromJson(result, (Type) VietNameAirlineFlightInfoResult.class));
                String errorCode = res.getErrorCode();
                OneButtonDialog dialog;
                // An error code of 00, compared ignoring case, counts as success. Any other
                // non-null code is looked up in partnerResponseMessages, and a null code gets the
                // generic system error.
                if (errorCode != null && errorCode.equalsIgnoreCase("00")) {
                    // A success with no tickets keeps the previous list and asks the user to
                    // choose another day.
                    if (res.getFlightTicketLst() == null || res.getFlightTicketLst().isEmpty()) {
                        dialog = new OneButtonDialog(UIV3VNAFlightInfo.this);
                        dialog.setTitle( "");
                        if (dialog.messageText != null) {
                            dialog.messageText.setText( "Ngày Quý khách chọn không có chuyến bay hoặc đã hết chỗ. Vui lòng chọn ngày bay khác");
                        }
                        dialog.confirmButton.setText(StringUtils.normalize(""));
                        NoOpClickListener clickListener = new NoOpClickListener();
                        dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, clickListener));
                        dialog.show();
                        return;
                    }

                    // A new adapter is built rather than the old one updated, so a filter applied
                    // to the old adapter does not carry over. tripType and sortOption still hold
                    // the last choices for the dialog.
                    adapter = new FlightTicketAdapter(
                            UIV3VNAFlightInfo.this,
                            res.getFlightTicketLst(),
                            airlineData,
                            numberOfBooking,
                            resultListener
                    );
                    recyclerView = findViewById(ViewIds.recycle);
                    // getAdapter reads the field assigned just above, so this installs the new
                    // adapter. The layout manager set in onCreate stays in place.
                    recyclerView.setAdapter(getAdapter(UIV3VNAFlightInfo.this));

                } else if (errorCode != null) {
                    // Codes missing from the map get the generic system error text.
                    String errorMsg = AppConstants.partnerResponseMessages.get(errorCode) == null ? getString(StringIds.text_alert_system_error)
                            : AppConstants.partnerResponseMessages.get(errorCode);
                    dialog = new OneButtonDialog(UIV3VNAFlightInfo.this);
                    dialog.setTitle( "");
                    dialog.setMessage(errorMsg);
                    dialog.confirmButton.setText(StringUtils.normalize(""));
                    NoOpClickListener clickListener = new NoOpClickListener();
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, clickListener));
                    dialog.show();
                } else {
                    dialog = new OneButtonDialog(UIV3VNAFlightInfo.this);
                    dialog.setTitle( "");
                    dialog.setMessage( getString(StringIds.text_alert_system_error));
                    dialog.confirmButton.setText(StringUtils.normalize(""));
                    NoOpClickListener clickListener = new NoOpClickListener();
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, clickListener));
                    dialog.show();
                }
            } catch (Exception e) {
                OneButtonDialog dialog = new OneButtonDialog(UIV3VNAFlightInfo.this);
                dialog.setTitle( "");
                dialog.setMessage( getString(StringIds.text_alert_system_error));
                dialog.confirmButton.setText(StringUtils.normalize(""));
                NoOpClickListener clickListener = new NoOpClickListener();
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, clickListener));
                dialog.show();
            }
        }
    }
}
