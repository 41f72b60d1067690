/*
 * Detail screen for an ended contest. It reads an EventModel from "KEY_EVENT_MODEL", shows its
 * title, 16:9 header image and HTML description, and lists ranked submissions through
 * RankingAdapter2. The public view fields are assigned from outside, in
 * ChiTietCuocThiDaKetThucActivity_ViewBinding. Since onCreate uses all of them except
 * recycleViewBXH without checks, they must be set before it reaches them. onCreate attaches
 * observers to EventViewModel2 and then requests submissions; results replace the list on page 0
 * and are appended on later pages. Two tabs switch between the ranking and description panels
 * through showTab, which listener classes reach via switchTab.
 */
package com.briveren.tnvn.ui.activity.event;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.EventModel;
import com.briveren.tnvn.model.response.SubmissionModel;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.RequestBuilder;
import app.event.RankingAdapter2;
import app.ui.base.CoreActivity;
import app.ui.callback.SubmissionListener;
import app.ui.listener.event.ContestEndedBackListener;
import app.ui.listener.event.ContestEndedRulesListener;
import app.ui.listener.event.ContestEndedScrollListener;
import app.ui.listener.event.ContestEndedTab1ClickListener;
import app.ui.listener.event.ContestEndedTab1Listener;
import app.ui.listener.event.ContestEndedTab2ClickListener;
import app.ui.listener.event.ContestEndedTab2Listener;
import app.ui.listener.event.DraggingInterceptListener;
import app.ui.listener.event.EndedEventCallback;
import app.viewmodel.EventViewModel2;
import app.dialog.IntHolder;
import app.dialog.AppUtils;
import app.util.AppHelper;
import org.greenrobot.eventbus.EventBus;

public class ChiTietCuocThiDaKetThucActivity extends CoreActivity implements SubmissionListener {
    /**
     * Mirrors the last value from the view model's loading LiveData; only that observer writes it.
     */
    public boolean isOnline = false;

    // view
    public RelativeLayout rltBack;

    public TextView tvHeader;

    public ImageView imgAvartar;

    public RelativeLayout rltImage;

    public RelativeLayout layoutBXH;

    public RelativeLayout layoutDieuLe;

    public RecyclerView recycleViewBXH;

    public WebView webViewDesciption;

    public RelativeLayout rltBXH;

    public TextView tvBXHUnSelect;

    public RelativeLayout rltDieuLe;

    public TextView tvDieuLeUnSelect;

    public RelativeLayout rltShare;

    public NestedScrollView scrollView;

    //Khai báo biến toàn cục
    public EventModel event;
    public RankingAdapter2 adapter;
    public List<SubmissionModel> submissions;
    public EventViewModel2 viewModel;
    /**
     * Pixel sizes derived from the display width in onCreate; only screenWidth and
     * screenImageHeight size views in this class.
     */
    public int screenWidth, screenImageHeight, halfScreenWidth, mediumImageWidth, smallImageWidth;

