/*
 * Builds four multi-select filter lists for bus search results and returns the user's selections
 * when back is tapped. onCreate copies the routes from AppConstants.searchRouteData and collects
 * the distinct company names, departure names, arrival names and first-schedule vehicle types. It
 * binds each value list to a RouteFilterAdapter together with its matching selection list. The
 * four selection lists go back under fixed Intent keys with RESULT_OK. onDestroy clears the shared
 * search data.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import app.route.adapter.RouteFilterAdapter;
import app.common.log.WalletUtils;
import app.util2.AppConstants;
import app.util.AppHelper;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.vexere.Schedule;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.vexere.SearchRouteData;

import java.util.ArrayList;
import java.util.List;

import app.common.dialog.loading.LoadingDialog;

public class BookingBusFilterActivity extends BaseActivity {
    public List<String> brands;
    public List<String> departures;
    public List<String> arrivals;
    public List<String> busTypes;
    public ListView brandListView;
    public ListView departureListView;
    public ListView arrivalListView;
    public ListView busTypeListView;
    public ArrayList<String> selectedBrands;
    public ArrayList<String> selectedDepartures;
    public ArrayList<String> selectedArrivals;
    public ArrayList<String> selectedBusTypes;
    /**
     * Static, so it is shared by all instances of this activity. Each onCreate replaces it with a
     * fresh copy of the shared search data.
     */
    public static List<SearchRouteData> routes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.booking_bus_filter_fragment);
        new LoadingDialog(this);
        ImageView ivBack = (ImageView)findViewById(ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            // Back is the only exit that sets a result. The selection lists are put in the Intent
            // at that moment, so they return whatever they hold then.
            @Override
            public void onClick(View view) {
                Intent i = new Intent();
                i.putExtra("brandSelected", selectedBrands);
                i.putExtra("departSelected", selectedDepartures);
                i.putExtra("arrivalSelected", selectedArrivals);
                i.putExtra("busTypeSelected", selectedBusTypes);
                setResult(RESULT_OK, i);
                finish();
            }
        });

        // Copying into a new list keeps the routes here even after onDestroy sets
        // AppConstants.searchRouteData to null.
        routes = new ArrayList<>();
        if (AppConstants.searchRouteData != null){
            routes.addAll(AppConstants.searchRouteData);
        }
        brands = new ArrayList<>();
        departures = new ArrayList<>();
        arrivals = new ArrayList<>();
        busTypes = new ArrayList<>();
        selectedBrands = new ArrayList<>();
        selectedDepartures = new ArrayList<>();
        selectedArrivals = new ArrayList<>();
        selectedBusTypes = new ArrayList<>();
        if (routes != null) {
            RouteFilterAdapter departureAdapter = null;
            RouteFilterAdapter arrivalAdapter = null;
            RouteFilterAdapter brandAdapter = null;
            RouteFilterAdapter busTypeAdapter = null;
            // Each value list keeps first-seen order with no duplicates. For example, routes from
            // companies X, Y, X give brands [X, Y].
            for (SearchRouteData row : routes) {
                if (!brands.contains(row.getCompany().getName())) {
                    brands.add(row.getCompany().getName());
                }
                if (!departures.contains(row.getRoute().getFrom().getName())) {
                    departures.add(row.getRoute().getFrom().getName());
                }
                if (!arrivals.contains(row.getRoute().getTo().getName())) {
                    arrivals.add(row.getRoute().getTo().getName());
                }
                // Only the schedule at index 0 of each route is read, so a vehicle type that
                // appears only in later schedules is not offered.
                if (!busTypes.contains(((Schedule) AppHelper.getScheduleAt(row, 0)).getVehicleType())) {
                    busTypes.add(((Schedule) AppHelper.getScheduleAt(row, 0)).getVehicleType());
                }
            }
            brandListView = (ListView)(findViewById(ViewIds.brandListView));
            // Each adapter gets a value list and the selection list that the back button returns,
            // so the pairing must stay matched. For example, brands goes with selectedBrands.
            brandAdapter = new RouteFilterAdapter(BookingBusFilterActivity.this, brands, selectedBrands);
            brandListView.setAdapter(brandAdapter);

            departureListView = (ListView)(findViewById(ViewIds.departureListView));
            departureAdapter = new RouteFilterAdapter(BookingBusFilterActivity.this, departures, selectedDepartures);
            departureListView.setAdapter(departureAdapter);

            arrivalListView = (ListView)(findViewById(ViewIds.arrivalListView));
            arrivalAdapter = new RouteFilterAdapter(BookingBusFilterActivity.this, arrivals, selectedArrivals);
            arrivalListView.setAdapter(arrivalAdapter);

            busTypeListView = (ListView)(findViewById(ViewIds.busTypeListView));
            busTypeAdapter = new RouteFilterAdapter(BookingBusFilterActivity.this, busTypes, selectedBusTypes);
            busTypeListView.setAdapter(busTypeAdapter);
            // Runs after every adapter is set, since the height is computed from the list's
            // attached adapter.
            WalletUtils.setListViewHeight(brandListView);
            WalletUtils.setListViewHeight(departureListView);
            WalletUtils.setListViewHeight(arrivalListView);
            WalletUtils.setListViewHeight(busTypeListView);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared search results whenever this screen is destroyed. Opening the filter
        // again needs fresh data in AppConstants.searchRouteData, or its lists come out empty.
        AppConstants.searchRouteData = null;
    }
}
