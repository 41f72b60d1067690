/*
 * Lets the user pick one train station from the shared catalogue in AppConstants.stations and
 * hands it back to the caller as an activity result. onCreate reads the caller's "type", title and
 * current station, then copies the catalogue into a local list. It binds that list to a
 * StationListAdapter that also receives the current station. The search box filters the adapter as
 * the text changes, and a tap returns the chosen station with the caller's "type" unchanged.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Station;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetSearch;

import java.util.ArrayList;
import java.util.List;

import app.daterange.picker.StationListAdapter;

import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util2.AppConstants;

public class BookingTrainSearchStationActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    public ListView listView;
    public StationListAdapter adapter;
    public WinsetSearch searchBox;
    public List<Station> stations;
    public CustomTextView titleView;
    public String type;
    public Station selectedStation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_choose_train_destination);
        listView = findViewById(ViewIds.listView);

        searchBox = findViewById(ViewIds.custom_search);
        searchBox.setHintText("Tìm kiếm");
        searchBox.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling; filtering
                // already happens on every keystroke below.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // adapter stays null when the catalogue was empty at creation, so typing then
                // filters nothing; the query is trimmed, so "  Ha " filters as "Ha".
                if (adapter != null) {
                    adapter.getFilter();
                    adapter.getFilter().filter(newText.trim());
                }

                return false;
            }
        });

        ImageView buttonBack = findViewById(ViewIds.ivBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleView = findViewById(ViewIds.tvTitle);
        if (getIntent() != null) {
            type = getIntent().getExtras().getString("type");
            titleView.setText(getIntent().getStringExtra("search_tittle"));
            selectedStation = (Station) getIntent().getExtras().getSerializable("STATION");
        }

        // With no catalogue the screen keeps no adapter and no click listener, so it shows an
        // empty list and nothing can be returned.
        if (AppConstants.stations == null || AppConstants.stations.size() <= 0) {
            return;
        }

        // The local copy means the ticket screen clearing and refilling AppConstants.stations
        // later does not change the list this adapter was built on.
        stations = new ArrayList<>();
        for (Station station : AppConstants.stations) {
            stations.add(station);
        }

        adapter = new StationListAdapter(stations, this, selectedStation);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition asks the adapter for the row at the tapped position, so the result is
        // whatever the adapter currently shows there.
        Station item = (Station) listView.getItemAtPosition(position);
        Intent returnIntent = new Intent();
        returnIntent.putExtra("station", item);
        // Echoing "type" back lets BookingTrainTicketActivity.onActivityResult decide whether the
        // answer sets the start or the end station.
        returnIntent.putExtra("type", type);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
}
