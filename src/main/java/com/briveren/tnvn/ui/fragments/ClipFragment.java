/*
 * Shows two clip sections. Each section has a large header card for its first clip and a two-row
 * horizontal grid for the clips after it. loadData sizes the views from the screen width and
 * creates both adapters over the hotClips and allClips lists. It then observes ClipViewModel: the
 * loading flag toggles the progress dialog, and each clip result either fills the sections or
 * hides them and reacts to an error status. fetchClips runs at the end of loadData and again from
 * onRefresh, and its result comes back through that same observer, while taps on grid items reach
 * onClipSelected.
 */
package com.briveren.tnvn.ui.fragments;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.feed.ClipContentAdapter;
import app.ui.base.BaseFragment2;
import app.ui.callback.ClipSelectListener;
import app.ui.handlers.ClipAllClickListener;
import app.ui.handlers.ClipItemClick;
import app.ui.handlers.ClipModelClickListener;
import app.ui.handlers.ClipRefreshCallback;
import app.ui.handlers.ClipTouchGuard;
import app.ui.handlers.ClipTouchInterceptor;
import app.ui.handlers.HotClipClickListener;
import app.viewmodel.ClipViewModel;
import app.dialog.AppUtils;
import app.dialog.IntHolder;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.ContentClipModel;
import com.briveren.tnvn.ui.activity.EntertainmentActivity;
import com.briveren.tnvn.utils.widgets.RoundRectCornerImageView;

import org.greenrobot.eventbus.EventBus;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;

import app.util.AppHelper;
import com.bumptech.glide.RequestBuilder;

public class ClipFragment extends BaseFragment2 implements ClipSelectListener {

    /**
     * Null until loadData runs; fetchClips checks for this, so a refresh that arrives earlier does
     * nothing.
     */
    public ClipViewModel clipViewModel;
    /**
     * Each adapter is created only when its RecyclerView is bound, and loadData sets this fragment
     * as its listener, so item taps come back to onClipSelected.
     */
    public ClipContentAdapter hotAdapter, allAdapter;

    /**
     * Hold each result's clips after the first one, which goes to the header card instead; both
     * lists are recreated empty in loadData and cleared before every refill.
     */
    public ArrayList<ContentClipModel> hotClips;
    public ArrayList<ContentClipModel> allClips;

