/*
 * Lists ended events in a vertical RecyclerView and opens a detail screen when one is tapped.
 * initView sets the header and builds the adapter. It then subscribes to the view model's loading
 * flag and type-3 event results, and finally calls loadEvents. onResume repeats the adapter build
 * and the load each time the fragment resumes. Results come back only through the observer: status
 * 1 fills the adapter, statuses -1, -2 and -4 each post a fixed IntHolder code on the default
 * EventBus, and -999 goes to AppUtils.handleError with a listener that wraps this fragment.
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
import com.briveren.tnvn.ui.activity.event.ChiTietCuocThiDaKetThucActivity;
import com.briveren.tnvn.ui.activity.event.ChiTietCuocThiKhongNopBaiThi;
import com.briveren.tnvn.ui.activity.event.EventActivity;

import org.greenrobot.eventbus.EventBus;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;

import app.event.EventAdapter;
import app.shared.core.base.BaseFragment;
import app.shared.core.listener.OnEventItemClickListener;
import app.ui.handlers.EndEventCountdownListener;
import app.viewmodel.EventViewModel2;
import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.dialog.IntHolder;

/**
 * The fragment is its own item click listener for the adapter, so taps on rows arrive in
 * onItemClickEvent below.
 */
public class EndEventFragment extends BaseFragment implements OnEventItemClickListener {

    /**
     * Set by EndEventFragment_ViewBinding. While it is null, setupRecyclerView builds no adapter.
     */
    public RecyclerView mRecyclerview;

    public EventViewModel2 eventViewModel;
    public EventAdapter eventAdapter;
    /**
     * Recreated on every setupRecyclerView call and given to the adapter as its starting list.
     * Later loads replace eventAdapter.events with other lists rather than changing this one.
     */
    public ArrayList<EventModel> eventList;
    /**
     * Kept so that the previous drag listener can be removed before a new one is added.
     */
    private RecyclerView.OnItemTouchListener dragTouchListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_event;
    }

    @Override
    public void initView() {

        ((EventActivity) requireActivity()).setHeaderName(getString(R.string.home_header_event));

        DisplayMetrics metrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The adapter must exist before loadEvents runs below, because loadEvents writes
        // eventAdapter.events. It is only created when mRecyclerview is bound.
        setupRecyclerView();

        eventViewModel = new ViewModelProvider(this).get(EventViewModel2.class);
        eventViewModel.getLoading().observe(this, isLoading -> {
            if (isLoading)
                showProgressDialog();
            else
                hideProgressDialog();
        });

        // Status 1 with a non-empty list replaces the adapter's list. A null or empty list leaves
        // the empty list that loadEvents set, so the screen stays blank. Any status not matched
        // here is ignored.
        eventViewModel.getEventsType3().observe(this, eventRP -> {
            if (eventRP.getStatus() == -1) {
                EventBus.getDefault().post(new IntHolder(105));
            } else if (eventRP.getStatus() == 1) {
                if (eventRP.getData() != null && eventRP.getData().size() > 0) {
                    eventAdapter.events = eventRP.getData();
                    eventAdapter.notifyDataSetChanged();
                }
            } else if (eventRP.getStatus() == -2) {
                EventBus.getDefault().post(new IntHolder(103));
            } else if (eventRP.getStatus() == -4) {
                EventBus.getDefault().post(new IntHolder(108));
            } else if (eventRP.getStatus() == -999)
                AppUtils.handleError(new EndEventCountdownListener(this));
        });

        loadEvents();
    }

    /**
     * Builds a fresh list, adapter and layout manager on every call. A call from onResume
     * therefore drops the rows the old adapter held until loadEvents refills it.
     */
    public final void setupRecyclerView() {

        eventList = new ArrayList<>();

        if (mRecyclerview != null) {
            eventAdapter = new EventAdapter(getContext(), eventList, 3);
            eventAdapter.listener = this;

            mRecyclerview.setAdapter(eventAdapter);
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            mRecyclerview.setLayoutManager(manager);
            mRecyclerview.setNestedScrollingEnabled(false);
            // keep item touches away from the children while the list is being dragged
            if (dragTouchListener != null)
                mRecyclerview.removeOnItemTouchListener(dragTouchListener);
            // Intercepts only while the scroll state is DRAGGING. In every other state it returns
            // false, and touches reach the items as usual.
            dragTouchListener = new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
                    return recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING;
                }
            };
            mRecyclerview.addOnItemTouchListener(dragTouchListener);
        }

    }

    /**
     * Clears the adapter first so old rows do not stay on screen while the request runs. In test
     * mode it shows ten default EventModel objects at once and makes no request. Otherwise it
     * starts the type-3 request, and the rows arrive later through the observer set up in
     * initView. The request is skipped while eventViewModel is still null.
     */
    public void loadEvents() {
        eventAdapter.events = new ArrayList<>();
        eventAdapter.notifyDataSetChanged();

        if (AppSession.isTestMode) {
            ArrayList<EventModel> models = new ArrayList<>();
            models.add(new EventModel());
            models.add(new EventModel());
            models.add(new EventModel());
            models.add(new EventModel());
            models.add(new EventModel());
            models.add(new EventModel());
            models.add(new EventModel());
            models.add(new EventModel());
            models.add(new EventModel());
            models.add(new EventModel());
            eventAdapter.events = models;
            eventAdapter.notifyDataSetChanged();
        } else {
            if (eventViewModel != null)
                eventViewModel.loadEventsType3();
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * Re-runs the full load, which clears the current rows first.
     */
    @Override
    public void reloadData() {
        loadEvents();
    }

    /**
     * Event type "0" opens ChiTietCuocThiDaKetThucActivity. Any other type, null included, opens
     * ChiTietCuocThiKhongNopBaiThi. The tapped model is passed under the KEY_EVENT_MODEL extra,
     * the same key HappenEventFragment uses.
     */
    @Override
    public void onItemClickEvent(EventModel eventModel) {
        Intent intent = null;

        if (eventModel.getEventType() != null && eventModel.getEventType().equals("0")){
            intent = new Intent(getContext(), ChiTietCuocThiDaKetThucActivity.class);
        } else {
            intent = new Intent(getContext(), ChiTietCuocThiKhongNopBaiThi.class);
        }

        intent.putExtra("KEY_EVENT_MODEL", eventModel);
        startActivity(intent);
    }

    /**
     * Left empty: this list does nothing on load-more, home item or submission callbacks.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onItemClickHome(ContentItemHome contentHome) {

    }

    @Override
    public void onSubmissionClick(SubmissionModel submissionModel) {

    }

    @Override
    public void onSubmissionVote(SubmissionModel submissionModel) {

    }

    @Override
    public void onSubmissionShare(SubmissionModel submissionModel) {

    }

    /**
     * Returns the rootView field rather than the value the super call returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    /**
     * Rebuilds the adapter and reloads on every resume, so the list is fetched again each time the
     * fragment comes back to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        setupRecyclerView();
        loadEvents();
        Log.d("abcde", "EndEventFragment -- onResume");
    }
}
