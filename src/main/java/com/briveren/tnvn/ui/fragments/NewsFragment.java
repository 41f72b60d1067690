/*
 * Shows news categories in a horizontal title list and the articles of the selected category in a
 * paged vertical list inside a scroll view. loadData sizes items from the screen width, builds
 * both adapters over lists the fragment owns, observes NewsViewModel's loading, title and
 * related-news data, installs a bottom-of-scroll pager and requests the titles. A title response
 * selects the first category and loads page 0. Each content response appends items and sets
 * isLoading, which gates the next page request. Tapping a title resets paging and reloads. Status
 * codes other than "1" post IntHolder events or ask for a login with a listener that retries.
 */
package com.briveren.tnvn.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.ContentItemNews;
import com.briveren.tnvn.model.TitleItemNews;
import com.briveren.tnvn.model.request.RequestListSubCate;
import com.briveren.tnvn.ui.activity.NewsTextDetailActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import p.k0.c.j0.news.NewsAdapter;
import p.k0.c.j0.news.TitleAdapter;
import app.dialog.AppUtils;
import app.dialog.IntHolder;
import app.ui.base.ScrollableFragment;
import app.ui.callback.NewsItemListener;
import app.ui.callback.TitleItemListener;
import app.ui.handlers.NewsLoadListener;
import app.ui.handlers.NewsRefreshListener;
import app.util.AppHelper;
import app.viewmodel.NewsViewModel;

public class NewsFragment extends ScrollableFragment implements TitleItemListener, NewsItemListener {

    public RecyclerView rvTitleNews;

    public RecyclerView mRecyclerviewSub;

    public ObservableScrollView scrollView;


    public List<TitleItemNews> titleItems;
    public TitleAdapter titleAdapter;
    public NewsAdapter contentAdapter;
    public List<ContentItemNews> contentItems;
    /**
     * Zero-based page index sent as pageIndex; the scroll listener increments it and resetContent
     * sets it back to 0.
     */
    public int page = 0;
    public int pageSize = 10;
    public TitleItemNews selectedTitle;
    /**
     * True means another page may be requested: the scroll listener clears it before each request,
     * and only a non-empty "1" response sets it true again.
     */
    public Boolean isLoading = true;
    public NewsViewModel viewModel;

    /**
     * Pixel sizes derived once in loadData from the screen width and passed to NewsAdapter.
     */
    public int itemImageHeight;
    public int screenWidth;
    public int halfScreenWidth;
    public int thumbWidth;
    public int itemHeight;
    public int itemThumbHeight;


    /**
     * Re-requests the category list; viewModel is only created in loadData, so this must not run
     * before it.
     */
    public static void reloadTitles(NewsFragment fragment) {
        fragment.viewModel.loadTitles();
    }

    public static void reloadContent(NewsFragment fragment) {
        fragment.loadContentPage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        return rootView;
    }

    @Override
    public void onHidden() {

    }

