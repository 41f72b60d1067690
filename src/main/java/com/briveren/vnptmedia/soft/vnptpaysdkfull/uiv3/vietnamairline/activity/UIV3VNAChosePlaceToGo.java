/*
 * Drives a Vietnam Airlines flight-search screen where the user picks travel dates, start and end
 * airports, and counts of adults, children and toddlers. onCreate wires the panels and reads a
 * service version number from the stored service config. onResume uses that number and the cached
 * version, once per instance, to decide whether VientNamAirlineConfigTask fetches a fresh airline
 * config, which it then caches in AppPreferences together with the version. Date rows open a
 * picker that writes back through setDateText, place rows start an address screen whose answer
 * returns through onActivityResult, and the three person panels call onPersonChanged, which keeps
 * the passenger limits consistent across all three.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import app.core.notify.store.AppPreferences;
import lib.picker.date.dialog.DatePickerDialog2;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VientNamAirlineNewConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineLocation;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineVersion;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3ChosePersonPanel;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3ChosePlaceToGoPanel;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3VNATabSelector;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.common.dialog.loading.LoadingDialog;
import p.o.c.w.JsonUtils;
import app.json.JsonParser;

/**
 * Serves as the listener for the tab selector and for all three person panels, so their events
 * arrive in onTabSelected and onPersonChanged.
 */
public class UIV3VNAChosePlaceToGo extends BaseActivity implements UIV3VNATabSelector.OnTabSelectListener, UIV3ChosePersonPanel.ChosePersonListener {

    public RelativeLayout dateContainer1;
    public RelativeLayout dateContainer2;
    public UIV3TextView dateText1;
    public UIV3TextView dateText2;
    public UIV3ChosePersonPanel personAdultPanel;
    public UIV3ChosePersonPanel personChildPanel;
    public UIV3ChosePersonPanel personToddlerPanel;
    public UIV3ChosePlaceToGoPanel placeToGoPanel;
    public AppPreferences preferences;
    public VientNamAirlineNewConfig vnaConfig;
    /**
     * Holds -1 until onCreate finds a matching service with a non-empty config; -1 makes onResume
     * always start a fetch.
     */
    public int versionCode;
    /**
     * Set on the first onResume, so coming back from the address screen or another resume does not
     * fetch the config again.
     */
    public boolean configRequested = false;

    public VietnamAirlineLocation startLocation;
    public VietnamAirlineLocation endLocation;
    /**
     * Replaced on every showDatePicker call; the button listeners read this field, so they act on
     * the dialog created most recently.
     */
    public DatePickerDialog2 datePickerDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag makes the system draw dark status bar icons over the light
        // layout.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(LayoutRes.uiv3_chose_place_to_go_activity);
        preferences = new AppPreferences(this);
        UIV3NavigationBar navigationBar = findViewById(ViewIds.navigation);
        navigationBar.setTittle("Mua Vé Máy Bay Vietnam Airlines");

        UIV3VNATabSelector vnaTabSelector = findViewById(ViewIds.tabseclector);
        vnaTabSelector.setVnaTabSelect(this);

        personAdultPanel = findViewById(ViewIds.chose_person_1);
        personChildPanel = findViewById(ViewIds.chose_person_2);
        personToddlerPanel = findViewById(ViewIds.chose_person_3);
        // Each panel is told its type so the shared listener can tell which panel fired; all three
        // report to this activity.
        personAdultPanel.setTypeOfCustomer(UIV3ChosePersonPanel.PersonType.PERSON);
        personChildPanel.setTypeOfCustomer(UIV3ChosePersonPanel.PersonType.CHILDREN);
        personToddlerPanel.setTypeOfCustomer(UIV3ChosePersonPanel.PersonType.TODDER);
        personAdultPanel.setChosePersonClick(this);
        personChildPanel.setChosePersonClick(this);
        personToddlerPanel.setChosePersonClick(this);
        UIV3Button button = findViewById(ViewIds.button_continue);
        button.updateState(false, false);

