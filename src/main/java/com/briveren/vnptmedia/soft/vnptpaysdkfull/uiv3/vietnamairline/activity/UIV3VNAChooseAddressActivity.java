/*
 * Lets the user pick a departure or arrival location and returns it to the calling activity.
 * onCreate reads the IS_GO flag, which sets the title and chooses which saved recent list is
 * loaded from the session as JSON. It then builds area groups from the config stored in shared
 * preferences, leaving out the location passed in as already selected. Tapping a recent or listed
 * location puts it under "data" with RESULT_OK and finishes. Typing or clearing the search box
 * calls filterLocations, which marks each area expanded when any of its locations matches and
 * refreshes the adapter.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import android.content.Context;
import com.google.gson.Gson;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VientNamAirlineNewConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirLineConfigData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineArea;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineLocation;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.vna.ui.address.AreaGroupAdapter;
import app.vna.ui.address.LocationAdapter;
import app.flight.ticket.widget.DividerItemDecoration;
import app.session.SessionManager2;
import app.util2.AppUtils;
import app.util.AppHelper;


import app.res2.ViewIds;
import app.res2.LayoutRes;

public class UIV3VNAChooseAddressActivity extends BaseActivity {

    /**
     * True when choosing the departure place (IS_GO extra, default false); it picks the title and
     * whether the saved "from" or "to" recent list is read.
     */
    public boolean isGo;
    /**
     * Assigned in onCreate only when the stored config has depart areas; filterLocations uses its
     * areas, filterText and expandedStates.
     */
    public AreaGroupAdapter departAdapter;
    public RecyclerView recentRecyclerView;
    public View recentLayout;
    public UIV3EditText searchEditText;
    public RecyclerView listRecyclerView;
    /**
     * Location passed in as JSON under location_go; when non-null, the location with its code is
     * dropped from the area list in onCreate.
     */
    public VietnamAirlineLocation selectedLocation;
    public ImageView clearButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_vna_choose_address);

        isGo = getIntent().getBooleanExtra("IS_GO", false);

        searchEditText = findViewById(ViewIds.edit_text);
        clearButton = findViewById(ViewIds.image_clear);
        UIV3NavigationBar navigationBar = (UIV3NavigationBar) findViewById(ViewIds.nbTitle);
        UIV3TextView textRecentSearch = findViewById(ViewIds.text_recent_search);

        navigationBar.setTittle(isGo ? "Chọn Nơi Đi" : "Chọn Nơi Đến");

        String goLocationJson = getIntent().getStringExtra("location_go");
        // Read in both modes, not only for arrival; a null result simply skips the removal loop
        // below.
        selectedLocation = (VietnamAirlineLocation) AppHelper.fromJson(goLocationJson, VietnamAirlineLocation.class);
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recentLayout = findViewById(ViewIds.llRecent);
        // setText("") also fires the text watcher below, which shows the recent block, hides the
        // clear button and filters again.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchEditText.setText("");
                filterLocations(UIV3VNAChooseAddressActivity.this, "");
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                View recentLayout = UIV3VNAChooseAddressActivity.this.recentLayout;
                // Non-empty text hides recent searches and shows the clear button; empty text
                // reverses this. INVISIBLE keeps the button's space in the layout, unlike GONE.
                if (s.length() > 0) {
                    recentLayout.setVisibility(View.GONE);
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    recentLayout.setVisibility(View.VISIBLE);
                    clearButton.setVisibility(View.INVISIBLE);
                }
                // Filtering runs on every keystroke, so typing "ha" filters once after "h" and
                // again after "ha".
                filterLocations(UIV3VNAChooseAddressActivity.this, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        searchEditText.setHint("Nhập tên thành phố hoặc sân bay");

        recentRecyclerView = findViewById(ViewIds.rvListRecent);
        SessionManager2 sessionManager2 = SessionManager2.getInstance(this);
        // The subclass keeps the element type for Gson; a raw ArrayList type would give map
        // objects instead of VietnamAirlineLocation elements.
        Type type = new LocationListType().getType();
        ArrayList<VietnamAirlineLocation> recentAreaList = null;
        // Gson returns null for null or empty JSON, which the check below treats the same as an
        // empty list.
        if (isGo){
            recentAreaList = new Gson().fromJson(sessionManager2.getVnaLocationFrom(), type);
        }else {
            recentAreaList = new Gson().fromJson(sessionManager2.getVnaLocationTo(), type);
        }
        // The recent block is shown only when at least one saved location parses; otherwise it is
        // hidden.
        if (recentAreaList != null && !recentAreaList.isEmpty()) {
            recentLayout.setVisibility(View.VISIBLE);
            RecentLayoutManager listLayoutManager = new RecentLayoutManager(this);
            recentRecyclerView.setLayoutManager(listLayoutManager);
            // A tapped recent location is returned under "data" with RESULT_OK, the same way as a
            // tapped item in the main list.
            LocationAdapter areaAdapter = new LocationAdapter(this, null, recentAreaList, new LocationAdapter.OnLocationSelectedListener() {
                @Override
                public void onLocationSelected(VietnamAirlineArea area, VietnamAirlineLocation location) {
                    Intent intent = new Intent();
                    intent.putExtra("data", location);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
            recentRecyclerView.addItemDecoration(new DividerItemDecoration(this));
            recentRecyclerView.setAdapter(areaAdapter);
        } else {
            recentLayout.setVisibility(View.GONE);
        }

        listRecyclerView = findViewById(ViewIds.rvList);
        ListLayoutManager listLayoutManager = new ListLayoutManager(this);
        listRecyclerView.setLayoutManager(listLayoutManager);
        listRecyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        // The stored config's data field is parsed a second time to get
        // the depart areas.
        SharedPreferences sharedPreferences = getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        VientNamAirlineNewConfig vnaConfig = (VientNamAirlineNewConfig) AppHelper.fromJson(sharedPreferences.getString("keyVnaMapProvince", ""), VientNamAirlineNewConfig.class);

        // A null vnaConfig short-circuits to null instead of calling getData() on it.
        VietNamAirLineConfigData configData = vnaConfig == null ? null : new Gson().fromJson(vnaConfig.getData(), VietNamAirLineConfigData.class);

        // Without depart areas no adapter is created and departAdapter stays null. filterLocations
        // reads departAdapter and does nothing while it is null.
        if (configData != null && configData.getDepart() != null) {
            ArrayList<VietnamAirlineArea> areaList = configData.getDepart();

            // Leave out the location that was already chosen as departure
            if (selectedLocation != null) {
                // Each area loses at most one location, the first whose code matches. The break
                // right after remove(j) stops the scan, so the index shift caused by the removal
                // never skips an element. Example: codes HAN, SGN with selected code "han" removes
                // HAN and leaves SGN.
                for (int i = 0; i < areaList.size(); i++) {
                    VietnamAirlineArea airlineArea = areaList.get(i);
                    for(int j = 0; j < airlineArea.getLocation().size(); j ++ ) {
                        VietnamAirlineLocation location = airlineArea.getLocation().get(j);

                        // Codes compare case-insensitively, so "han" and "HAN" count as the same
                        // location.
                        if (location.getCode_location().equalsIgnoreCase(selectedLocation.getCode_location())) {
                            airlineArea.getLocation().remove(j);
                            break;
                        }
                    }
                }
            }


            // Each tapped location in any area group is returned to the caller under "data" and
            // the screen closes.
            departAdapter = new AreaGroupAdapter(this, areaList, new LocationAdapter.OnLocationSelectedListener() {
                @Override
                public void onLocationSelected(VietnamAirlineArea area, VietnamAirlineLocation location) {
                    Intent intent = new Intent();
                    intent.putExtra("data", location);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
            listRecyclerView.addItemDecoration(new DividerItemDecoration(this));
            listRecyclerView.setAdapter(departAdapter);
        }

    }

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    /**
     * Leaves the adapter's area list untouched; only filterText and the per-position expanded
     * flags change. Both sides pass through AppUtils.normalize and are lowercased, then a location
     * matches when its name or code contains the text. Example: text "Han" against code "HAN"
     * gives "han" contains "han", so that area is expanded. Empty text is contained in every
     * string, so every area with at least one location expands and empty areas collapse.
     */
    public static void filterLocations(UIV3VNAChooseAddressActivity activity, String text) {

        AreaGroupAdapter areaGroupAdapter = activity.departAdapter;
        if (areaGroupAdapter == null) {
            return;
        }
        // filterText is stored on the adapter before the refresh below, so rows bound after it see
        // the current query.
        areaGroupAdapter.filterText = text;
            for (int i = 0; i < areaGroupAdapter.areas.size(); i++) {
                boolean hasMatch = false;
                for (VietnamAirlineLocation location : areaGroupAdapter.areas.get(i).getLocation()) {
                    if (AppUtils.normalize(location.getName_location()).toLowerCase().contains(AppUtils.normalize(text).toLowerCase())
                            || AppUtils.normalize(location.getCode_location()).toLowerCase().contains(AppUtils.normalize(text).toLowerCase())) {
                        hasMatch = true;
                        break;
                    }
                }
                // Keys are positions in areas; a non-matching area is stored as false, so
                // expansions from an earlier query are reset on each call.
                areaGroupAdapter.expandedStates.put(i, hasMatch);
            }
            // A full refresh redraws every group because any number of expanded flags may have
            // changed.
            areaGroupAdapter.notifyDataSetChanged();
    }
}
