/*
 * Shows a paged, single-column list of popular clips and opens a clip's detail when one is tapped.
 * A fragment-scoped view model performs the requests and publishes a loading flag and each page's
 * response through observables. Each page that arrives is appended to `clips` and pushed into the
 * adapter, and `hasMore` records whether another page may exist. Error statuses become event-bus
 * messages or a login request that refreshes the list afterwards.
 */
package com.briveren.tnvn.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelper;
import app.home.feed.ClipAdapter;
import app.ui.base.ScrollableFragment;
import app.ui.callback.ClipSelectListener;
import app.ui.handlers.HotClipRefresh;
import app.ui.handlers.HotClipScrollListener;
import app.viewmodel.HotClipViewModel;
import app.dialog.AppUtils;
import app.dialog.IntHolder;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.ContentClipModel;
import com.briveren.tnvn.model.request.RequestHotClip;
import com.briveren.tnvn.ui.activity.EntertainmentActivity;

import org.greenrobot.eventbus.EventBus;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;

public class HotClipFragment extends ScrollableFragment implements ClipSelectListener {

    public ClipAdapter adapter;

    public RecyclerView recyclerView;
    public HotClipViewModel viewModel;
    public ArrayList<ContentClipModel> clips;

    /**
     * Page counter sent with each request, starting at 1, alongside a page size of 20; both are
     * read when a request is built.
     */
    public int page = 1;
    public int pageSize = 20;

    public Boolean hasMore = true;

    /**
     * Static entry point that builds a request from the fragment's current `page` and `pageSize`;
     * it needs `viewModel` to be set already.
     */
    public static void requestClips(HotClipFragment fragment){
        RequestHotClip requestHotClip = new RequestHotClip(fragment.page, fragment.pageSize);
        fragment.viewModel.loadHotClip(requestHotClip);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ((EntertainmentActivity) requireActivity()).setHeaderName(getResources().getString(R.string.strThinhHanh));

        // A fresh list for every created view, so a recreated view starts with an empty adapter
        // rather than the earlier view's items.
        clips = new ArrayList<>();
        if (recyclerView !=null){
            adapter = new ClipAdapter(getContext(), clips);
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1,
                    RecyclerView.VERTICAL, false));

            recyclerView.addOnScrollListener(new HotClipScrollListener(this));
        }

        // Scoped to the fragment rather than its view, so the view model and its last response
        // outlive view recreation.
        viewModel = new ViewModelProvider(this).get(HotClipViewModel.class);
        viewModel.getLoading().observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });
        // A page the view model already holds was handled by an earlier view; it is skipped here
        // so it is not appended again before the request below answers.
        final Object staleResponse = viewModel.getHotClip().getValue();
        viewModel.getHotClip().observe(getViewLifecycleOwner(), responseHotClip -> {
            if (responseHotClip == staleResponse) {
                return;
            }

            // Status -1 sends an event with code 105 instead of touching the list.
            if (responseHotClip.getStatus() == -1){
                AppHelper.sendSeatEvent(105, EventBus.getDefault());
            }
            else if (responseHotClip.getStatus() == 1 && responseHotClip.getData() != null){

                AppHelper.newBuilderFromString("listHome: ").append(responseHotClip.getData()).toString();

                AppUtils.doNothing();
                if (responseHotClip.getData() != null){

                    ArrayList<ContentClipModel> data = responseHotClip.getData();

                    // Example: a 20-item page sets `hasMore` true, a 7-item page sets it false.
                    // The check uses the literal 20, which equals the default `pageSize`.
                    clips.addAll(data);

                    if(data.size() > 0) {
                        // A page shorter than 20 items means there is nothing more to load.
                        if (data.size() >= 20) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                        adapter.setClips(clips);
                        adapter.notifyDataSetChanged();
                    }
                    else {
                        hasMore = false;
                    }

                }


            } else {

                // Any status other than 1 or -1 stops paging; -2 and -4 post codes 103 and 108,
                // and -999 asks for a login, with the refresh handler set to run after it.
                hasMore = false;
                if (responseHotClip.getStatus() == -2) {

                    EventBus.getDefault().post(new IntHolder(103));
                } else if (responseHotClip.getStatus() == -4) {
                    EventBus.getDefault().post(new IntHolder(108));
                } else if (responseHotClip.getStatus() == -999) {
                    AppUtils.requestLogin(new HotClipRefresh(this));
                }
            }
        });
        // The first request goes out after both observers are attached.
        loadClips();

        return rootView;
    }



    /**
     * Requests the current page; before `viewModel` is created in `onCreateView`, only
     * `showMainView` takes effect.
     */
    public void loadClips(){
        showMainView();

        if (viewModel != null){
            RequestHotClip requestHotClip = new RequestHotClip(page, pageSize);
            viewModel.loadHotClip(requestHotClip);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hot_clip;
    }

    @Override
    public void onHidden() {

    }

    /**
     * A tapped clip goes straight to the inherited detail opener.
     */
    @Override
    public void onClipSelected(ContentClipModel clipModel) {
        openClipDetail(clipModel);
    }

    @Override
    public void loadData() {

    }
}