    public RoundRectCornerImageView imgHeader1, imgHeader2;
    public TextView tvTitleList1, tvTitleList2;
    public TextView tvTitleHeader1, tvTitleHeader2;
    public TextView tvTime1, tvTime2,tvNumberView1,tvNumberView2;
    public RecyclerView mRecyclerview1, mRecyclerview2;
    /**
     * Pixel sizes derived in loadData from the screen width; itemWidth and itemHeight go to the
     * adapters, and contentWidth and headerHeight size the header images.
     */
    public int contentWidth, itemWidth, headerHeight, smallWidth, gridItemWidth, itemHeight;
    public int headerWidth;
    /**
     * lnLayout1 and lnLayout2 wrap whole sections and stay hidden unless their list has clips,
     * lnHeader1 and lnHeader2 are the tappable header cards, and the lnXemTatCa rows get their
     * click handlers at the end of loadData.
     */
    public LinearLayout lnXemTatCa1, lnXemTatCa2,lnLayout1,lnLayout2,lnHeader1,lnHeader2;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_entertainment_clip;
    }

    /**
     * Sizes the views from the screen width, wires both grids, and observes the loading and clip
     * results. fetchClips is called last because it does nothing until clipViewModel has been
     * created a few lines earlier.
     */
    @Override
    public void loadData() {
        ((EntertainmentActivity) requireActivity()).setHeaderName(getString(R.string.home_header_entertainment));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Example: a 1080 px wide screen gives contentWidth and headerWidth 1050, headerHeight
        // 1050*9/16 = 590 after integer division, gridItemWidth 1080/2 - 40 = 500 and smallWidth
        // (1080 - 250)/2 = 415.
        int screenWidth = displayMetrics.widthPixels;
        contentWidth = screenWidth - 30;
        headerWidth = contentWidth;
        int homeHeaderHeight = headerWidth * 2 / 5;
        headerHeight = contentWidth * 9 / 16;
        gridItemWidth = screenWidth / 2 - 40;
        // itemWidth comes from AppHelper.computeRatioSum, and itemHeight keeps a 16:9 ratio to it
        // for the grid cells.
        itemWidth = AppHelper.computeRatioSum(gridItemWidth, 2, 3, screenWidth, -140, 2);
        itemHeight = itemWidth * 9 / 16;
        smallWidth = (screenWidth - 250) / 2;
        int horizontalItemHeight = smallWidth * 9 / 16;
        // Two spans in a horizontal GridLayoutManager lay the items out in two rows that scroll
        // sideways.
        int listCount = 2;
        hotClips = new ArrayList<>();
        if (mRecyclerview1 != null) {
            hotAdapter = new ClipContentAdapter(getContext(), hotClips, itemWidth, itemHeight);
            hotAdapter.listener = this;
            mRecyclerview1.setAdapter(hotAdapter);
            mRecyclerview1.setLayoutManager(new GridLayoutManager(getActivity(), listCount, RecyclerView.HORIZONTAL, false));
            // With nested scrolling off, the sideways grid passes no scroll events to an enclosing
            // scrolling parent.
            mRecyclerview1.setNestedScrollingEnabled(false);
            mRecyclerview1.addOnItemTouchListener(new ClipTouchInterceptor(this));
        }
        allClips = new ArrayList<>();
        if (mRecyclerview2 != null) {
            allAdapter = new ClipContentAdapter(getContext(), allClips, itemWidth, itemHeight);
            allAdapter.listener = this;
            mRecyclerview2.setAdapter(allAdapter);
            mRecyclerview2.setLayoutManager(new GridLayoutManager(getActivity(), listCount, RecyclerView.HORIZONTAL, false));
            mRecyclerview2.setNestedScrollingEnabled(false);
            mRecyclerview2.addOnItemTouchListener(new ClipTouchGuard(this));
        }
        // Both sections start hidden and are shown only when a successful result brings clips for
        // them.
        lnLayout1.setVisibility(View.GONE);
        lnLayout2.setVisibility(View.GONE);
        clipViewModel = new ViewModelProvider(this).get(ClipViewModel.class);
        // The fragment is the lifecycle owner, so these callbacks run only while it is started and
        // are removed when it is destroyed.
        clipViewModel.getLoading().observe(this, isLoading -> {
            if (isLoading) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });
        clipViewModel.getClip().observe(this, mClipModelWrapper -> {
            // Status -1 only sends event 105 through AppHelper and leaves the sections as they
            // are.
            if (mClipModelWrapper.getStatus() == -1) {
                AppHelper.sendSeatEvent(105, EventBus.getDefault());
                return;
            }
            // Status 1 with data is the success path. Both sections are hidden first and each is
            // shown again only if its list is non-empty, so a list that comes back null keeps its
            // section hidden.
            if ((mClipModelWrapper.getStatus()) == 1 && mClipModelWrapper.data != null && mClipModelWrapper.getData() != null) {
                AppHelper.newBuilderFromString("listHome: ").append(mClipModelWrapper.getData()).toString();
                AppUtils.doNothing();
                lnLayout1.setVisibility(View.GONE);
                lnLayout2.setVisibility(View.GONE);
                if (mClipModelWrapper.getData().getDataClipHot() != null) {
                    ArrayList<ContentClipModel> resultHot = mClipModelWrapper.getData().getDataClipHot();
                    hotClips.clear();
                    tvTitleList1.setText(getString(R.string.popular_clip));
                    if (resultHot.size() > 0) {
                        lnLayout1.setVisibility(View.VISIBLE);
                        // The first clip fills the header card, with the no_info text for a
                        // missing name or author and "0" for a missing view count.
                        ContentClipModel firstVideo = resultHot.get(0);
                        if (firstVideo.getContent_name() != null) {
                            tvTitleHeader1.setText(firstVideo.getContent_name());
                        } else {
                            tvTitleHeader1.setText(getString(R.string.no_info));
                        }
                        if (firstVideo.getAuthor() != null) {
                            tvTime1.setText(firstVideo.getAuthor());
                        } else {
                            tvTime1.setText(getString(R.string.no_info));
                        }
                        if (firstVideo.getView_count() != null) {
                            tvNumberView1.setText(firstVideo.getView_count());
                        } else {
                            tvNumberView1.setText("0");
                        }
                        // A missing image URL is passed on as an empty string rather than null.
                        String imageUrl = "";
                        if (firstVideo.getImg() != null) {
                            imageUrl = firstVideo.getImg();
                        }
                        // The header image box is set to contentWidth by headerHeight, a 16:9
                        // shape, before its image is requested.
                        imgHeader1.getLayoutParams().height = headerHeight;
                        imgHeader1.getLayoutParams().width = contentWidth;
                        if (imgHeader1 != null) {
                            ((RequestBuilder<?>) AppHelper.loadImageWithPlaceholder(imgHeader1, imageUrl, R.drawable.bg_place_holder)).into(imgHeader1);
                        }
                        // The header click carries this first clip, which does not appear in the
                        // grid.
                        lnHeader1.setOnClickListener(new ClipItemClick(this,firstVideo));
                        // Example: seven hot clips give one header clip, six entries in hotClips
                        // after remove(0), and the first four of those in the adapter.
                        if (resultHot.size() > 0) {
                            resultHot.remove(0);
                            hotClips.addAll(resultHot);
                            // When hotClips holds four or fewer clips, limitToFour returns that
                            // same list object. The adapter then shares it, so the clear() on the
                            // next result also empties the adapter's contents until addAll refills
                            // them.
                            hotAdapter.contents = limitToFour(hotClips);
                            hotAdapter.notifyDataSetChanged();
                        }
                    } else {
                        lnLayout1.setVisibility(View.GONE);
                    }
                }
                // The second section repeats the same steps, but its header card uses
                // ClipModelClickListener.
                if (mClipModelWrapper.getData().getDataClipAll() != null) {
                    ArrayList<ContentClipModel> resultAll = mClipModelWrapper.getData().getDataClipAll();
                    allClips.clear();
                    tvTitleList2.setText(getString(R.string.all_clip));
                    if (resultAll.size() > 0) {
                        lnLayout2.setVisibility(View.VISIBLE);
                        ContentClipModel firstVideo = resultAll.get(0);
                        if (firstVideo.getContent_name() != null) {
                            tvTitleHeader2.setText(firstVideo.getContent_name());
                        } else {
                            tvTitleHeader2.setText(getString(R.string.no_info));
                        }
                        if (firstVideo.getAuthor() != null) {
                            tvTime2.setText(firstVideo.getAuthor());
                        } else {
                            tvTime2.setText(getString(R.string.no_info));
                        }
                        if (firstVideo.getView_count() != null) {
                            tvNumberView2.setText(firstVideo.getView_count());
                        } else {
                            tvNumberView2.setText("0");
                        }
                        String imageUrl = "";
                        if (firstVideo.getImg() != null) {
                            imageUrl = firstVideo.getImg();
                        }
                        imgHeader2.getLayoutParams().height = headerHeight;
                        imgHeader2.getLayoutParams().width = contentWidth;
                        if (imgHeader2 != null) {
                            ((RequestBuilder<?>) AppHelper.loadImageWithPlaceholder(imgHeader2, imageUrl, R.drawable.bg_place_holder)).into(imgHeader2);
                        }
                        lnHeader2.setOnClickListener(new ClipModelClickListener(this,firstVideo));
                        if (resultAll.size() > 0) {
                            resultAll.remove(0);
                            allClips.addAll(resultAll);
                            allAdapter.contents = limitToFour(allClips);
                            allAdapter.notifyDataSetChanged();
                        }
                    } else {
                        lnLayout2.setVisibility(View.GONE);
                    }
                }
            } else {
                // Status -2 posts IntHolder 103 and -4 posts IntHolder 108 on the default
                // EventBus, -999 asks for login with a ClipRefreshCallback on this fragment, and
                // any other status only hides both sections.
                if ((mClipModelWrapper.getStatus()) == -2) {
                    EventBus.getDefault().post(new IntHolder(103));
                } else if ((mClipModelWrapper.getStatus()) == -4) {
                    EventBus.getDefault().post(new IntHolder(108));
                } else if ((mClipModelWrapper.getStatus()) == -999) {
                    AppUtils.requestLogin(new ClipRefreshCallback(this));
                }
                lnLayout1.setVisibility(View.GONE);
                lnLayout2.setVisibility(View.GONE);
            }
        });
        // These handlers are set once per loadData, whatever the results turn out to be.
        lnXemTatCa1.setOnClickListener(new HotClipClickListener(this));
        lnXemTatCa2.setOnClickListener(new ClipAllClickListener(this));
        fetchClips();
    }


    public static ClipFragment newInstance() {
        return new ClipFragment();
    }


    /**
     * Caps a grid's list at four clips. A null list, or one of four or fewer, comes back as the
     * very same object, while a longer list is copied into a new list of its first four items and
     * the input is left unchanged.
     */
    public final ArrayList<ContentClipModel> limitToFour(ArrayList<ContentClipModel> inputList) {
        ArrayList<ContentClipModel> result = new ArrayList<>();
        if (inputList == null || inputList.size() <= 4) {
            // Nếu danh sách đầu vào null hoặc chỉ có tối đa 4 phần tử, trả về danh sách gốc
            return inputList;
        } else {
            // Nếu danh sách có nhiều hơn 4 phần tử, chỉ lấy bốn phần tử đầu tiên
            for (int i = 0; i < 4; i++) {
                result.add(inputList.get(i));
            }
        }

        return result;
    }


    @Override
    public void onRefresh() {
        fetchClips();
    }

    @Override
    public void onHidden() {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView runs only for its effects, and its return value is dropped; the
        // fragment's root view is the refreshLayout field inherited from BaseFragment2.
        super.onCreateView(inflater, container, savedInstanceState);
        return this.refreshLayout;
    }

    /**
     * Returns nothing itself; the result arrives later through the view model's LiveData observed
     * in loadData.
     */
    public void fetchClips() {
        if (clipViewModel != null) {
            clipViewModel.fetchClip();
        }
    }

    @Override
    public void onClipSelected(ContentClipModel model) {
        openClipDetail(model);
    }
}
