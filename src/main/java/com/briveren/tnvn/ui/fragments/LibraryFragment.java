/*
 * Shows the user's library as a list nested inside an observable scroll view, with paged requests
 * sent through a fragment-scoped view model. `loadData` wires everything together: layout manager,
 * divider, adapter, item-touch handler, scroll listener and observers. It then sends the first
 * request. Responses, item taps and scroll changes go to separate handler classes that get this
 * fragment, and `reload` and `onRefresh2` start new requests.
 */
package com.briveren.tnvn.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.library.adapter.LibraryAdapter;
import app.ui.base.ScrollableFragment;
import app.ui.callback.RecyclerItemTouchListener;
import app.ui.handlers.LibraryItemClickListener;
import app.ui.handlers.LibraryResponseCallback;
import app.ui.handlers.LibraryScrollChangeListener;
import app.viewmodel.LibraryViewModel;
import app.submission.dialog.ItemDividerDecoration;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.LibraryModel;
import com.briveren.tnvn.model.request.RequestLibraryModel;

import androidx.lifecycle.ViewModelProvider;

import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;

public class LibraryFragment extends ScrollableFragment implements View.OnClickListener {
    public ObservableScrollView scroll;
    public TextView tv_nodata;
    public RecyclerView rc_list_lib;
    public RecyclerView.LayoutManager layoutManager;
    public LibraryAdapter adapter;
    public ArrayList<LibraryModel> libraries;
    public LibraryViewModel viewModel;

    public int pageSize = 20;
    /**
     * Paging here starts at 0, and `onRefresh2` resets to that value.
     */
    public int page = 0;
    public boolean isLoading = false;
    public boolean isRefreshing = false;

    /**
     * Only builds the base view; the list is configured later, in `loadData`.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_lib;
    }

    @Override
    public void onHidden() {
    }

    @Override
    public void loadData() {
        showMainView();
        // Reuses an existing list across calls so earlier items are kept; the adapter is still
        // recreated around it.
        if (libraries == null) {
            libraries = new ArrayList<>();
        }
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rc_list_lib.setLayoutManager(layoutManager);
        rc_list_lib.setItemAnimator(new DefaultItemAnimator());
        RecyclerView.ItemDecoration itemDecoration = new ItemDividerDecoration(getActivity().getResources().getDrawable(R.drawable.divider));
        rc_list_lib.addItemDecoration(itemDecoration);
        adapter = new LibraryAdapter(getActivity(), libraries);
        rc_list_lib.setAdapter(adapter);
        // With nested scrolling off, the outer `scroll` view drives scrolling, and its listener,
        // not the RecyclerView, sees scroll position changes.
        rc_list_lib.setNestedScrollingEnabled(false);

        rc_list_lib.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(),
                rc_list_lib, new LibraryItemClickListener(this)));

        scroll.setOnScrollChangeListener(new LibraryScrollChangeListener(this));

        // Both observers are tied to the fragment's lifecycle, not the view's.
        viewModel = new ViewModelProvider(this).get(LibraryViewModel.class);
        viewModel.getLoading().observe(this, isLoading -> {
            if (isLoading) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });
        viewModel.getLibrary().observe(this, new LibraryResponseCallback(this));

        loadLibrary();
    }

    /**
     * Static hook so outside handlers can start a request for this fragment.
     */
    public static void reload(LibraryFragment fragment) {
        fragment.loadLibrary();
    }

    /**
     * Sends page and size as strings, for example "0" and "20"; the request is built even when
     * `viewModel` is still null, but only sent once it exists.
     */
    public final void loadLibrary() {
        tv_nodata.setVisibility(View.GONE);
        RequestLibraryModel content = new RequestLibraryModel(Integer.toString(page), Integer.toString(pageSize));
        if (viewModel != null) {
            viewModel.loadLibrary(content);
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    /**
     * Marks a refresh in progress and goes back to page 0 before requesting.
     */
    public void onRefresh2() {
        isRefreshing = true;
        page = 0;
        loadLibrary();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