        dateContainer1 = findViewById(ViewIds.date_container);
        dateContainer2 = findViewById(ViewIds.date_container2);
        dateText1 = findViewById(ViewIds.text_date_content1);
        dateText2 = findViewById(ViewIds.text_date_content2);
        dateContainer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Target 1 writes the chosen date into dateText1 and target 2 into dateText2, via
                // setDateText.
                openDatePicker(UIV3VNAChosePlaceToGo.this, 1);
            }
        });

        dateContainer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDatePicker(UIV3VNAChosePlaceToGo.this, 2);
            }
        });

        placeToGoPanel = findViewById(ViewIds.chose_place_to_go_panel);
        placeToGoPanel.setStartClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UIV3VNAChosePlaceToGo.this, UIV3VNAChooseAddressActivity.class);
                // IS_GO tells the address screen which end is being chosen, and request codes 100
                // and 101 let onActivityResult store the answer as start or end.
                intent.putExtra("IS_GO", true);
                startActivityForResult(intent, 100);
            }
        });
        placeToGoPanel.setEndClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UIV3VNAChosePlaceToGo.this, UIV3VNAChooseAddressActivity.class);
                intent.putExtra("IS_GO", false);
                startActivityForResult(intent, 101);
            }
        });
        // -1 stays if the stored config is missing, fails to parse or has no matching service,
        // because every exception below is swallowed.
        versionCode = -1;
        try {
            ConfigServiceResponse configServiceResponse = new JsonParser().fromJson(preferences.getConfigService(), ConfigServiceResponse.class);
            List<ServiceGroup> listServiceGroup = configServiceResponse.getListServiceGroup();
            for (ServiceGroup group :
                    listServiceGroup) {
                if (group.getListService() != null && group.getListService().size() > 0) {
                    for (ServiceConfig serviceConfig : group.getListService()
                            ) {
                        // Matching ignores case; a null service code throws, is caught below, and
                        // leaves versionCode as it was at that moment.
                        if (serviceConfig.getServiceCode().equalsIgnoreCase("VE_VIETNAM_AIRLINES")) {
                            String config = serviceConfig.getConfig();
                            if (!TextUtils.isEmpty(config)) {
                                VietnamAirlineVersion versionConfig = new JsonParser().fromJson(config, VietnamAirlineVersion.class);
                                versionCode = versionConfig.getVersion();
                                // The break ends only this group's inner loop, so later groups are
                                // still scanned and a later match overwrites versionCode.
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public final void showDatePicker(final int target) {
        final Calendar calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog2(this);
        Calendar maxDate = Calendar.getInstance();
        // The range runs from the present moment to 200 years ahead, so days before today cannot
        // be chosen.
        maxDate.add(Calendar.YEAR, 200);
        datePickerDialog.setDateRange(calendar.getTimeInMillis(), maxDate.getTimeInMillis());
        datePickerDialog.setPositiveText("Chọn");
        datePickerDialog.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = datePickerDialog.getCalendar();
                // The six-argument Calendar.set puts the picked day at 00:00:00 but leaves the
                // milliseconds field as getCalendar returned it.
                calendar.set(datePickerDialog.getYear(), datePickerDialog.getMonth(), datePickerDialog.getDay(), 0, 0, 0);
                setDateText(target, calendar.getTimeInMillis());
                datePickerDialog.dismiss();
            }
        });
        datePickerDialog.setNegativeText("Hủy bỏ");
        datePickerDialog.negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.dismiss();
            }
        });
        // The dialog always opens on today, whatever date was chosen before.
        datePickerDialog.setSelectedDate(calendar.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * These static helpers let the inner listener and task classes reach the activity's
     * preferences and picker through an explicit instance.
     */
    public static AppPreferences getPreferences(UIV3VNAChosePlaceToGo activity) {
        return activity.preferences;
    }

    public static void openDatePicker(UIV3VNAChosePlaceToGo activity, int target) {
        activity.showDatePicker(target);
    }

    /**
     * Times of zero or less are ignored. Index 1 fills the first date row, and every other index
     * fills the second, so openDatePicker's target 2 sets the return date.
     */
    public void setDateText(int index, long time) {
        if (time > 0) {
            try {
                if (index == 1) {
                    dateText1.setText(new SimpleDateFormat("dd/MM/yyyy").format(new Date(time)));
                } else {
                    dateText2.setText(new SimpleDateFormat("dd/MM/yyyy").format(new Date(time)));
                }
            } catch (Exception e) {
            }
        }
    }


    @Override
    public void onPersonChanged(boolean action, UIV3ChosePersonPanel.PersonType customerType) {
        if (customerType == UIV3ChosePersonPanel.PersonType.PERSON) {
            int newNumberOfPerson = personAdultPanel.getNumberPerson();
            if (action) {
                if (newNumberOfPerson < 9)
                    personAdultPanel.setNumberPerson(personAdultPanel.getNumberPerson() + 1);
            } else {
                if (newNumberOfPerson > 1) {
                    // Lowering adults can break the other limits, so toddlers are cut to the new
                    // adult count first and children then to 2*adults minus toddlers. For example,
                    // 3 adults, 3 toddlers and 3 children drop to 2 adults: toddlers become 2, the
                    // child cap is 4-2=2, so children become 2.
                    personAdultPanel.setNumberPerson(personAdultPanel.getNumberPerson() - 1);
                    int adults = personAdultPanel.getNumberPerson();
                    if (personToddlerPanel.getNumberPerson() > adults)
                        personToddlerPanel.setNumberPerson(adults);
                    if (personChildPanel.getNumberPerson() > (2 * adults) - personToddlerPanel.getNumberPerson())
                        personChildPanel.setNumberPerson((2 * adults) - personToddlerPanel.getNumberPerson());
                }
            }
        }
        // children and toddlers together stay below twice the number of adults
        if (customerType == UIV3ChosePersonPanel.PersonType.CHILDREN) {
            int newNumberOfPerson = personChildPanel.getNumberPerson();
            if (action) {
                // A child is added only while children stay below 2*adults minus toddlers. With 2
                // adults and 1 toddler the cap is 3, so children can rise from 2 to 3 but not
                // beyond.
                if (newNumberOfPerson < (2 * personAdultPanel.getNumberPerson()) - personToddlerPanel.getNumberPerson())
                    personChildPanel.setNumberPerson(personChildPanel.getNumberPerson() + 1);
            } else {
                if (newNumberOfPerson > 0)
                    personChildPanel.setNumberPerson(personChildPanel.getNumberPerson() - 1);
            }
        }
        // toddlers may also not outnumber the adults
        if (customerType == UIV3ChosePersonPanel.PersonType.TODDER) {
            if (action) {
                // Both limits must hold. With 2 adults and 3 children the first bound is 1, so
                // toddlers can go from 0 to 1 and then stop.
                if (personToddlerPanel.getNumberPerson() < (2 * personAdultPanel.getNumberPerson()) - personChildPanel.getNumberPerson() && personToddlerPanel.getNumberPerson() < personAdultPanel.getNumberPerson()) {
                    personToddlerPanel.setNumberPerson(personToddlerPanel.getNumberPerson() + 1);
                }
            } else {
                if (personToddlerPanel.getNumberPerson() > 0)
                    personToddlerPanel.setNumberPerson(personToddlerPanel.getNumberPerson() - 1);
            }
        }
    }

    @Override
    public void onTabSelected(int tab) {
        // Tab 1 hides the second date row, and any other tab value shows it again.
        if (tab == 1) {
            dateContainer2.setVisibility(View.GONE);
        } else {
            dateContainer2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK leave both locations unchanged. Both locations are passed
        // each time so the panel keeps showing the other one, which may still be null if it was
        // never chosen.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                startLocation = (VietnamAirlineLocation) data.getSerializableExtra("data");
                placeToGoPanel.showLocations(startLocation, endLocation);
            } else if (requestCode == 101) {
                endLocation = (VietnamAirlineLocation) data.getSerializableExtra("data");
                placeToGoPanel.showLocations(startLocation, endLocation);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!configRequested) {
            configRequested = true;
            // reload the config unless the stored one is at least as new as the service version
            boolean needShow = true;
            // The stored version is checked only when both the cached province JSON and the cached
            // version are present; otherwise needShow stays true and a fetch starts.
            if (!TextUtils.isEmpty(preferences.getKeyVnaMapProvince()) && !TextUtils.isEmpty(preferences.getKeyVNAVersion())) {
                String oldVersion = preferences.getKeyVNAVersion();
                int oldVersionNumber = 0;
                try {
                    oldVersionNumber = Integer.valueOf(oldVersion);
                    // With stored "5", a versionCode of 5 skips the fetch and 6 starts one. An
                    // unknown versionCode of -1 always fetches.
                    if (versionCode != -1 && oldVersionNumber >= versionCode) {
                        needShow = false;
                    }
                } catch (Exception e) {
                    // A stored version that is not a number also skips the fetch.
                    needShow = false;
                }
            }
            if (needShow) {
                if (!TextUtils.isEmpty(preferences.getKeyVnaMapProvince())) {
                    try {
                        VientNamAirlineNewConfig response = new JsonParser().fromJson(preferences.getKeyVnaMapProvince(), VientNamAirlineNewConfig.class);
                    } catch (Exception e) {
                    }
                }
                // The task captures versionCode as it stands now, and that is the version later
                // saved with the config.
                VientNamAirlineConfigTask config = new VientNamAirlineConfigTask(versionCode);
                config.execute(new String[0]);
            } else {
                try {
                    VientNamAirlineNewConfig response = new JsonParser().fromJson(preferences.getKeyVnaMapProvince(), VientNamAirlineNewConfig.class);
                } catch (Exception e) {
                }
            }
        }
    }


    /**
     * A raw AsyncTask: doInBackground returns Object, and onPostExecute casts it to String.
     */
    public class VientNamAirlineConfigTask extends AsyncTask {
        public int version;
        public LoadingDialog loadingDialog;

        public VientNamAirlineConfigTask(int version) {
            this.version = version;
            // Created when the task is constructed, shown in onPreExecute, and hidden in both
            // onCancelled and onPostExecute, so it closes whether the task finishes or is
            // cancelled.
            loadingDialog = new LoadingDialog(UIV3VNAChosePlaceToGo.this);
        }

        @Override
        public void onPreExecute() {
            if (loadingDialog != null) {
                loadingDialog.showLoading();
            }
        }

        @Override
        public void onCancelled() {
            if (loadingDialog != null) {
                loadingDialog.hideLoading();
            }
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // Runs off the main thread; the version is sent as its decimal text, so -1 becomes
            // "-1".
            return JsonUtils.requestVnaConfig(version + "");
        }

        @Override
        public void onPostExecute(Object result) {
            if (loadingDialog != null) {
                loadingDialog.hideLoading();
            }
            String configJson = (String) result;
            // An empty or null response leaves vnaConfig and the cached preferences unchanged.
            if (!TextUtils.isEmpty(configJson)) {
                try {
                    VientNamAirlineNewConfig response = JsonUtils.wrap(VientNamAirlineNewConfig.class)
                            .cast(new JsonParser().fromJson(configJson, (Type) VientNamAirlineNewConfig.class));
                    // Only error code "00" is accepted; a null error code throws and is logged in
                    // the catch below.
                    if (response != null && response.getErrorCode().equalsIgnoreCase("00")) {
                        vnaConfig = response;
                        // The raw JSON string is cached rather than the parsed object, so onResume
                        // can read and parse it again on a later visit.
                        getPreferences(UIV3VNAChosePlaceToGo.this).setKeyVnaMapProvince(configJson);
                        if (!TextUtils.isEmpty(version + "")) {
                            getPreferences(UIV3VNAChosePlaceToGo.this).setKeyVNAVersion(version + "");
                        }
                    }
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                }
            }
        }
    }
}
