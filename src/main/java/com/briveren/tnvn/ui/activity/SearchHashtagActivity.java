/*
 * Shows news results for a hashtag passed in the launching intent and lets the user narrow them by
 * a typed title. onCreate sets up the list, its listeners and the view model, then loadData sends
 * a request built from keyword, searchTitle, page and pageSize. The view model's hashtag results
 * are observed through SearchHashtagResultCallback. submitSearch and clearResults reset paging and
 * swap in an empty list that the adapter shares with this activity. The static helpers expose
 * page, loading, list clearing and finishing to callers outside the class.
 */
package com.briveren.tnvn.ui.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import p.k0.c.j0.news.NewsAdapter;
import app.dialog.AppUtils;
import app.ui.base.CoreActivity;
import app.ui.listener.HashtagEnterKeyListener;
import app.ui.listener.SearchBackClick;
import app.ui.listener.SearchHashtagRefreshClick;
import app.ui.listener.SearchHashtagResultCallback;
import app.ui.listener.SearchHashtagScrollListener;
import app.ui.listener.SearchNewsItemListener;
import app.util.AppHelper;
import app.viewmodel.EventViewModel;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.ContentItemNews;
import com.briveren.tnvn.model.request.RequestSearchKey;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

public class SearchHashtagActivity extends CoreActivity {

    public int counter;
    public String searchTitle = ""; // tieu de khi bam nut tim kiem
    /**
     * Page index sent with each request; set to 0 by onCreate, clearResults and submitSearch.
     */
    public int page = 0; //trang phan trang
    /**
     * Number of items requested per page, sent as a string by loadData.
     */
    public int pageSize = 10; // moi trang bao nhieu items
    public int pendingCount;
    public Boolean canLoadMore = true;
    public int preloadThreshold = 5;

    public EventViewModel viewModel;
    public NewsAdapter adapter;
    public String keyword = "";
    public RecyclerView recyclerViewListChild;
    public RelativeLayout rltBack;


    public EditText etSearchMain;
    public RelativeLayout rltSearch;
    public TextView tvNoResultSearch;
    public TextView tvHashtag;


    /**
     * The same list object is handed to the adapter, so replacing it here must be mirrored into
     * adapter.items, as clearResults does.
     */
    public List<ContentItemNews> items;

    public int itemWidth;
    public int itemHeight;

    // Searches by the typed title, restarting from the first page
    public static void submitSearch(SearchHashtagActivity activity) {
        activity.onHideKeyboard();
        // Whitespace-only or empty input returns without loading, leaving the current results and
        // searchTitle unchanged.
        if (activity.etSearchMain.getText().toString().trim().length() > 0) {
            activity.searchTitle = AppHelper.getTrimmedText(activity.etSearchMain);
            // clearResults runs before loadData so the new page 0 results are not shown after the
            // previous search's items.
            activity.clearResults();
            activity.page = 0;
            activity.loadData();
        }
    }

    // Drops the shown results and resets paging
    public final void clearResults() {
        // canLoadMore is set false here and nothing in this class sets it back to true.
        canLoadMore = false;
        page = 0;
        items = new ArrayList<>();
        NewsAdapter currentAdapter = adapter;
        // adapter is null until onCreate creates it, so clearing before that only resets the
        // fields.
        if (currentAdapter != null) {
            currentAdapter.items = items;
            currentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("abcde", "SearchHashtagActivity: ");

        keyword = getIntent().getStringExtra("KEYWORD_SEARCH");
        // tvHashtag must already be bound when super.onCreate returns, since it is used right
        // after and before any other setup.
        tvHashtag.setText(AppHelper.newBuilderFromString("Tag: ").append(keyword).toString());

        page = 0;
        searchTitle = "";
        canLoadMore = false;

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Two items fit across the screen after 200 pixels of margin, with a 16:9 height; for a
        // 1080-pixel width, (1080-200)/2 = 440 and 440*9/16 = 247 after integer division.
        itemWidth = (metrics.widthPixels - 200) / 2;
        itemHeight = itemWidth * 9 / 16;
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        etSearchMain.setOnKeyListener(new HashtagEnterKeyListener(this));
        rltBack.setOnClickListener(new SearchBackClick(this));
        rltSearch.setOnClickListener(new SearchHashtagRefreshClick(this));
        viewModel = new ViewModelProvider(this).get(EventViewModel.class);
        viewModel.getLoading().observe(this, loading -> {
            if (loading) {
                logoutSession();
            } else {
                clearCache();
            }
        });

        // Results from the loadHashTagSearch request in loadData reach the screen through this
        // observer.
        viewModel.getHashTagResults().observe(this, new SearchHashtagResultCallback(this));

        items = new ArrayList<>();
        recyclerViewListChild.setMotionEventSplittingEnabled(false);
        recyclerViewListChild.setHasFixedSize(true);
        recyclerViewListChild.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewListChild.setLayoutManager(layoutManager);
        // The adapter gets the items list itself, so activity code and adapter see the same
        // contents.
        adapter = new NewsAdapter(getApplicationContext(), items, itemWidth, itemHeight, itemWidth, itemHeight);
        recyclerViewListChild.setAdapter(adapter);
        adapter.listener = new SearchNewsItemListener(this);
        AppUtils.doNothing();

        recyclerViewListChild.addOnScrollListener(new SearchHashtagScrollListener(this));
        // The first load runs with page 0 and an empty searchTitle, so it fetches by hashtag
        // alone.
        loadData();
    }

    public static int getPage(SearchHashtagActivity activity) {
        return activity.page;
    }

    public static void requestLoad(SearchHashtagActivity activity) {
        activity.loadData();
    }

    public static void resetList(SearchHashtagActivity activity) {
        activity.clearResults();
    }

    public static void close(SearchHashtagActivity activity) {
        activity.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_hash_tag;
    }


    public final void loadData() {
        AppHelper.newBuilderFromString("loadData - mPage: ").append(page).toString();
        AppUtils.doNothing();

        RequestSearchKey requestSearchKey = new RequestSearchKey();
        // keyword comes straight from the intent extra and is sent with every request, including
        // title searches.
        requestSearchKey.setHashTag(keyword);
        // Page index and page size are sent as strings, e.g. page 0 and pageSize 10 become "0" and
        // "10".
        requestSearchKey.setPageIndex(""+page);
        requestSearchKey.setPageSize("" + pageSize);
        requestSearchKey.setTitle(searchTitle);
        viewModel.loadHashTagSearch(requestSearchKey);


    }



}
