/*
 * Shows flight destinations as a sectioned list with a pinned header, filters it as the user
 * types, and returns the tapped destination to the caller. onCreate gets the sections from
 * FlightServiceCommon and hands that same list to the adapter. Each change to the search text goes
 * to the adapter's filter. The "type" extra read from the launching intent goes back unchanged in
 * the result, next to the chosen object.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SearchView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bus.BusSectionListView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.FlightServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlightDestination;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetSearch;

import java.util.List;

import app.flight.FlightDestinationAdapter;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class BookingFlightSearchDestinationActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Each pair couples a String with its destinations; the adapter is built on this exact list
     * instance.
     */
    public List<Pair<String, List<SearchFlightDestination>>> destinations;
    public BusSectionListView listView;
    public FlightDestinationAdapter adapter;
    public WinsetSearch searchView;
    /**
     * Stays null when there is no launching intent, and is then returned as null in the result.
     */
    public String type;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.booking_flight_search_destination_activity);
        findViewById(ViewIds.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        destinations = FlightServiceCommon.getListFlightDestination();
        listView = (BusSectionListView) findViewById(ViewIds.listView);
        adapter = new FlightDestinationAdapter(destinations,this);
        listView.setAdapter(adapter);
        // Inflated with listView as the parent but not attached to it, so the view only picks up
        // layout params before the list takes it as its pinned header.
        View emptyView = LayoutInflater.from(this).inflate(LayoutRes.item_list_flight_destination_header, listView, false);
        listView.setPinnedHeaderView(emptyView);
        listView.setOnItemClickListener(this);
        searchView = (WinsetSearch) findViewById(ViewIds.custom_search);
        searchView.setHintText("Tìm kiếm");
        searchView.getTextView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke reruns the adapter filter with the full current text; returning
                // false leaves the SearchView's own handling in place.
                BookingFlightSearchDestinationActivity.this.adapter.getFilter().filter(newText);
                return false;
            }
        });

        if (getIntent() != null) {
            type = getIntent().getExtras().getString("type");
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, final int position, long idx) {
            // The cast requires every clickable row to hold a SearchFlightDestination.
            SearchFlightDestination object = (SearchFlightDestination) listView.getItemAtPosition(position);
            Intent data = new Intent();
            // putExtra only accepts this object because SearchFlightDestination must be
            // Serializable or Parcelable.
            data.putExtra("destinationObject", object);
            data.putExtra("type", type);
            // RESULT_OK with finish() delivers the intent to the caller's onActivityResult.
            setResult(RESULT_OK, data);
            finish();
    }
}
