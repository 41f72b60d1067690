/*
 * Shows upcoming events as a vertical list loaded through EventViewModel2 and opens a detail
 * screen when an event is tapped. loadData sets the header, builds the list, attaches observers
 * for the loading flag and the event response, then calls loadEvents; onResume runs
 * setupRecyclerView and loadEvents again. The adapter field is shared: setupRecyclerView replaces
 * it, and both loadEvents and the response observer write into whichever adapter is current.
 * loadEvents dereferences adapter, so setupRecyclerView must run first with mRecyclerview already
 * bound.
 */
package com.briveren.tnvn.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.ContentItemHome;
import com.briveren.tnvn.model.EventModel;
import com.briveren.tnvn.model.response.SubmissionModel;
import com.briveren.tnvn.ui.activity.event.ChiTietCuocThiKhongNopBaiThi;
import com.briveren.tnvn.ui.activity.event.ChiTietCuocThiSapDienRa1Activity;
import com.briveren.tnvn.ui.activity.event.EventActivity;

import app.event.EventAdapter;
import app.util.AppHelper;
import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.dialog.IntHolder;
import app.ui.base.BaseFragment2;
import app.ui.callback.HomeItemListener;
import app.ui.handlers.UpcomingEventLoader;
import app.viewmodel.EventViewModel2;

import org.greenrobot.eventbus.EventBus;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

public class UpcomingEventFragment extends BaseFragment2 implements HomeItemListener {
    public RecyclerView mRecyclerview;

    public int itemWidth;
    public EventViewModel2 viewModel;
    public EventAdapter adapter;
    public ArrayList<EventModel> eventList;
    /**
     * Returning true while the list is being dragged makes the RecyclerView consume the gesture,
     * so item views get no touch events until the drag ends.
     */
    private final RecyclerView.OnItemTouchListener dragTouchBlocker = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            return rv.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_event;
    }

    @Override
    public void onHidden() {

    }

    @Override
    public void loadData() {
        ((EventActivity) requireActivity()).setHeaderName(getString(R.string.home_header_event));
        DisplayMetrics displaymetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        // Width of the display minus 30 pixels, e.g. 1080 gives 1050 and an itemHeight of 1050 * 9
        // / 16 = 590 after integer division.
        itemWidth = displaymetrics.widthPixels - 30;
        int itemHeight = itemWidth * 9 / 16;

        setupRecyclerView();
        viewModel = new ViewModelProvider(this).get(EventViewModel2.class);
        // Observers are tied to the fragment's lifecycle, so the progress dialog is shown and
        // hidden from the view model's loading flag.
        viewModel.getLoading().observe(this, isLoading -> {
            if (isLoading) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });

        // Status codes other than 1 are reported to the rest of the app
        viewModel.getEventsType2().observe(this, response -> {
            if (response.getStatus() == -1) {
                AppHelper.sendSeatEvent(105, EventBus.getDefault());
            } else if (response.getStatus() == 1) {
                // A null or empty list leaves the adapter untouched, so after loadEvents has
                // cleared it the list stays empty.
                if (response.getData() != null && response.getData().size() > 0) {
                    // Copied into a new ArrayList before it is handed to the adapter.
                    ArrayList<EventModel> list = new ArrayList<>(response.getData());
                    adapter.events = list;
                    adapter.notifyDataSetChanged();
                }
            } else if (response.getStatus() == -2) {
                EventBus.getDefault().post(new IntHolder(103));
            } else if (response.getStatus() == -4) {
                EventBus.getDefault().post(new IntHolder(108));
            } else if (response.getStatus() == -999) {
                // The login request gets an UpcomingEventLoader built with this fragment.
                AppUtils.requestLogin(new UpcomingEventLoader(this));
            }
        });

        loadEvents();
    }

    public final void setupRecyclerView() {
        // A fresh list on every call, so the new adapter never shares its list with an earlier
        // one.
        eventList = new ArrayList<>();

        if (mRecyclerview != null) {
            adapter = new EventAdapter(getContext(), eventList, 2);
            adapter.listener = this;
            mRecyclerview.setAdapter(adapter);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(
                    getContext(),
                    LinearLayoutManager.VERTICAL,
                    false
            );
            mRecyclerview.setLayoutManager(layoutManager);
            mRecyclerview.setNestedScrollingEnabled(false);
            // Keeps touches from reaching the items while the list is being dragged
            mRecyclerview.removeOnItemTouchListener(dragTouchBlocker);
            // Removing first keeps a single registration, because onResume calls this method again
            // on the same RecyclerView.
            mRecyclerview.addOnItemTouchListener(dragTouchBlocker);
        }
    }

    public void loadEvents() {
        // Stale events are cleared before any reload, so old rows do not stay visible while the
        // request runs.
        adapter.events = new ArrayList<>();
        adapter.notifyDataSetChanged();
        // With DEBUG_TEST set, ten default-constructed EventModel objects are shown and the view
        // model is not called.
        if(AppSession.DEBUG_TEST) {
            List<EventModel> data = new ArrayList<>();
            data.add(new EventModel());
            data.add(new EventModel());
            data.add(new EventModel());
            data.add(new EventModel());
            data.add(new EventModel());
            data.add(new EventModel());
            data.add(new EventModel());
            data.add(new EventModel());
            data.add(new EventModel());
            data.add(new EventModel());
            adapter.events = data;
            adapter.notifyDataSetChanged();
        }
        else if (viewModel != null) viewModel.loadEventsType2();
    }

    @Override
    public void onRefresh() {
        loadEvents();
    }

    @Override
    public void onHomeItemClick(ContentItemHome item) {

    }

    @Override
    public void onEventClick(EventModel eventModel) {
        Log.d("abcde", "onItemClickEvent --sap dien ra");
        Intent intent;
        // Only the exact type "0" opens ChiTietCuocThiSapDienRa1Activity; a null or any other type
        // opens ChiTietCuocThiKhongNopBaiThi.
        if (eventModel.getEventType() != null && eventModel.getEventType().equals("0")) {
            intent = new Intent(getContext(), ChiTietCuocThiSapDienRa1Activity.class);
            // Set before putExtra, so the flag is part of the model sent in the intent.
            eventModel.setOpenFromHome("0");
        } else {
            intent = new Intent(getContext(), ChiTietCuocThiKhongNopBaiThi.class);
        }
        intent.putExtra("KEY_EVENT_MODEL", eventModel);
        startActivity(intent);
    }

    @Override
    public void onSubmissionClick(SubmissionModel model) {

    }

    @Override
    public void onSubmissionMenuClick(SubmissionModel model) {

    }

    @Override
    public void onSubmissionLongClick(SubmissionModel model) {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The value from super is ignored; the inherited refreshLayout is returned as the
        // fragment's root view.
        return refreshLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume rebuilds the adapter with an empty list and fetches the events again.
        setupRecyclerView();
        loadEvents();
        Log.d("abcde", "UpcomingEventFragment -- onResume");
    }
}
