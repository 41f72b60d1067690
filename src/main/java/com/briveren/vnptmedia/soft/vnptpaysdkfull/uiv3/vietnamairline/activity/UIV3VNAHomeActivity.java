/*
 * Builds a flight-search form from departure and arrival places, one-way or round-trip dates and
 * passenger counts, sends the search, and opens the flight list when tickets come back. onCreate
 * reads a version from the stored service config, then either downloads the province map through
 * ConfigLoadTask or parses the cached copy into airlineConfig. With location permission,
 * LocationTask and detectCurrentLocation try to preselect the departure by matching a geocoded
 * city against airlineConfig. Place and date screens answer in onActivityResult under request
 * codes 100, 101 and 102. Each change calls updateNextButton, which enables the search only when
 * the form is complete.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VientNamAirlineNewConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirLineConfigData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineDoiTuongKhachHang;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietNameAirlineFlightInfoResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineLocation;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineVersion;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3VNAChosePlaceView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.session.SessionManager2;
import app.core.notify.store.AppPreferences;
import app.vna.ui.address.LocationSuccessListener;
import app.vna.ui.address.NoOpClickListener15;
import app.vna.ui.address.NoOpClickListener17;
import app.vna.ui.address.NoOpClickListener18;
import app.vna.ui.address.NoOpClickListener19;
import app.ui.dialog4.OneButtonDialog;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import app.util2.WalletUtils;
import app.common.dialog.loading.LoadingDialog;
import app.text.StringUtils;
import p.o.c.w.JsonUtils;
import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

public class UIV3VNAHomeActivity extends BaseActivity {

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    public UIV3VNAChosePlaceView placeToView;
    public UIV3VNAChosePlaceView placeFromView;
    public ImageView roundTripIcon;
    public View dayBackLayout;
    public UIV3TextView timeStartText;
    public UIV3TextView timeBackText;
    public UIV3TextView peopleText;
    public UIV3Button nextButton;
    /**
     * Starts false, but onCreate sets it to true before any listener is attached, so the form
     * opens in round-trip mode. searchData's one-way flag is always written as its inverse.
     */
    public boolean roundTrip = false;
    /**
     * Epoch milliseconds of the chosen days. 0 means not chosen, and updateNextButton only accepts
     * values above 0. onCreate sets goTime to the current time.
     */
    public long goTime = 0;
    public long backTime = 0;
    /**
     * adultCount defaults to 1 and must stay above 0 for the search to be enabled.
     * PeopleClickListener reads all three counts to seed the dialog.
     */
    public int adultCount = 1;
    public int childCount = 0;
    public int babyCount = 0;
    /**
     * Departure and arrival places. Both stay null until chosen, auto-detected or swapped, and the
     * search button needs both.
     */
    public VietnamAirlineLocation locationGo;
    public VietnamAirlineLocation locationBack;
    public VietNamAirlineData searchData;
    /**
     * Midnight of the chosen days in the form yyyy-MM-dd'T'00:00:00. arrivalTime is only written
     * when a round trip comes back from the date screen.
     */
    public String departureTime = "";
    public String arrivalTime = "";
    /**
     * sessionManager stores the recent-place lists. sessionManager3 stores the service config, the
     * cached province map and its version.
     */
    public SessionManager2 sessionManager;
    public AppPreferences sessionManager3;
    /**
     * Always holds three entries in the order adult, child, baby, each with its count as a string.
     */
    public ArrayList<VietNamAirlineDoiTuongKhachHang> passengers = new ArrayList<>();

    /**
     * Makes the config and location block of onCreate run at most once for this instance.
     */
    public boolean initialized;
    /**
     * newConfig is the parsed wrapper of the cached province map. Its data string is parsed again
     * into airlineConfig, whose depart groups hold the selectable locations.
     */
    public VientNamAirlineNewConfig newConfig;
    /**
     * -1 means no version was found in the service config. Both the cache decision and
     * ConfigLoadTask treat this value specially.
     */
    public int remoteVersion;
    public VietNamAirLineConfigData airlineConfig;
    /**
     * Set once ConfigLoadTask has parsed and cached a successful download.
     */
    public boolean configLoaded;

    /**
     * True if either the GPS or the network provider is on. LocationTask checks this to choose
     * between a fused-client lookup and geocoding directly.
     */
    public static boolean isLocationEnabled(UIV3VNAHomeActivity activity) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Static forwarders give the inner task classes access to the instance members.
     */
    public static void requestLocationTask(UIV3VNAHomeActivity activity) {
        activity.startLocationTask();
    }

    public static AppPreferences getSessionManager(UIV3VNAHomeActivity activity) {
        return activity.sessionManager3;
    }

    public static void refreshNextButton(UIV3VNAHomeActivity activity) {
        activity.updateNextButton();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_vna_home);
        UIV3NavigationBar navigationBar = findViewById(ViewIds.nbTitle);
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchData = new VietNamAirlineData();
        searchData.setOneWay(true);
        searchData.setNumberOfAdult(1);
        sessionManager = SessionManager2.getInstance(this);
        sessionManager3 = new AppPreferences(this);
        // Reset before parsing, so that any failure below leaves the "no version" marker unless a
        // match was already read.
        remoteVersion = -1;
        try {
            ConfigServiceResponse serviceResponse = new Gson().fromJson(sessionManager3.getConfigService(), ConfigServiceResponse.class);
            List<ServiceGroup> serviceGroupList = serviceResponse.getListServiceGroup();
            // Scans every service of every group for code VE_VIETNAM_AIRLINES, ignoring case. The
            // break only leaves the inner loop, so later groups are still scanned and a later
            // match with a non-empty config replaces remoteVersion. A match with an empty config
            // does not stop the scan.
            for (ServiceGroup serviceGroup : serviceGroupList) {
                if (serviceGroup.getListService() != null) {
                    List<ServiceConfig> serviceConfigList = serviceGroup.getListService();
                    if (serviceConfigList.size() > 0) {
                        for (ServiceConfig serviceConfig : serviceConfigList) {
                            if (serviceConfig.getServiceCode().equalsIgnoreCase("VE_VIETNAM_AIRLINES")) {
                                String config = serviceConfig.getConfig();
                                // The title is cleared and shown for any matching service, even
                                // one whose config is empty.
                                navigationBar.setTittle("");
                                navigationBar.showTitle();
                                if (!TextUtils.isEmpty(config)) {
                                    VietnamAirlineVersion versionConfig = new Gson().fromJson(config, VietnamAirlineVersion.class);
                                    remoteVersion = versionConfig.getVersion();
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // a missing or malformed service config keeps the current version
        }

        // Rebuilt from the current counts. With the defaults 1, 0, 0 the three entries hold "1",
        // "0" and "0".
        passengers = new ArrayList<>();
        passengers.add(new VietNamAirlineDoiTuongKhachHang("", adultCount + ""));
        passengers.add(new VietNamAirlineDoiTuongKhachHang("", childCount + ""));
        passengers.add(new VietNamAirlineDoiTuongKhachHang("", babyCount + ""));

        placeFromView = findViewById(ViewIds.placeFrom);
        placeToView = findViewById(ViewIds.placeTo);
        placeFromView.setFrom(true);
        // Both place views open UIV3VNAChooseAddressActivity with a boolean extra. The departure
        // view uses request 100. The arrival view uses 101 and also sends the current departure as
        // JSON under location_go when one is set.
        placeFromView.setOnAddressClick(new UIV3VNAChosePlaceView.AddressClickListener() {
            @Override
            public void onAddressClick(boolean isFrom) {
                Intent intent = new Intent(UIV3VNAHomeActivity.this, UIV3VNAChooseAddressActivity.class);
                intent.putExtra("", true);
                startActivityForResult(intent, 100);
            }
        });
        placeToView.setFrom(false);
        placeToView.setOnAddressClick(new UIV3VNAChosePlaceView.AddressClickListener() {
            @Override
            public void onAddressClick(boolean isFrom) {
                Intent intent = new Intent(UIV3VNAHomeActivity.this, UIV3VNAChooseAddressActivity.class);
                intent.putExtra("", false);
                if (locationGo != null) {
                    intent.putExtra("location_go", new Gson().toJson(locationGo));
                }
                startActivityForResult(intent, 101);
            }
        });
        placeToView.getTvAddress().setTextColor(getResources().getColor(ColorResources.neural_500));
        // Swaps departure and arrival in both fields and views. No updateNextButton call is
        // needed, because a swap only exchanges the two values, so whether both are set does not
        // change.
        findViewById(ViewIds.ivReplace).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VietnamAirlineLocation temp = locationGo;
                locationGo = locationBack;
                locationBack = temp;
                placeFromView.setLocation(locationGo);
                placeToView.setLocation(locationBack);
            }
        });
        roundTripIcon = findViewById(ViewIds.ivRoundTrip);
        dayBackLayout = findViewById(ViewIds.llDayBack);
        timeStartText = findViewById(ViewIds.tvTimeStart);
        timeBackText = findViewById(ViewIds.tvTimeBack);
        timeBackText.setTextColor(getResources().getColor(ColorResources.neural_500));
        // Forces round-trip mode on open: the checked icon, a visible return-day row and a one-way
        // flag of false.
        roundTrip = true;
        roundTripIcon.setImageResource(DrawableResources.ic_vna_checked);
        dayBackLayout.setVisibility(View.VISIBLE);
        searchData.setOneWay(!roundTrip);
        // Toggles the mode. The icon and the return-day row follow the new state, and searchData
        // gets the inverse flag. The button is rechecked because round trip also needs backTime
        // above 0.
        findViewById(ViewIds.llRoundTrip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roundTrip) {
                    roundTripIcon.setImageResource(DrawableResources.ic_history_uncheck);
                    dayBackLayout.setVisibility(View.GONE);
                } else {
                    roundTripIcon.setImageResource(DrawableResources.ic_vna_checked);
                    dayBackLayout.setVisibility(View.VISIBLE);
                }
                roundTrip = !roundTrip;
                searchData.setOneWay(!roundTrip);
                updateNextButton();
            }
        });
        // Both date rows open UIV3VNATimeActivity under request 102 with the current mode and both
        // times. TAB_SELECTION is 0 for the going row and 1 for the return row, and only the going
        // row sends CLICK_START_DATE.
        findViewById(ViewIds.llTimeGo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UIV3VNAHomeActivity.this, UIV3VNATimeActivity.class);
                intent.putExtra("IS_ROUNDTRIP", roundTrip);
                intent.putExtra("GO_TIME", goTime);
                intent.putExtra("CLICK_START_DATE", true);
                intent.putExtra("BACK_TIME", backTime);
                intent.putExtra("TAB_SELECTION", 0);
                startActivityForResult(intent, 102);
            }
        });
        findViewById(ViewIds.llTimeBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UIV3VNAHomeActivity.this, UIV3VNATimeActivity.class);
                intent.putExtra("IS_ROUNDTRIP", roundTrip);
                intent.putExtra("GO_TIME", goTime);
                intent.putExtra("BACK_TIME", backTime);
                intent.putExtra("TAB_SELECTION", 1);
                startActivityForResult(intent, 102);
            }
        });
        peopleText = findViewById(ViewIds.tvPeople);
        findViewById(ViewIds.llPeople).setOnClickListener(new PeopleClickListener(this));
        // The summary is the adult count, then the child and baby counts, each added after " ,"
        // only when above zero. For example, 1/0/0 reads "1" and 2/0/1 reads "2 ,1".
        StringBuilder textPeople = new StringBuilder(adultCount + "");
        if (childCount > 0) {
            textPeople.append(" ,").append(childCount).append("");
        }
        if (babyCount > 0) {
            textPeople.append(" ,").append(babyCount).append("");
        }
        peopleText.setText(textPeople.toString());
        nextButton = findViewById(ViewIds.btnNext);
        // Starts disabled because neither place is set yet.
        nextButton.updateState(false, false);
        SimpleDateFormat inputDateTimeFormat = new SimpleDateFormat("dd/MM/yyyy");
        // The departure day defaults to today, so goTime is above 0 from the start. The display
        // text joins a day name from WalletUtils with dd/MM/yyyy, and departureTime gets the same
        // day at midnight.
        goTime = System.currentTimeMillis();
        Date goDate = new Date(goTime);
        String goTimeText = WalletUtils.getDayNameTitle(WalletUtils.getDayOfWeek(WalletUtils.toTimestamp(goDate))) + ", " + inputDateTimeFormat.format(goDate);
        timeStartText.setText(goTimeText);
        departureTime = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00").format(goDate);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two places with the same code, compared ignoring case, get a one-button dialog
                // and no search. The button only becomes enabled once both places are set, so both
                // are present here.
                if (locationBack.getCode_location().equalsIgnoreCase(locationGo.getCode_location())) {
                    OneButtonDialog dialog = new OneButtonDialog(UIV3VNAHomeActivity.this);
                    dialog.setTitleText("");
                    TextView messageView = dialog.messageView;
                    if (messageView != null) {
                        messageView.setText("");
                    }
                    dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new NoOpClickListener()));
                    dialog.showDialog();
                } else {
                    // Before searching, the chosen places are pushed to the front of the recent
                    // lists. searchData is then filled so it can be passed as JSON to the flight
                    // list.
                    saveRecentLocations();
                    String time = "";
                    SimpleDateFormat formatterTime = new SimpleDateFormat(time);
                    Date dateNow = new Date();
                    dateNow.setTime(System.currentTimeMillis());
                    String nowTime = formatterTime.format(dateNow);
                    String airlineCode = "104";
                    searchData.setDepatureTime(departureTime);
                    searchData.setArrivedTime(arrivalTime);
                    searchData.setLocationGO(locationGo);
                    searchData.setLocationBack(locationBack);
                    searchData.setDoiTuongKhachHangArrayList(passengers);
                    // Only departureTime is sent to the search together with the two location
                    // codes and the passenger list. arrivalTime travels only inside searchData.
                    FlightSearchTask flightSearchTask = new FlightSearchTask("", airlineCode, nowTime, departureTime, locationGo.getCode_location(), locationBack.getCode_location(), passengers);
                    flightSearchTask.execute();
                }
            }
        });
        // A download is wanted when the cached map or version is missing, when remoteVersion is
        // -1, or when the cached version is below the remote one. A cached version that is not a
        // number counts as current. For example, cached "3" with remote 5 wants a download, and
        // cached "5" with remote 5 uses the cache.
        if (!initialized) {
            initialized = true;
            boolean shouldCallMap = false;
            if (TextUtils.isEmpty(sessionManager3.getKeyVnaMapProvince())
                    || TextUtils.isEmpty(sessionManager3.getKeyVNAVersion())) {
                shouldCallMap = true;
            } else {
                String last_version = sessionManager3.getKeyVNAVersion();
                try {
                    if (remoteVersion == -1) {
                        shouldCallMap = true;
                    } else {
                        int last = Integer.valueOf(last_version);
                        int remote = Integer.valueOf(remoteVersion);
                        if (last >= remote) {
                            shouldCallMap = false;
                        } else {
                            shouldCallMap = true;
                        }
                    }
                } catch (Exception e) {
                    shouldCallMap = false;
                }
            }
            if (shouldCallMap) {
                // Only an empty cached map starts ConfigLoadTask. A cached map whose version is
                // merely older is parsed in the same way as the up-to-date case below.
                if (TextUtils.isEmpty(sessionManager3.getKeyVnaMapProvince())) {
                    ConfigLoadTask loadTask = new ConfigLoadTask(remoteVersion);
                    loadTask.execute();
                    return;
                } else {
                    try {
                        newConfig = new Gson().fromJson(sessionManager3.getKeyVnaMapProvince(), VientNamAirlineNewConfig.class);
                        airlineConfig = new Gson().fromJson(newConfig.getData(), VietNamAirLineConfigData.class);
                        try {
                            // The fused client is created before startLocationTask because
                            // LocationTask reads locationClient. Without permission, the request
                            // uses code 1, which onRequestPermissionsResult handles.
                            if (checkIfAlreadyhavePermission()) {
                                locationClient = LocationServices.getFusedLocationProviderClient(this);
                                startLocationTask();
                            } else {
                                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } catch (Exception e) {

                    }
                }
            } else {
                try {
                    // Same parse-and-locate path as the stale branch. Parse failures are
                    // swallowed, leaving airlineConfig as it was.
                    newConfig = new Gson().fromJson(sessionManager3.getKeyVnaMapProvince(), VientNamAirlineNewConfig.class);
                    airlineConfig = new Gson().fromJson(newConfig.getData(), VietNamAirLineConfigData.class);
                    try {
                        if (checkIfAlreadyhavePermission()) {
                            locationClient = LocationServices.getFusedLocationProviderClient(this);
                            startLocationTask();
                        } else {
                            ActivityCompat.requestPermissions(UIV3VNAHomeActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Reports whether ACCESS_FINE_LOCATION is granted.
     */
    public final boolean checkIfAlreadyhavePermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 matches every permission request made here.
        switch (requestCode) {
            case 1:
                // The length check covers an empty result array. A grant follows the same path as
                // an already-granted permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locationClient = LocationServices.getFusedLocationProviderClient(this);
                    startLocationTask();
                } else {
                    // On denial, the depart groups are scanned for a location whose name up to the
                    // first comma equals currentCityName, ignoring case. A match becomes the
                    // departure. The break only leaves the inner loop, so a match in a later group
                    // replaces an earlier one.
                    String currentCityName = "";
                    for (int i = 0; i < airlineConfig.getDepart().size(); i++) {
                        for (int j = 0; j < airlineConfig.getDepart().get(i).getLocation().size(); j++) {
                            if (airlineConfig.getDepart().get(i).getLocation().get(j).getName_location().split(",")[0]
                                    .equalsIgnoreCase(currentCityName)) {
                                Log.e("get_default-location", currentCityName);
                                locationGo = airlineConfig.getDepart().get(i).getLocation().get(j);
                                placeFromView.setLocation(locationGo);
                                break;
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Downloads the province map for the given version behind a loading dialog. A non-empty reply
     * with error code 00 is parsed into airlineConfig, starts the location lookup or the
     * permission request, and is cached with its version. On the next onCreate, the version check
     * can then use the cache.
     */
    public class ConfigLoadTask extends AsyncTask<String, Void, String> {
        public int version;
        public LoadingDialog loader;

        public ConfigLoadTask(int version) {
            this.version = version;
            this.loader = new LoadingDialog(UIV3VNAHomeActivity.this);
        }

        @Override
        protected void onPreExecute() {
            if (loader != null) {
                loader.showLoading();
            }
        }

        @Override
        protected void onPostExecute(String strJsonResult) {

            if (loader != null) {
                loader.dismissLoading();
            }
            // A null or empty reply only dismisses the loader, and airlineConfig stays unset.
            if (!TextUtils.isEmpty(strJsonResult)) {
                try {
                    VientNamAirlineNewConfig config = new Gson().fromJson(strJsonResult, VientNamAirlineNewConfig.class);
                    if (config != null) {
                        // Any parse failure or missing field in this block ends in the catch
                        // below, which only logs.
                        if (config.getErrorCode().equalsIgnoreCase("00")) {
                            airlineConfig = new Gson().fromJson(config.getData(), VietNamAirLineConfigData.class);
                            try {
                                if (checkIfAlreadyhavePermission()) {
                                    locationClient = LocationServices.getFusedLocationProviderClient(UIV3VNAHomeActivity.this);
                                    UIV3VNAHomeActivity.requestLocationTask(UIV3VNAHomeActivity.this);
                                } else {
                                    ActivityCompat.requestPermissions(UIV3VNAHomeActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The raw JSON is cached only after airlineConfig is set, because the
                            // location matching reads it.
                            configLoaded = true;
                            UIV3VNAHomeActivity.getSessionManager(UIV3VNAHomeActivity.this).setKeyVnaMapProvince(strJsonResult);
                            // The string form of an int is never empty, so the version is always
                            // stored. For example, "-1" is stored when the service config gave
                            // none.
                            if (!TextUtils.isEmpty(version + "")) {
                                UIV3VNAHomeActivity.getSessionManager(UIV3VNAHomeActivity.this).setKeyVNAVersion(version + "");
                            }
                        }

                    }
                } catch (Exception ex) {
                    Log.e("", ex.getMessage());
                }
            }

        }

        @Override
        protected void onCancelled() {
            // Dismissing here keeps the loader from staying up when the task is cancelled.
            if (loader != null) {
                loader.dismissLoading();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on the background thread and sends the version as a string.
            return JsonUtils.requestVnaConfig(version + "");
        }
    }

    /**
     * Runs the flight search behind a loading dialog. A reply with error code 00 and at least one
     * ticket opens UIV3VNAFlightInfo. Every other reply shows a one-button dialog: a code found in
     * AppConstants.partnerResponseMessages shows its message, and a null code, a parse error or an
     * empty reply shows the system-error text.
     */
    public class FlightSearchTask extends AsyncTask<String, String, String> {

        public LoadingDialog loader;
        public String channel;
        public String isLocker;
        public String requestTime;
        public String departureTime;
        public String departureTarget;
        public String arrivalTarget;
        public ArrayList<VietNamAirlineDoiTuongKhachHang> listInfoUsers;

        public FlightSearchTask(String channel, String isLocker, String requestTime, String departureTime, String departureTarget, String arrivalTarget, ArrayList<VietNamAirlineDoiTuongKhachHang> listInfoUsers) {
            this.loader = new LoadingDialog(UIV3VNAHomeActivity.this);
            this.channel = channel;
            this.isLocker = isLocker;
            this.requestTime = requestTime;
            this.departureTime = departureTime;
            this.departureTarget = departureTarget;
            this.arrivalTarget = arrivalTarget;
            this.listInfoUsers = listInfoUsers;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loader.showLoading();
        }

        @Override
        protected String doInBackground(String... params) {
            // The network call runs off the main thread. The constructor arguments are forwarded
            // in the same order.
            String serverResult = FenbeNoApi.searchAirShopping(channel, isLocker, requestTime, departureTime, departureTarget, arrivalTarget, listInfoUsers);
            return serverResult;
        }

        @Override
        protected void onPostExecute(String foodsResponse) {
            super.onPostExecute(foodsResponse);
            loader.dismissLoading();

            if (foodsResponse != null && !foodsResponse.isEmpty()) {
                try {
                    VietNameAirlineFlightInfoResult resultSearch = new Gson().fromJson(foodsResponse, VietNameAirlineFlightInfoResult.class);

                    if (resultSearch.getErrorCode() != null && resultSearch.getErrorCode().equalsIgnoreCase("00")) {
                        if (resultSearch.getFlightTicketLst() != null && resultSearch.getFlightTicketLst().size() > 0) {
                            Intent nextIntent = new Intent(UIV3VNAHomeActivity.this, UIV3VNAFlightInfo.class);
                            // The raw response is passed on unchanged. searchData is marked as the
                            // going leg with number_booking 1 before it is serialized.
                            nextIntent.putExtra("flight_data", foodsResponse);
                            searchData.setGoing(true);
                            nextIntent.putExtra("number_booking", 1);
                            nextIntent.putExtra("data", new Gson().toJson(searchData));
                            startActivity(nextIntent);
                        }
                        else
                        {
                            // A success code with no tickets shows the fixed no-flight message
                            // instead of opening the list.
                            final OneButtonDialog dialog = new OneButtonDialog(UIV3VNAHomeActivity.this);
                            dialog.setTitleText("");
                            TextView messageView = dialog.messageView;
                            if (messageView != null) {
                                messageView.setText("Ngày Quý khách chọn không có chuyến bay hoặc đã hết chỗ. Vui lòng chọn ngày bay khác");
                            }
                            dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                            dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new NoOpClickListener15()));
                            dialog.showDialog();
                        }
                    } else {
                        if (resultSearch.getErrorCode() != null) {
                            String message = "";
                            // An error code missing from the message map falls back to the generic
                            // system-error string.
                            if (AppConstants.partnerResponseMessages.get(resultSearch.getErrorCode()) == null) {
                                message = getString(StringIds.text_alert_system_error);
                            } else {
                                message = AppConstants.partnerResponseMessages.get(resultSearch.getErrorCode());
                            }
                            final OneButtonDialog dialog = new OneButtonDialog(UIV3VNAHomeActivity.this);
                            dialog.setTitleText("");
                            dialog.setMessageText(message);
                            dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                            dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new NoOpClickListener()));
                            dialog.showDialog();
                        } else {
                            final OneButtonDialog dialog = new OneButtonDialog(UIV3VNAHomeActivity.this);
                            dialog.setTitleText("");
                            dialog.setMessageText(getString(StringIds.text_alert_system_error));
                            dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                            dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new NoOpClickListener17()));
                            dialog.showDialog();
                        }
                    }
                } catch (Exception e) {
                    final OneButtonDialog dialog = new OneButtonDialog(UIV3VNAHomeActivity.this);
                    dialog.setTitleText("");
                    dialog.setMessageText(getString(StringIds.text_alert_system_error));
                    dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new NoOpClickListener18()));
                    dialog.showDialog();
                }
            } else {
                final OneButtonDialog dialog = new OneButtonDialog(UIV3VNAHomeActivity.this);
                dialog.setTitleText("");
                dialog.setMessageText(getString(StringIds.text_alert_system_error));
                dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new NoOpClickListener19()));
                dialog.showDialog();
            }
        }
    }

    /**
     * Keeps two most-recent-first lists of at most three places each, stored as JSON: departures
     * and arrivals. For each list, any entry with the same code (ignoring case) is removed, the
     * new place goes to index 0, and the tail is cut. For example, [A, B, C] plus B gives [B, A,
     * C], and [A, B, C] plus D gives [D, A, B].
     */
    public final void saveRecentLocations() {
        // The TypeToken subclass gives Gson the full type ArrayList<VietnamAirlineLocation>, which
        // a plain class literal would lose to erasure.
        Type type = new LocationTypeToken().getType();
        Gson gson = new Gson();

        ArrayList<VietnamAirlineLocation> fromList = gson.fromJson(sessionManager.getVnaLocationFrom(), type);
        // No stored value, so Gson returned null and the list starts empty.
        if (fromList == null) fromList = new ArrayList<>();
        if (!fromList.isEmpty()) {
            int pos = -1;
            for (int i = 0; i < fromList.size(); i++) {
                if (fromList.get(i).getCode_location().equalsIgnoreCase(locationGo.getCode_location())) {
                    pos = i;
                    break;
                }
            }
            if (pos >= 0) {
                fromList.remove(pos);
            }
            fromList.add(0, locationGo);
            if (fromList.size() > 3) {
                // Clearing the subList removes index 3 onward in place.
                fromList.subList(3, fromList.size()).clear();
            }
        } else {
            fromList.add(locationGo);
        }

        ArrayList<VietnamAirlineLocation> toList = gson.fromJson(sessionManager.getVnaLocationTo(), type);
        if (toList == null) toList = new ArrayList<>();
        if (!toList.isEmpty()) {
            int pos = -1;
            for (int i = 0; i < toList.size(); i++) {
                if (toList.get(i).getCode_location().equalsIgnoreCase(locationBack.getCode_location())) {
                    pos = i;
                    break;
                }
            }
            if (pos >= 0) {
                toList.remove(pos);
            }
            toList.add(0, locationBack);
            if (toList.size() > 3) {
                toList.subList(3, toList.size()).clear();
            }
        } else {
            toList.add(locationBack);
        }

        // Both lists are written back on every call, even when their order did not change.
        sessionManager.setVnaLocationFrom(gson.toJson(fromList));
        sessionManager.setVnaLocationTo(gson.toJson(toList));


    }


    /**
     * Every shown caller sets locationClient before startLocationTask. latitude and longitude are
     * the coordinates detectCurrentLocation geocodes, and they start at 0.0.
     */
    public FusedLocationProviderClient locationClient;
    public double latitude;
    public double longitude;

    /**
     * Creates a new task on each call, because an AsyncTask instance can only be executed once.
     */
    public final void startLocationTask() {
        new LocationTask().execute();
    }

    /**
     * Shows a loader, then checks the providers in the background. If one is enabled, it asks the
     * fused client for the last known location, with LocationSuccessListener receiving this task.
     * Otherwise it geocodes the current coordinates directly and dismisses the loader.
     * onPostExecute adds nothing to the base behaviour.
     */
    public class LocationTask extends AsyncTask<Void, Void, Void> {

        /**
         * Exposes the outer activity to the listener that is handed this task.
         */
        public final UIV3VNAHomeActivity homeActivity = UIV3VNAHomeActivity.this;

        public LoadingDialog loader;

        public LocationTask() {
            loader = new LoadingDialog(UIV3VNAHomeActivity.this);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loader.showLoading();

        }

        @Override
        protected Void doInBackground(Void... params) {


            if (isLocationEnabled(UIV3VNAHomeActivity.this)) {
                locationClient.getLastLocation().addOnSuccessListener(new LocationSuccessListener(this));

            } else {
                detectCurrentLocation();
                loader.dismissLoading();
            }


            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

        }

    }

    /**
     * Reverse-geocodes latitude and longitude to one address and splits its first line on commas.
     * The fourth part becomes the city and the third part the country. The city is then matched
     * against each depart location's name up to the first comma, ignoring case. For example, a
     * line "W, X, Y, Z" gives city "Z", which matches a location named "Z, ...".
     */
    public void detectCurrentLocation() {
        Geocoder geocoder;

        List<Address> addresses = null;
        geocoder = new Geocoder(this, Locale.getDefault());
        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String cityName = "";
        String countryName = "";
        String address = "";
        try {
            // A null or empty address list, or a line with fewer than four parts, throws here. The
            // empty catch then leaves the strings as they were set above.
            address = addresses.get(0).getAddressLine(0);
            cityName = address.split(",")[3].trim();
            countryName = address.split(",")[2].trim();
            String stateName = address.split(",")[1].trim();
            String street = address.split(",")[0].trim();
        } catch (Exception e) {

        }
        if (cityName == null || cityName.isEmpty()) {
            cityName = "";
        }
        // Guards against a config that was never parsed. As in onRequestPermissionsResult, the
        // break only leaves the inner loop.
        if (airlineConfig != null && airlineConfig.getDepart()!=null && airlineConfig.getDepart().size() > 0) {
            for (int i = 0; i < airlineConfig.getDepart().size(); i++) {
                for (int j = 0; j < airlineConfig.getDepart().get(i).getLocation().size(); j++) {
                    if (airlineConfig.getDepart().get(i).getLocation().get(j).getName_location().split(",")[0]
                            .equalsIgnoreCase(cityName)) {
                        Log.e("get_default-location", cityName);
                        locationGo = airlineConfig.getDepart().get(i).getLocation().get(j);
                        placeFromView.setLocation(locationGo);
                        break;
                    }
                }
            }
        }

        Log.d("adress", address);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Enabled only with at least one adult, both places set, and goTime above 0 plus backTime
     * above 0 in round-trip mode. For example, a fresh round trip with backTime 0 stays disabled
     * until a return day is chosen or the mode is switched to one-way.
     */
    public final void updateNextButton() {
        boolean enable = false;
        if (adultCount > 0 && locationBack != null && locationGo != null && (roundTrip ? (backTime > 0 && goTime > 0) : goTime > 0)) {
            enable = true;
        }
        nextButton.updateState(enable, enable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                locationGo = (VietnamAirlineLocation) result.getSerializableExtra("data");
                placeFromView.setLocation(locationGo);
                placeFromView.getTvAddress().setTextColor(getResources().getColor(ColorResources.neural_900));
            } else if (requestCode == 101) {
                locationBack = (VietnamAirlineLocation) result.getSerializableExtra("data");
                placeToView.setLocation(locationBack);
                placeToView.getTvAddress().setTextColor(getResources().getColor(ColorResources.neural_900));
            } else if (requestCode == 102) {
                roundTrip = result.getBooleanExtra("IS_ROUNDTRIP", false);
                searchData.setOneWay(!roundTrip);
                goTime = result.getLongExtra("GO_TIME", 0);
                backTime = result.getLongExtra("BACK_TIME", 0);
                // In one-way mode the return row is hidden, only the going day is redrawn, and
                // arrivalTime keeps its previous value.
                if(!roundTrip) {
                    roundTripIcon.setImageResource(DrawableResources.ic_history_uncheck);
                    dayBackLayout.setVisibility(View.GONE);
                    SimpleDateFormat inputDateTimeFormat = new SimpleDateFormat("dd/MM/yyyy");
                    SimpleDateFormat outputDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00");
                    Date goDate = new Date(goTime);
                    String goTimeText = WalletUtils.getDayNameTitle(WalletUtils.getDayOfWeek(WalletUtils.toTimestamp(goDate))) + ", " + inputDateTimeFormat.format(goDate);
                    timeStartText.setText(goTimeText);
                    departureTime = outputDateTimeFormat.format(goDate);
                }
                else
                {
                    roundTripIcon.setImageResource(DrawableResources.ic_vna_checked);
                    dayBackLayout.setVisibility(View.VISIBLE);
                    SimpleDateFormat inputDateTimeFormat = new SimpleDateFormat("dd/MM/yyyy");
                    Date goDate = new Date(goTime);
                    String goTimeText = WalletUtils.getDayNameTitle(WalletUtils.getDayOfWeek(WalletUtils.toTimestamp(goDate))) + ", " + inputDateTimeFormat.format(goDate);
                    timeStartText.setText(goTimeText);
                    Date backDate = new Date(backTime);
                    String backTimeText = WalletUtils.getDayNameTitle(WalletUtils.getDayOfWeek(WalletUtils.toTimestamp(backDate))) + ", " + inputDateTimeFormat.format(backDate);
                    timeBackText.setText(backTimeText);
                    timeBackText.setTextColor(getResources().getColor(ColorResources.neural_900));
                    SimpleDateFormat outputDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00");
                    departureTime = outputDateTimeFormat.format(goDate);
                    // format receives the long backTime, which DateFormat treats as epoch
                    // milliseconds. The result is the same as formatting backDate.
                    arrivalTime = outputDateTimeFormat.format(backTime);
                }
            }
            updateNextButton();
        }
    }
}