    /**
     * Khởi tạo màn hình
     *
     * @param savedInstanceState trạng thái trước đó của màn hình
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra leaves event null, and the first event.getTitle() call below throws.
        event = (EventModel) getIntent().getSerializableExtra("KEY_EVENT_MODEL");
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        // Integer 16:9 height, e.g. width 1080 gives 9720 / 16 = 607; halfScreenWidth is then 540
        // - 40 = 500.
        screenImageHeight = (screenWidth * 9) / 16;
        halfScreenWidth = (screenWidth / 2) - 40;
        mediumImageWidth = AppHelper.computeRatioSum(halfScreenWidth, 2, 3, screenWidth, -200, 2);
        smallImageWidth = AppHelper.computeRatioSum(mediumImageWidth, 9, 16, screenWidth, -250, 2);
        int imageHeight = (smallImageWidth * 9) / 16;
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        submissions = new ArrayList<>();
        // The adapter starts on the empty submissions list and its listener is this activity, so
        // row callbacks arrive in onSubmissionSelected, onSubmissionDelete and onSubmissionShare.
        if (recycleViewBXH != null) {
            adapter = new RankingAdapter2(this, submissions, 3);
            adapter.listener = this;
            recycleViewBXH.setAdapter(adapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recycleViewBXH.setLayoutManager(linearLayoutManager);
            // With nested scrolling off, the list moves as part of the outer NestedScrollView
            // instead of scrolling by itself.
            recycleViewBXH.setNestedScrollingEnabled(false);
            recycleViewBXH.addOnItemTouchListener(new DraggingInterceptListener(this));

        }

        viewModel = new ViewModelProvider(this).get(EventViewModel2.class);
        // The page is set to 0 before anything loads, so the first result replaces the adapter
        // items rather than appending.
        viewModel.setPage(0);

        // true calls logoutSession and false calls clearCache; either way the value is kept in
        // isOnline.
        viewModel.getLoading().observe(this, online -> {
            isOnline = online;
            if (online) {
               this.logoutSession();
            } else {
                this.clearCache();
            }
        });

        viewModel.getSubmissionsByPage().observe(this, submissions1 -> {
            // Status -1 posts seat event 105 and stops; 1 carries data; -2 and -4 post IntHolder
            // 103 and 108 on the default EventBus; -999 goes to AppUtils.handleError with
            // EndedEventCallback; other statuses do nothing.
            if (submissions1.getStatus() == -1) {
                AppHelper.sendSeatEvent(105, EventBus.getDefault());
                return;
            }
            if (submissions1.getStatus() == 1) {

                List<SubmissionModel> list = submissions1.data;
                if (list != null) {
                    Log.d("abcde", AppHelper.newBuilderFromString("loadDataListRankSubmission : ").append(list.size()).toString());
                    // Later pages append through addItems; page 0 swaps the items field and
                    // redraws everything. A null data list is skipped in both cases.
                    if (viewModel.getPage() > 0) {
                        this.adapter.addItems(list);
                    } else {
                        RankingAdapter2 currentAdapter = this.adapter;
                        currentAdapter.items = list;
                        currentAdapter.notifyDataSetChanged();
                    }
                }
            } else if (submissions1.getStatus() == -2) {
                EventBus.getDefault().post(new IntHolder(103));
            } else if (submissions1.getStatus() == -4) {
                EventBus.getDefault().post(new IntHolder(108));
            } else if (submissions1.getStatus() == -999) {
                AppUtils.handleError(new EndedEventCallback(this));
            }
        });


        rltBack.setOnClickListener(new ContestEndedBackListener(this));

        // showTab keeps exactly one view of each pair visible, rltBXH or tvBXHUnSelect and
        // rltDieuLe or tvDieuLeUnSelect, so both views of a pair get a listener for the same tab.
        tvBXHUnSelect.setOnClickListener(new ContestEndedTab1Listener(this));
        rltBXH.setOnClickListener(new ContestEndedTab1ClickListener(this));

        tvDieuLeUnSelect.setOnClickListener(new ContestEndedTab2Listener(this));
        rltDieuLe.setOnClickListener(new ContestEndedTab2ClickListener(this));

        rltShare.setOnClickListener(new ContestEndedRulesListener(this));

        // The image container and the image both take the full width and the 16:9 height computed
        // above.
        rltImage.getLayoutParams().width = screenWidth;
        rltImage.getLayoutParams().height = screenImageHeight;

        imgAvartar.getLayoutParams().width = screenWidth;
        imgAvartar.getLayoutParams().height = screenImageHeight;

        if (event.getTitle() != null) {
            tvHeader.setText(event.getTitle());
        }

        // A null icon is replaced by this default before the load call.
        String imageUrl = "";

        if (event.getImageIcon() != null) {
            imageUrl = event.getImageIcon();
        }

        ImageView imgView = imgAvartar;
        // The object returned by AppHelper.loadImageWithPlaceholder is cast to Glide's
        // RequestBuilder and aimed at the same image view by into.
        if (imgView != null) {
            ((RequestBuilder<?>) AppHelper.loadImageWithPlaceholder(imgView, imageUrl, R.drawable.circle_blue)).into(imgAvartar);
        }

        scrollView.setOnScrollChangeListener(new ContestEndedScrollListener(this));


        if (event.getDescription() != null) {
            // A null base URL gives the description HTML no base for resolving relative links; it
            // is read as UTF-8 text/html.
            webViewDesciption.loadDataWithBaseURL(null, event.getDescription(), "text/html", "UTF-8", null);
        }

        // Submissions are requested only after both observers are attached; the ranking tab is
        // then selected.
        viewModel.loadSubmissionsByPage(event);
        showTab(1);
    }

    /**
     * Static entry point that the tab listener classes use to change tabs on a given activity.
     */
    public static void switchTab(ChiTietCuocThiDaKetThucActivity activity, int index) {
        activity.showTab(index);
    }

    /**
     * Trả về layout của màn hình
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_cuoc_thi_ket_thuc;
    }

    @Override
    public void onSubmissionSelected(SubmissionModel item) {
        // The submission and event go to SubmissionDetailActivity under lower-case keys, unlike
        // the upper-case key this screen reads.
        Intent intent = new Intent(this, SubmissionDetailActivity.class);
        intent.putExtra("key_submission_model", item);
        intent.putExtra("key_event_model", event);
        this.startActivity(intent);
    }

    /**
     * Delete and share callbacks from the adapter have no effect on this screen.
     */
    @Override
    public void onSubmissionDelete(SubmissionModel item) {

    }

    @Override
    public void onSubmissionShare(SubmissionModel item) {

    }

    /**
     * Index 1 shows the ranking panel and its selected header; any other value shows the
     * description panel.
     */
    public final void showTab(int index) {
        if (index == 1) {
            this.rltBXH.setVisibility(View.VISIBLE);
            this.tvBXHUnSelect.setVisibility(View.GONE);
            this.rltDieuLe.setVisibility(View.GONE);
            this.tvDieuLeUnSelect.setVisibility(View.VISIBLE);

            this.layoutBXH.setVisibility(View.VISIBLE);
            this.layoutDieuLe.setVisibility(View.GONE);
        } else {
            this.rltBXH.setVisibility(View.GONE);
            this.tvBXHUnSelect.setVisibility(View.VISIBLE);
            this.rltDieuLe.setVisibility(View.VISIBLE);
            this.tvDieuLeUnSelect.setVisibility(View.GONE);

            this.layoutBXH.setVisibility(View.GONE);
            this.layoutDieuLe.setVisibility(View.VISIBLE);
        }
    }
}