    @Override
    public void loadData() {
        // Starts false so scrolling cannot request a page before the first content response
        // arrives.
        this.isLoading = false;


        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
        // 16:9 height from the width, with integer division: a width of 1080 gives 1080 * 9 / 16 =
        // 607.
        this.itemImageHeight = screenWidth * 9 / 16;
        // Half the width less 40 px: 1080 / 2 - 40 = 500.
        this.halfScreenWidth = this.screenWidth / 2 - 40;
        this.thumbWidth = AppHelper.computeRatioSum(
                this.halfScreenWidth,
                2, 3,
                this.screenWidth,
                -200,
                2
        );
        this.itemHeight = AppHelper.computeRatioSum(
                this.thumbWidth,
                9, 16,
                this.screenWidth,
                -250,
                2
        );
        // Multiplies before dividing so integer division loses only the final fraction, for
        // example 400 * 9 / 16 = 225.
        this.itemThumbHeight = (this.itemHeight * 9) / 16;
        showMainView();
        titleItems = new ArrayList<>();
        // Adapter setup is skipped when the view was not bound, which leaves titleAdapter null.
        if (rvTitleNews != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            rvTitleNews.setLayoutManager(layoutManager);
            titleAdapter = new TitleAdapter(getContext(), titleItems);
            titleAdapter.listener = this::onTitleItemClick;
            rvTitleNews.setAdapter(titleAdapter);
            rvTitleNews.setNestedScrollingEnabled(false);
        }

        contentItems = new ArrayList<>();
        if (mRecyclerviewSub != null) {
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            mRecyclerviewSub.setLayoutManager(layoutManager2);
            contentAdapter = new NewsAdapter(
                    getContext(),
                    contentItems,
                    screenWidth,
                    itemImageHeight,
                    itemHeight,
                    itemThumbHeight
            );
            contentAdapter.listener = this::onNewsClick;
            mRecyclerviewSub.setAdapter(contentAdapter);
            mRecyclerviewSub.setNestedScrollingEnabled(false);
        }

        // Scoped to this fragment, so the provider returns the same view model for as long as the
        // fragment's store lives.
        viewModel = new ViewModelProvider(this).get(NewsViewModel.class);

        viewModel.getLoading().observe(this, loading -> {
            if (loading) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });

        // Status "-1" posts 105, "-2" posts 103, "-4" posts 108 and "-999" requests a login that
        // retries through NewsRefreshListener. A "1" with non-empty data replaces the titles; any
        // other response is ignored.
        viewModel.getTitles().observe(this, response -> {
            if (response.status != null && response.status.equals("-1")) {
                EventBus.getDefault().post(new IntHolder(105));
            } else if (response.status != null && response.status.equals("1") && response.data != null && response.data.size() > 0) {
                titleItems.clear();
                titleItems.addAll(response.data);
                // Marks only the first title as selected (1) and every other title as 0, matching
                // selectedTitle below.
                titleItems.get(0).setSelected(1);
                if (titleItems.size() > 1) {
                    for (int i = 1; i < titleItems.size(); i++) {
                        titleItems.get(i).setSelected(0);
                    }
                }
                titleAdapter.items = titleItems;
                titleAdapter.notifyDataSetChanged();
                this.selectedTitle = titleItems.get(0);
                // Requests the content for the first title at the current page, which is 0 on the
                // first load.
                loadContentPage();
            } else if (response.status != null && response.status.equals("-2")) {
                EventBus.getDefault().post(new IntHolder(103));
            } else if (response.status != null && response.status.equals("-4")) {
                EventBus.getDefault().post(new IntHolder(108));
            } else {
                if (response.status != null && response.status.equals("-999")) {
                    AppUtils.requestLogin(new NewsRefreshListener(this));
                }
            }
        });
        // Handles each content page; the "-1" and "-999" branches return early and leave isLoading
        // unchanged.
        viewModel.getRelatedNews().observe(this, response -> {
            boolean isRemaining;
            if (response.status != null && response.status.equals("-1")) {
                EventBus.getDefault().post(new IntHolder(105));
                return;
            } else if (response.status != null && response.status.equals("1") && response.data != null && response.data.size() > 0) {
                // The first two items of the first page use the large layout
                for (int i = 0; i < response.data.size(); i++) {
                    // With page 0 and 10 items, indices 0 and 1 get type 1 and indices 2 to 9 get
                    // type 0; on page 1 every item gets type 0.
                    if (this.page == 0 && i <= 1) {
                        response.data.get(i).setType(1);
                    } else {
                        response.data.get(i).setType(0);
                    }
                }
                // Pages accumulate in the same list until resetContent clears it.
                contentItems.addAll(response.data);
                contentAdapter.items = contentItems;
                contentAdapter.notifyDataSetChanged();
                // Any non-empty success re-arms paging, even when fewer than pageSize items came
                // back; an empty result falls to the final branches and disarms it.
                isRemaining = true;
            } else if (response.status != null && response.status.equals("-2")) {
                EventBus.getDefault().post(new IntHolder(103));
                isRemaining = false;
            } else if (response.status == null || !response.status.equals("-4")) {
                if (response.status != null && response.status.equals("-999")) {
                    AppUtils.requestLogin(new NewsLoadListener(this));
                    return;
                }
                isRemaining = false;
            } else {
                EventBus.getDefault().post(new IntHolder(108));
                isRemaining = false;
            }
            this.isLoading = isRemaining;
        });
        // Loads the next page once the bottom of the content is reached
        scrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Uses the scroll view's last child as the content whose bottom edge is tested.
            View view = scrollView.getChildAt(scrollView.getChildCount() - 1);

            // Distance from the content bottom to the viewport bottom: a bottom of 3000, a height
            // of 1800 and scrollY 1200 give 0, so the next page loads.
            int diff = (view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));

            if (diff <= 0 && isLoading) {
                page++;
                // Cleared before the request so further scroll events cannot send duplicate
                // requests for the same page.
                isLoading = false;
                loadContentPage();
            }
        });

        viewModel.loadTitles();
    }

    /**
     * Does nothing until a title has been selected; sends the category id, page and page size as
     * strings.
     */
    public final void loadContentPage() {
        new StringBuilder("loadDataContent - mPage : ").append(page).toString();
        AppUtils.doNothing();
        if (selectedTitle != null) {
            RequestListSubCate requestListSubCate = new RequestListSubCate();
            requestListSubCate.setUsername("demo_user");
            requestListSubCate.setCateId("" + selectedTitle.getId());
            requestListSubCate.setPageIndex(page + "");
            requestListSubCate.setPageSize(pageSize + "");
            viewModel.loadSubCategories(requestListSubCate);
        }
    }

    /**
     * Clears the existing list in place when it has items, so the adapter keeps pointing at the
     * same instance; isLoading stays false until a response re-arms it.
     */
    public final void resetContent() {
        this.isLoading = false;
        this.page = 0;
        if (contentItems != null && contentItems.size() > 0) {
            contentItems.clear();
        } else {
            contentItems = new ArrayList<>();
        }
        if (contentAdapter != null) {
            contentAdapter.items = contentItems;
            contentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTitleItemClick(TitleItemNews titleSelected, int index) {
        for (int i = 0; i < titleItems.size(); i++) {
            titleItems.get(i).setSelected(0);
        }
        titleItems.get(index).setSelected(1);
        titleAdapter.items = titleItems;
        titleAdapter.notifyDataSetChanged();
        rvTitleNews.scrollToPosition(index);
        this.selectedTitle = titleSelected;
        resetContent();
        loadContentPage();
    }

    @Override
    public void onNewsClick(ContentItemNews contentItemNews) {
        Intent intent = new Intent(getContext(), NewsTextDetailActivity.class);
        // putExtra with an object requires ContentItemNews to be Serializable or Parcelable.
        intent.putExtra("KEY_NEWS_DETAIL", contentItemNews);
        startActivity(intent);
        overrideSlideTransition();
    }

    /**
     * Reloads page 0 of the current category but does not re-request the titles.
     */
    public void refreshAll() {
        AppUtils.doNothing();
        showMainView();
        resetContent();
        loadContentPage();
    }
}
