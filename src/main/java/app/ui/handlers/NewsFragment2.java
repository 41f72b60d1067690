/*
 * Shows a paged news list for one category passed in as a TitleItemNews argument. onCreate reads
 * the argument, gets the view model and observes loading and results; onViewCreated sizes images
 * from the screen width, builds the adapter and loads the first page. Each successful result
 * either replaces the list on page 0 or appends to it. The scroll listener and pendingLoad
 * together allow one next-page request per successful response, and swipe refresh restarts from
 * page 0.
 */
package app.ui.handlers;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.ContentItemNews;
import com.briveren.tnvn.model.TitleItemNews;
import com.briveren.tnvn.model.request.RequestListSubCate;
import com.briveren.tnvn.ui.activity.NewsTextDetailActivity;

import org.greenrobot.eventbus.EventBus;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.AppHelper;
import p.k0.c.j0.news.NewsAdapter;
import app.ui.binding2.ListBindingBase;
import app.ui.base.CoreActivity;
import app.viewmodel.NewsViewModel;
import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.dialog.IntHolder;
import app.dialog.LoadMoreScrollListener;

public class NewsFragment2 extends Fragment {
    public ListBindingBase binding;
    public NewsViewModel viewModel;
    public NewsAdapter adapter;
    public TitleItemNews titleItem;
    public int screenWidth;
    public int imageHeight;
    public int itemWidth;
    public int itemHeight;
    /**
     * Zero-based page index sent with each request; on page 0 the list is replaced rather than
     * appended.
     */
    public int page = 0;
    /**
     * Set true only after a successful non-empty response, and false on the error statuses, so
     * scrolling asks for more only after a good page.
     */
    public boolean pendingLoad = false;

    public final LoadMoreScrollListener scrollListener =
            new LoadMoreScrollListener(() -> {
                // Clears the flag before loading, so further scroll callbacks wait; after page 0
                // succeeds the first callback asks for page 1 and the rest do nothing until it
                // answers.
                if (pendingLoad) {
                    page++;
                    pendingLoad = false;
                    loadNews();
                }
            });

    public static NewsFragment2 newInstance(TitleItemNews titleItem) {
        Bundle args = new Bundle();
        args.putSerializable("key_title_item", titleItem);
        NewsFragment2 fragment = new NewsFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a valid argument titleItem stays null and loadNews sends nothing.
        if (getArguments() != null) {
            Serializable s = getArguments().getSerializable("key_title_item");
            if (s instanceof TitleItemNews) {
                titleItem = (TitleItemNews) s;
            }
        }

        viewModel = new ViewModelProvider(this).get(NewsViewModel.class);

        viewModel.getLoading().observe(this, show -> {
            binding.swipeRefresh.setRefreshing(false);
            if (show){
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });

        viewModel.getSubCategories().observe(this, res -> {
            // Status -1 posts code 105 through AppHelper.sendSeatEvent and leaves pendingLoad
            // unchanged.
            if (res.status != null && res.status.equals("-1")) {
                AppHelper.sendSeatEvent(105, EventBus.getDefault());
                return;
            } else if ("1".equals(res.status) && res.data != null && res.data.size() > 0) {
                for (int i = 0; i < res.data.size(); i++) {
                    // Only the first two items of page 0 get type 1; e.g. on page 0 items 0 and 1
                    // are type 1 and item 2 is type 0, and every item on later pages is type 0.
                    int type2 = (page == 0 && i <= 1) ? 1 : 0;
                    res.data.get(i).setType(type2);
                }

                if (page == 0) {
                    // Page 0 takes the response list itself as the adapter's list, so later pages
                    // are appended into it.
                    adapter.items = res.data;
                    adapter.notifyDataSetChanged();
                } else {
                    List<ContentItemNews> data = res.data;
                    if (adapter.items != null && data != null && data.size() >= 1) {
                        int size = adapter.items.size();
                        adapter.items.addAll(data);
                        // Notifies only the inserted range, starting at the old size; with 10
                        // items shown and 10 more arriving, that is positions 10 to 19.
                        adapter.notifyItemRangeInserted(size, data.size());
                    }
                }

                pendingLoad = true;
            } else if (res.status != null && res.status.equals("-2")) {
                // Statuses -2 and -4 post codes 103 and 108 on the default EventBus and stop
                // paging.
                EventBus.getDefault().post(new IntHolder(103));
                pendingLoad = false;
            } else if (res.status != null && res.status.equals("-4")) {
                EventBus.getDefault().post(new IntHolder(108));
                pendingLoad = false;
            } else if (res.status != null && res.status.equals("-999")) {
                // Login request whose cancel action reloads the current page through NewsRetry;
                // pendingLoad is not changed here.
                AppUtils.requestLogin(new NewsRetry(this));
            } else {
                pendingLoad = false;
            }
        });
        Log.d("GGGGGG", "onCreate: ");
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = (ListBindingBase) DataBindingUtil
                .inflate(inflater, R.layout.fragment_news_1, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DisplayMetrics dm = new DisplayMetrics();
        requireActivity().getWindowManager()
                .getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        // A 16:9 height from the full width; at 1080 pixels wide, 1080 * 9 / 16 = 607 after
        // integer division.
        imageHeight = screenWidth * 9 / 16;

        // Two items share the width less 250 pixels; at 1080 wide each is 415 wide and 415 * 9 /
        // 16 = 233 high.
        itemWidth = (screenWidth - 250) / 2;
        itemHeight = itemWidth * 9 / 16;

        // Adapter
        adapter = new NewsAdapter(
                getContext(),
                new ArrayList<>(),
                screenWidth,
                imageHeight,
                itemWidth,
                itemHeight
        );
        adapter.listener = news -> {
            Intent intent = new Intent(getContext(), NewsTextDetailActivity.class);
            intent.putExtra("KEY_NEWS_DETAIL", news);
            startActivity(intent);
        };

        binding.list.setAdapter(adapter);
        binding.list.addOnScrollListener(scrollListener);

        binding.swipeRefresh.setOnRefreshListener(() -> {
            page = 0;
            loadNews();
        });

        // A fresh adapter starts empty, so loading restarts at page 0.
        page = 0;
        loadNews();
    }

    public final void loadNews() {
        if (titleItem == null) return;

        RequestListSubCate request = new RequestListSubCate();
        // The username is sent only when the session holds a user with a name.
        if (AppSession.currentUser != null && AppSession.currentUser.getUserName() != null)
            request.setUsername(AppSession.currentUser.getUserName());
        request.setCateId(titleItem.getId() + "");
        request.setPageIndex(String.valueOf(page));
        request.setPageSize(String.valueOf(10));

        viewModel.loadSubCategories(request);
    }

    public void showProgressDialog() {
        // Only a CoreActivity host reacts; its logoutSession is called when loading starts.
        if (! (getActivity() instanceof CoreActivity)) return;

        CoreActivity activity = (CoreActivity) getActivity();
        activity.logoutSession();
    }

    public void hideProgressDialog() {
        // Calls clearCache on a CoreActivity host after a delay of AppSession.maxItemCount
        // milliseconds, checking the host again when the delay ends.
        new Handler().postDelayed(() -> {
            if (getActivity() instanceof CoreActivity) {
                CoreActivity activity = (CoreActivity) getActivity();
                activity.clearCache();
            }
        }, AppSession.maxItemCount);
    }

    public static void refreshNews(NewsFragment2 target) { target.loadNews(); }
}
