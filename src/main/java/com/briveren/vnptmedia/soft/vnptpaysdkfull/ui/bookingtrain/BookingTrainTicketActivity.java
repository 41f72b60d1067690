/*
 * Builds the train search screen: a two-page pager of search forms, a start station field and an
 * end station field, and a shared SearchTrain that collects the choices. onCreate starts
 * LoadStationsTask, which fills the shared AppConstants.stations list read by the picker screen.
 * When launched with serialized search data, onCreate also restores stations and the selected tab.
 * Picking a station opens BookingTrainSearchStationActivity with request code 1. onActivityResult
 * writes the answer into the labels, the SearchTrain and both pager fragments. searchTrains
 * queries the partner for trains and opens VimoChoseTrainActivity with the results.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import com.google.gson.Gson;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.DataStation;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.ListStations;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.RequestContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrainRequestContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Station;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.TrainBookingInfoRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.lang.reflect.Type;
import java.util.List;
import java.util.UUID;

import com.google.gson.internal.Primitives;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import app.common.log.Logger;
import app.daterange.picker.BookingTrainRoundTripFragment;
import app.daterange.picker.TrainRoundTripFragment;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;

public class BookingTrainTicketActivity extends BaseActivity implements View.OnClickListener{
    public static final String CLASS_NAME = BookingTrainTicketActivity.class.getName();
    public SmartTabLayout tabLayout;
    public ViewPager viewPager;
    public com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter pagerAdapter;
    public LoadStationsTask stationTask;
    public com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem oneWayTab;
    public com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem roundTripTab;
    public app.ui.dialog4.MessageDialog dialog;
    /**
     * The search in progress: station picks, restored data and the station task's customer list
     * are all written here, and searchTrains sends it on as JSON.
     */
    public SearchTrain searchTrain = new SearchTrain();
    /**
     * Null until chosen or restored; the swap icon does nothing unless both ends are set.
     */
    public Station fromStation;
    public Station toStation;
    public Station selectedStation;

    public TextView fromPlaceText;
    public TextView toPlaceText;
    public LinearLayout fromDestinationLayout;
    public LinearLayout toDestinationLayout;

    public LinearLayout fromSelectedLayout;
    public LinearLayout fromNotSelectedLayout;
    public LinearLayout toSelectedLayout;
    public LinearLayout toNotSelectedLayout;

    /**
     * Set when the screen was opened with "search_train_data"; onBackPressed then returns to a
     * fresh home screen instead of just closing.
     */
    public boolean fromSearchData = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.booking_train_main_fragment);

        // The bold face is applied to both tab titles once the tab layout is bound to the pager.
        Typeface type = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");

        ImageView buttonBack = findViewById(ViewIds.ivBack);
        Intent intent = getIntent();
        String searchTrainDataSerialized = null;
        if (intent != null) {
            // Only read here; it is applied after all views are wired so the restore can update
            // the labels and the current page.
            searchTrainDataSerialized = intent.getStringExtra("search_train_data");
        }
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Bundle args = new Bundle();

        viewPager = (ViewPager) findViewById(ViewIds.tag_top_viewpager);
        tabLayout = (SmartTabLayout) findViewById(ViewIds.tag_top_viewpagertab);
        com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems pages = new com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems(this);

        // The add order below fixes the page indexes. onActivityResult casts pagerAdapter.getPage(0) to
        // BookingTrainRoundTripFragment and a(1) to TrainRoundTripFragment, so reordering the
        // pages breaks those casts.
        roundTripTab = com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem.of("KHỨ HỒI", BookingTrainRoundTripFragment.class, args);
        oneWayTab = com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem.of("MỘT CHIỀU", TrainRoundTripFragment.class, args);

        pages.add(roundTripTab);
        pages.add(oneWayTab);


        pagerAdapter = new com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        ((TextView) tabLayout.getTabAt(0)).setTypeface(type);
        ((TextView) tabLayout.getTabAt(1)).setTypeface(type);

        ImageView switchDestinationIcon = findViewById(ViewIds.switchDestination);
        switchDestinationIcon.setOnClickListener(this);

        dialog = new app.ui.dialog4.MessageDialog(BookingTrainTicketActivity.this);
        dialog.setButtonText(getString(StringIds.dialog_ok_button));

        // The title view may be absent, so the title is set only when it exists.
        if (dialog.titleTextView != null) {
            dialog.titleTextView.setText("Thông Báo");
        }
        // The OK button gets a callback that does nothing, so pressing it triggers no extra action
        // of its own.
        EmptyCallback callback = new EmptyCallback();
        dialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(dialog, callback));

        // Request the station catalogue from the server
        Gson jsonParser = new Gson();
        // The inner RequestContent is serialized to a JSON string and nested as a field of the
        // outer request, which is then serialized again.
        RequestContent rc = new RequestContent(AppHelper.appendTimestamp(new StringBuilder(), ""), "1.0", "1.0", "Android");
        TrainBookingInfoRequest req = new TrainBookingInfoRequest(AppHelper.appendText(AppHelper.newBuilderFromString("vnpt-"), ""), "GetDanhMuc", jsonParser.toJson(rc), "VNR", "TICKET_TRAIN");
        String billJson = jsonParser.toJson(req);
        // Runs asynchronously; until it finishes, a picker opened now sees whatever
        // AppConstants.stations held before.
        new LoadStationsTask(billJson).execute(new String[0]);
        fromPlaceText = findViewById(ViewIds.fromPlace);
        toPlaceText = findViewById(ViewIds.toPlace);
        fromDestinationLayout = findViewById(ViewIds.fromDestinationLayout);
        toDestinationLayout = findViewById(ViewIds.toDestinationLayout);
        fromSelectedLayout = findViewById(ViewIds.lnFromSelected);
        fromNotSelectedLayout = findViewById(ViewIds.lnFromNotSelected);
        toNotSelectedLayout = findViewById(ViewIds.lnToNotSelected);
        toSelectedLayout = findViewById(ViewIds.lnToSelected);
        fromDestinationLayout.setOnClickListener(this);
        toDestinationLayout.setOnClickListener(this);
        // Set before any restore, and the restore below does not overwrite it.
        searchTrain.setChieuDi(true);
        // Page 1 is the one-way tab, so a fresh screen opens on one-way.
        viewPager.setCurrentItem(1);

        if (searchTrainDataSerialized != null) {
            fromSearchData = true;
            // The untyped parse is cast back to SearchTrain; only station codes, names and the two
            // Vimo info objects are copied into searchTrain.
            Object objectFromString = AppHelper.fromJsonUntyped(searchTrainDataSerialized, SearchTrain.class);
            SearchTrain newSearchTrain = Primitives.wrap(SearchTrain.class).cast(objectFromString);
            searchTrain.setTenGaDi(newSearchTrain.getTenGaDi());
            searchTrain.setTenGaDen(newSearchTrain.getTenGaDen());
            searchTrain.setStartStation(newSearchTrain.getStartStation());
            searchTrain.setEndStation(newSearchTrain.getEndStation());
            searchTrain.setVimoOneWayInfo(newSearchTrain.getVimoOneWayInfo());
            searchTrain.setVimoRoundTripInfo(newSearchTrain.getVimoRoundTripInfo());
            // These Station objects carry only the code and name, enough for the labels and for
            // passing to the picker as the current station.
            fromStation = new Station();
            fromStation.setMaGa(searchTrain.getStartStation());
            fromStation.setTenGa(searchTrain.getTenGaDi());
            toStation = new Station();
            toStation.setMaGa(searchTrain.getEndStation());
            toStation.setTenGa(searchTrain.getTenGaDen());
            fromPlaceText.setText(fromStation.getTenGa());
            toPlaceText.setText(toStation.getTenGa());
            fromSelectedLayout.setVisibility(View.VISIBLE);
            fromNotSelectedLayout.setVisibility(View.GONE);
            toSelectedLayout.setVisibility(View.VISIBLE);
            toNotSelectedLayout.setVisibility(View.GONE);
            // Restores the tab: one-way goes to page 1, anything else goes to page 0 (round trip).
            if (newSearchTrain.isOneWay()) {
                viewPager.setCurrentItem(1);
            } else {
                viewPager.setCurrentItem(0);
            }

        }
    }

    @Override
    public void onClick(View v) {
        // The station fields open the picker; its answer comes back to onActivityResult (code 1).
        if (v.getId() == ViewIds.fromDestinationLayout || v.getId() == ViewIds.toDestinationLayout) {
            // Both fields share one branch; from picks the title, the "type" echoed back and which
            // current station the picker receives.
            boolean from = v.getId() == ViewIds.fromDestinationLayout;
            Intent intent = new Intent(this, BookingTrainSearchStationActivity.class);
            intent.putExtra("search_tittle", from ? "Chọn ga đi" : "Chọn ga đến");
            intent.putExtra("type", from ? "FROM" : "TO");
            intent.putExtra("STATION", from ? fromStation : toStation);
            // Request code 1 is the only one onActivityResult handles.
            startActivityForResult(intent, 1);
        } else if (v.getId() == ViewIds.switchDestination && fromStation != null && toStation != null) {
            // swap the two ends through the picker's own answer path
            Station start = fromStation;
            onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("station", toStation).putExtra("type", "FROM"));
            onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("station", start).putExtra("type", "TO"));
        }
    }

    /**
     * The search forms' continue: asks the rail partner for the trains of the go way (as
     * VimoChoseSeatActivity.SearchTrainTask does for the return way) and opens the train list.
     */
    public void searchTrains() {
        // The same Gson instance serializes the request here and parses the reply in
        // onPostExecute.
        final Gson mapper = new Gson();
        SearchTrainRequestContent content = new SearchTrainRequestContent();
        content.setMaGaDi(searchTrain.getStartStation());
        content.setMaGaDen(searchTrain.getEndStation());
        content.setNgayDi(searchTrain.getStartDateInFormat());
        // Each request gets a new random id after the "sample-" prefix; the station codes and
        // formatted date come from searchTrain.
        final String requestJson = mapper.toJson(new TrainBookingInfoRequest("sample-" + UUID.randomUUID().toString(), "SearchTrain", mapper.toJson(content), "VNR", "TICKET_TRAIN"));
        final app.common.dialog.loading.LoadingDialog progressDialog = new app.common.dialog.loading.LoadingDialog(this);
        // The loading dialog stays up until onPostExecute, which dismisses it before looking at
        // the reply.
        progressDialog.show();
        new AsyncTask<String, Void, String>() {
            @Override
            public String doInBackground(String... params) {
                return FenbeNoApi.inquireBillByProvince(requestJson, "VIMO", "54", "");
            }

            @Override
            public void onPostExecute(String output) {
                progressDialog.dismiss();
                // A null or empty reply shows the busy message and opens nothing.
                if (output == null || "".equalsIgnoreCase(output)) {
                    dialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
                    dialog.show();
                    return;
                }
                try {
                    InquirePartnerElectricResponse response = mapper.fromJson(output, InquirePartnerElectricResponse.class);
                    ListStations found = null;
                    // The reply is nested JSON: the response's options string is itself JSON for
                    // ListStations, and a code other than "00" leaves found null.
                    if (response != null && "00".equalsIgnoreCase(response.getResponseCode()) && response.getOptions() != null && !"".equalsIgnoreCase(response.getOptions())) {
                        found = mapper.fromJson(response.getOptions(), ListStations.class);
                    }
                    // A missing or empty data string falls to the same busy message as a failed
                    // call.
                    if (found != null && found.getData() != null && !"".equalsIgnoreCase(found.getData())) {
                        Intent intent = new Intent(BookingTrainTicketActivity.this, VimoChoseTrainActivity.class);
                        // The whole searchTrain goes on as JSON, and the train list is passed as
                        // the unparsed data string.
                        intent.putExtra("search_train_object", mapper.toJson(searchTrain));
                        intent.putExtra("list_train_data", found.getData());
                        startActivity(intent);
                    } else {
                        dialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
                        dialog.show();
                    }
                } catch (Exception ex) {
                    // Any parse failure is logged and shown as the same busy message.
                    AppHelper.logExceptionMessageToSinkAlt(ex, AppHelper.newBuilderFromString(" exception = "), CLASS_NAME, Logger.LogCategory.UI);
                    dialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
                    dialog.show();
                }
            }
        }.execute();
    }

    /**
     * Raw AsyncTask: its params are ignored, and the request JSON comes in through the
     * constructor.
     */
    public class LoadStationsTask extends AsyncTask {
        public final app.common.dialog.loading.LoadingDialog progressDialog = new app.common.dialog.loading.LoadingDialog(BookingTrainTicketActivity.this);
        public String searchJson;

        public LoadStationsTask(String searchJson) {
            this.searchJson = searchJson;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressDialog.show();

        }

        @Override
        public Object doInBackground(Object[] params) {

            // Runs off the UI thread; the raw reply is logged before being handed to
            // onPostExecute.
            String msg = FenbeNoApi.inquireBillByProvince(searchJson, "VIMO", "54", "");

            AppHelper.sendConcatToSink("------OUT = ", msg, CLASS_NAME, Logger.LogCategory.UI);
            return msg;
        }

        @Override
        public void onPostExecute(Object s) {
            String msg = (String) s;
            progressDialog.dismiss();
            stationTask = null;
            // An empty reply goes to the else branch and shows the busy message; a non-empty reply
            // is parsed below.
            if (msg != null && !"".equalsIgnoreCase(msg)) {
                try {

                    Gson jsonParser = new Gson();

                    Object ser = jsonParser.fromJson(msg, (Type) InquirePartnerElectricResponse.class);
                    // Primitives.wrap returns the class itself for a non-primitive type, so this
                    // is a checked cast of the parse result.
                    InquirePartnerElectricResponse inquirePartnerElectricResponse = Primitives.wrap(InquirePartnerElectricResponse.class).cast(ser);
                    if (inquirePartnerElectricResponse == null) {
                        app.ui.dialog4.BaseDialog dialog = getDialog(BookingTrainTicketActivity.this);
                        dialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
                        dialog.show();

                    } else {

                        // A code other than "00", empty options or empty data leaves the station
                        // list unchanged and shows no message.
                        if (inquirePartnerElectricResponse.getResponseCode() != null && inquirePartnerElectricResponse.getResponseCode().equalsIgnoreCase("00")) {


                            ListStations res = null;
                            if (inquirePartnerElectricResponse.getOptions() != null && !"".equalsIgnoreCase(inquirePartnerElectricResponse.getOptions())) {
                                res = jsonParser.fromJson(inquirePartnerElectricResponse.getOptions(), ListStations.class);
                            }
                            if(res != null && res.getData() != null && !"".equalsIgnoreCase(res.getData())){
                                // The data string is parsed a third time, into DataStation, which
                                // carries both the station list and the customer type list.
                                DataStation stationData = jsonParser.fromJson(res.getData(), DataStation.class);

                                List<Station> listStations = stationData.getListGaBacNam();
                                // The customer type list is kept on searchTrain so it travels with
                                // the search when searchTrains serializes it.
                                searchTrain.setDoiTuongKHArrayList(stationData.getListDoiTuongKH());
                                // Clearing first means a repeated load replaces the catalogue
                                // instead of appending duplicates; the picker reads this same
                                // shared list.
                                AppConstants.stations.clear();
                                for (Station station : listStations) {
                                    AppConstants.stations.add(station);
                                }
                            }
                        }
                    }

                } catch (Exception ex) {
                    // Parse errors here are only logged; the user gets no dialog and the catalogue
                    // keeps its old contents.
                    AppHelper.logExceptionMessageToSinkAlt(ex, AppHelper.newBuilderFromString(" exception = "), CLASS_NAME, Logger.LogCategory.UI);
                }
            } else {
                app.ui.dialog4.BaseDialog dialog = getDialog(BookingTrainTicketActivity.this);
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
                dialog.show();
            }

        }
    }

    /**
     * Returns the dialog built in onCreate, so callers get null before onCreate has run.
     */
    public static app.ui.dialog4.MessageDialog getDialog(BookingTrainTicketActivity controller) {
        return controller.dialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both real picker answers and the swap icon's synthetic answers arrive here with code 1.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                selectedStation = (Station) data.getExtras().getSerializable("station");
                String type = (String) data.getExtras().getSerializable("type");
                // A FROM answer updates the field, its label and layouts, the start code and name
                // in searchTrain, and both pager pages.
                if (type.equals("FROM")) {
                    fromStation = selectedStation;
                    fromPlaceText.setText(fromStation.getTenGa());
                    selectedStation.getId();
                    String maGa = selectedStation.getMaGa();
                    searchTrain.setStartStation(maGa);
                    searchTrain.setTenGaDi(selectedStation.getTenGa());
                    fromSelectedLayout.setVisibility(View.VISIBLE);
                    fromNotSelectedLayout.setVisibility(View.GONE);
                    BookingTrainRoundTripFragment bookingFragment = (BookingTrainRoundTripFragment) pagerAdapter.getPage(0);
                    bookingFragment.updateStartStation(fromStation);
                    TrainRoundTripFragment trainFragment = (TrainRoundTripFragment) pagerAdapter.getPage(1);
                    trainFragment.onStartStationChanged(fromStation);
                    // If no end station exists yet, the end picker opens straight away, with no
                    // current station passed.
                    if (toStation == null) {
                        Intent intent = new Intent(this, BookingTrainSearchStationActivity.class);
                        intent.putExtra("search_tittle", "Chọn ga đến");
                        intent.putExtra("type", "TO");
                        startActivityForResult(intent, 1);
                    }
                } else if (type.equals("TO")) {
                    // A TO answer mirrors the FROM branch but does not chain to another picker.
                    toStation = selectedStation;
                    toPlaceText.setText(toStation.getTenGa());
                    selectedStation.getId();
                    toSelectedLayout.setVisibility(View.VISIBLE);
                    toNotSelectedLayout.setVisibility(View.GONE);
                    String maGa = selectedStation.getMaGa();
                    searchTrain.setEndStation(maGa);
                    searchTrain.setTenGaDen(selectedStation.getTenGa());
                    BookingTrainRoundTripFragment bookingFragment = (BookingTrainRoundTripFragment) pagerAdapter.getPage(0);
                    bookingFragment.updateEndStation(toStation);
                    TrainRoundTripFragment trainFragment = (TrainRoundTripFragment) pagerAdapter.getPage(1);
                    trainFragment.onEndStationChanged(toStation);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, a screen restored from search data starts the home
        // screen in a new, cleared task, then finishes.
        super.onBackPressed();
        if (fromSearchData) {
            Intent intent = new Intent(this, ActivityHome.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }
}
