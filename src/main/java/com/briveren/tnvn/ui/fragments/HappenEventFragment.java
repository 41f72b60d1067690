/*
 * Lists ongoing events in a vertical RecyclerView and decides which screen opens when one is
 * tapped. initView builds the adapter and subscribes to three streams: loading, home-event results
 * and submission-check results. It then calls loadEvents, and onResume rebuilds the adapter and
 * reloads. For a tapped type "0" event, the choice compares server time with the submit and vote
 * times. During the submit period, a signed-in user's tap only starts a submission check. The
 * check observer opens the screen later, using selectedEvent, which the tap stores. Every screen
 * opened receives the event under KEY_EVENT_MODEL.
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
import com.briveren.tnvn.ui.activity.event.CuocThiDangDienRa1Activity;
import com.briveren.tnvn.ui.activity.event.CuocThiDangDienRa2Activity;
import com.briveren.tnvn.ui.activity.event.EventActivity;

import org.greenrobot.eventbus.EventBus;

import androidx.lifecycle.ViewModelProvider;

import java.text.ParseException;
import java.util.ArrayList;

import app.event.EventAdapter;
import app.shared.core.base.BaseFragment;
import app.shared.core.listener.OnEventItemClickListener;
import app.ui.handlers.HappenEventLoader;
import app.ui.handlers.HappenEventJoin;
import app.viewmodel.EventViewModel2;
import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.dialog.IntHolder;

public class HappenEventFragment extends BaseFragment implements OnEventItemClickListener{
    public RecyclerView mRecyclerview;

    public EventViewModel2 eventViewModel;
    /**
     * Written by onItemClickEvent just before a submission check and read by the check observer
     * when the answer arrives. It must therefore be set before loadProfileSubmission is called.
     */
    public EventModel selectedEvent;
    public EventAdapter eventAdapter;
    public ArrayList<EventModel> eventList;
    /**
     * Kept so that the previous drag listener can be removed before setupRecyclerView adds a new
     * one.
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

        setupRecyclerView();

        eventViewModel = new ViewModelProvider(this).get(EventViewModel2.class);
        eventViewModel.getLoading().observe(this, isLoading -> {
            if (isLoading)
                showProgressDialog();
            else
                hideProgressDialog();
        });

        // Type-1 results arrive here. Status 1 with a non-empty list replaces the adapter's list,
        // while a null or empty list leaves the empty list set by loadEvents. Unmatched statuses
        // are ignored.
        eventViewModel.getHomeEvents().observe(this, eventRP -> {
            if (eventRP.getStatus() == -1) {
                EventBus.getDefault().post(new IntHolder(105));
            } else if (eventRP.getStatus() == 1) {
                if (eventRP.getData() != null && eventRP.getData().size() > 0) {
                    eventAdapter.events = eventRP.getData();
                    eventAdapter.notifyDataSetChanged();
                }
            } else if (eventRP.getStatus() == -2) {
                EventBus.getDefault().post(new IntHolder(103));
            } else if (eventRP.getStatus() == -4)
                EventBus.getDefault().post(new IntHolder(108));
            else if (eventRP.getStatus() == -999)
                AppUtils.handleError(new HappenEventLoader(this));
        });

        // Handles the answer to the check started in onItemClickEvent, and every branch opens
        // CuocThiDangDienRa1Activity. With status 1, a null model or a model status of -1 or 2
        // sets statusSubmit to "0". A model status of 0 or 1 sets it to "2", and any other model
        // status opens nothing. Status 309 also opens with "0" but leaves openFromHome unchanged,
        // while the status-1 openings set it to "0".
        eventViewModel.getProfileSubmission().observe(this, responseCheckSubmit -> {
            if (responseCheckSubmit.getStatus() == -1) {
                EventBus.getDefault().post(new IntHolder(105));
            } else if (responseCheckSubmit.getStatus() == 1) {
                if (responseCheckSubmit.getModel() != null){
                    if (responseCheckSubmit.getModel().getStatus() == -1) {
                        //chưa nộp là mới
                        Intent intent = new Intent(getContext(), CuocThiDangDienRa1Activity.class);
                        selectedEvent.setStatusSubmit("0");//chưa nộp
                        intent.putExtra("KEY_EVENT_MODEL", selectedEvent);
                        selectedEvent.setOpenFromHome("0");
                        startActivity(intent);
                    }else if (responseCheckSubmit.getModel().getStatus() == 2){
                        Intent intent = new Intent(getContext(), CuocThiDangDienRa1Activity.class);
                        selectedEvent.setStatusSubmit("0"); //chưa nộp là mới
                        intent.putExtra("KEY_EVENT_MODEL", selectedEvent);
                        selectedEvent.setOpenFromHome("0");
                        startActivity(intent);
                    } else if (responseCheckSubmit.getModel().getStatus() == 0){
                        Intent intent = new Intent(getContext(), CuocThiDangDienRa1Activity.class);
                        selectedEvent.setStatusSubmit("2");//đã nộp
                        intent.putExtra("KEY_EVENT_MODEL", selectedEvent);
                        selectedEvent.setOpenFromHome("0");
                        startActivity(intent);
                    } else if (responseCheckSubmit.getModel().getStatus() == 1) {
                        Intent intent = new Intent(getContext(), CuocThiDangDienRa1Activity.class);
                        selectedEvent.setStatusSubmit("2");//đã nộp
                        selectedEvent.setOpenFromHome("0");
                        intent.putExtra("KEY_EVENT_MODEL", selectedEvent);
                        startActivity(intent);
                    }
                }else {
                    //chưa nộp là mới
                    Intent intent = new Intent(getContext(), CuocThiDangDienRa1Activity.class);
                    selectedEvent.setStatusSubmit("0");//chưa nộp là mới
                    intent.putExtra("KEY_EVENT_MODEL", selectedEvent);
                    selectedEvent.setOpenFromHome("0");
                    startActivity(intent);
                }

            }else if (responseCheckSubmit.getStatus() == 309) {
                Intent intent = new Intent(getContext(), CuocThiDangDienRa1Activity.class);
                selectedEvent.setStatusSubmit("0");//luon la them moi
                intent.putExtra("KEY_EVENT_MODEL", selectedEvent);
                startActivity(intent);
            } else if (responseCheckSubmit.getStatus() == -2) {
                EventBus.getDefault().post(new IntHolder(103));
            } else if (responseCheckSubmit.getStatus() == -4) {
                EventBus.getDefault().post(new IntHolder(108));
            } else if (responseCheckSubmit.getStatus() == -999)
                AppUtils.handleError(new HappenEventJoin(this));
        });

        loadEvents();
    }

    /**
     * Same setup as the ended-event list except for the adapter's third argument. The old drag
     * listener is removed first, so repeated calls from onResume never stack listeners.
     */
    public final void setupRecyclerView() {

        eventList = new ArrayList<>();

        if (mRecyclerview != null) {
            eventAdapter = new EventAdapter(getContext(), eventList, 1);
            eventAdapter.listener = this;

            mRecyclerview.setAdapter(eventAdapter);
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            mRecyclerview.setLayoutManager(manager);
            mRecyclerview.setNestedScrollingEnabled(false);
            // keep item touches away from the children while the list is being dragged
            if (dragTouchListener != null)
                mRecyclerview.removeOnItemTouchListener(dragTouchListener);
            // Intercepts only while the scroll state is DRAGGING. Otherwise it returns false, so
            // touches reach the items.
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
     * Clears the rows first. In test mode it then shows ten default EventModel objects at once.
     * Otherwise it starts the type-1 request, whose answer arrives through the getHomeEvents
     * observer. The request is skipped while the view model is null.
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
                eventViewModel.loadEventsType1();
        }
    }


    /**
     * Re-runs the full load, which empties the list before new rows arrive.
     */
    @Override
    public void reloadData() {
       loadEvents();
    }

    @Override
    public void onItemClickHome(ContentItemHome contentHome) {

    }

    /**
     * Only type "0" events go through the time checks. Any other type, null included, opens
     * ChiTietCuocThiKhongNopBaiThi.
     */
    @Override
    public void onItemClickEvent(EventModel eventModel) {
        Log.d("abcde", "onItemClickEvent --dang dien ra");
        Intent intent = null;
        if (eventModel.getEventType() != null && eventModel.getEventType().equals("0")){
            // Each time starts at 0 and stays 0 when its field is null or fails to parse. A parse
            // failure is only printed.
            long milliSecondsCurrent = 0;
            //đang đến thời gian kết thúc nộp.
            //Dang trong giai đoạn chinh sửa lại bài thi hoặc đã đến ngày vote
            if (eventModel.getSystemTime() != null){
                try {
                    milliSecondsCurrent = AppUtils.parseDateToMillis(eventModel.getSystemTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            long milliSecondsStartSubmit = 0;
            if (eventModel.getSubmitStartTime() != null){
                try {
                    milliSecondsStartSubmit = AppUtils.parseDateToMillis(eventModel.getSubmitStartTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            long milliSecondsEndSubmit = 0;
            if (eventModel.getSubmitEndTime() != null){
                try {
                    milliSecondsEndSubmit = AppUtils.parseDateToMillis(eventModel.getSubmitEndTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            long milliSecondsStartVote = 0;
            if (eventModel.getVotingStartTime() != null){
                try {
                    milliSecondsStartVote = AppUtils.parseDateToMillis(eventModel.getVotingStartTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Example with submit start 50, submit end 80 and vote start 120. At current 100 the
            // first branch runs with statusSubmit "1". At 130 CuocThiDangDienRa2Activity opens. At
            // 70 the submit branch runs, and at 40 the upcoming screen opens. At exactly 120
            // neither of the first two tests passes, so the submit branch is taken. If nothing
            // parses, all values are 0 and 0 >= 0 picks the submit branch. If only current parses,
            // the vote branch wins.
            Log.d("abcde", "milliSecondsCurrent: " + milliSecondsCurrent +
                    " --milliSecondsEndSubmit: " + milliSecondsEndSubmit +
                    " --milliSecondsStartVote: " + milliSecondsStartVote);
            //Nếu hiện tại > ngày kết thúc nộp và hiện tại < ngày bắt đầu vote
            //= dang chinh sua
            if (milliSecondsCurrent > milliSecondsEndSubmit && milliSecondsCurrent < milliSecondsStartVote){
                intent = new Intent(getContext(), CuocThiDangDienRa1Activity.class);
                eventModel.setStatusSubmit("1");
                eventModel.setOpenFromHome("0");
            } else if (milliSecondsCurrent > milliSecondsStartVote) { //ngay hien tai > ngay vote
                //Vao chi tiet dang ket thuc
                intent = new Intent(getContext(), CuocThiDangDienRa2Activity.class);
            } else if (milliSecondsCurrent >= milliSecondsStartSubmit){ //cuoc thi dang dien ra
                // Keeps the tapped event for the submission-check observer, which reads it when
                // the answer comes back.
                this.selectedEvent = eventModel;
                // a signed-in user first has the submission checked; the result is handled by the check observer
                if (AppSession.loginToken.length() > 0) {
                    // The return skips the intent code below, so this tap itself starts no
                    // activity. The user name is taken from AppSession.currentUser.
                    eventViewModel.loadProfileSubmission(selectedEvent.getId(), AppSession.currentUser.getUserName());
                    return;
                }
                // Reached only when loginToken is empty, so no check is made.
                intent = new Intent(getContext(), CuocThiDangDienRa1Activity.class);
                eventModel.setStatusSubmit("0"); //chưa nộp thi luôn là ở trường hợp mới
                eventModel.setOpenFromHome("0");

            } else {
                //CHưa bắt đầu nộp
                intent = new Intent(getContext(), ChiTietCuocThiSapDienRa1Activity.class);
                eventModel.setOpenFromHome("0");
            }
        } else {
            //Cuộc thi không nộp bài dự thi
            intent = new Intent(getContext(), ChiTietCuocThiKhongNopBaiThi.class);
        }

        // Every path that reaches here has set intent, because the submit-period check returned
        // earlier.
        intent.putExtra("KEY_EVENT_MODEL", eventModel);
        startActivity(intent);
    }

    /**
     * Left empty: this list does nothing on submission, load-more or home item callbacks.
     */
    @Override
    public void onSubmissionClick(SubmissionModel submissionModel) {

    }

    @Override
    public void onSubmissionVote(SubmissionModel submissionModel) {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void initListener() {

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
     * fragment returns to the front.
     */
    @Override
    public void onResume() {
        super.onResume();

        setupRecyclerView();
        loadEvents();
    }

    @Override
    public void onSubmissionShare(SubmissionModel submissionModel) {

    }
}
