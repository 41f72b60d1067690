/*
 * Shows a vertical, single-column list of movies loaded page by page from a
 * MovieByCategoryViewModel, and opens a trailer when one is tapped. onCreateView wires the
 * adapter, the scroll listener and two view-lifecycle observers. It then requests the current
 * page, or just shows the list when movies already holds items from an earlier view. Each
 * successful response is appended and sets hasMore from its size. Error statuses clear hasMore and
 * either post bus events or ask for login.
 */
package com.briveren.tnvn.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.PhimModel;
import com.briveren.tnvn.model.request.RequestHotClip;
import com.briveren.tnvn.ui.activity.EntertainmentActivity;

import app.ui.base.ScrollableFragment;
import app.home.feed.MovieAdapter2;
import app.util.AppHelper;
import app.dialog.AppUtils;
import app.dialog.IntHolder;
import app.ui.handlers.ReviewFragmentCallback;
import app.ui.handlers.ReviewHotClipScrollListener;
import app.viewmodel.MovieByCategoryViewModel;

import org.greenrobot.eventbus.EventBus;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;

public class ReviewFragment extends ScrollableFragment implements MovieAdapter2.MovieClickListener {

    public MovieByCategoryViewModel viewModel;

    public RecyclerView recyclerViewHotClip;

    /**
     * Accumulates every page for the fragment's lifetime; the adapter is given this same list.
     */
    public ArrayList<PhimModel> movies;
    /**
     * Reference to the page list most recently appended, used only for an identity check in the
     * movies observer.
     */
    private ArrayList<PhimModel> lastPage;
    public MovieAdapter2 adapter;

    public int page = 1;
    public int pageSize = 20;
    public Boolean hasMore = true;

    /**
     * Requests the page named by the fragment's current page and pageSize; it dereferences
     * viewModel, so it can only run after onCreateView has set it.
     */
    public static void requestHotClips(ReviewFragment fragment){
        RequestHotClip request = new RequestHotClip(fragment.page, fragment.pageSize);
        fragment.viewModel.loadMoviesByCategory(request);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_hot_clip;
    }

    @Override
    public void loadData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        ((EntertainmentActivity) requireActivity()).setHeaderName(getResources().getString(R.string.review_movie));

        // The list is created once, so movies loaded by an earlier view are kept.
        if (movies == null) {
            movies = new ArrayList<>();
        }

        if (recyclerViewHotClip != null) {
            adapter = new MovieAdapter2(getContext(), movies);
            adapter.setClickListener(this);
            recyclerViewHotClip.setAdapter(adapter);

            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 1, RecyclerView.VERTICAL, false);
            recyclerViewHotClip.setLayoutManager(layoutManager);

            recyclerViewHotClip.addOnScrollListener(new ReviewHotClipScrollListener(this));
        }

        // ViewModelProvider(this) scopes the view model to the fragment, so it and its LiveData
        // outlive a recreated view.
        viewModel = new ViewModelProvider(this).get(MovieByCategoryViewModel.class);

        // Both observers use the view lifecycle as owner, so they are removed when the view is
        // destroyed.
        viewModel.getLoading().observe(getViewLifecycleOwner(), isLoading -> {
            if(isLoading){
                showProgressDialog();
            }else {
                hideProgressDialog();
            }
        });

        viewModel.getMovies().observe(getViewLifecycleOwner(), listHome -> {
            // Status -1 only sends a seat event with code 105 on the default bus and leaves
            // hasMore as it was.
            if (listHome.getStatus() == -1) {
                AppHelper.sendSeatEvent(105, EventBus.getDefault());
            } else if (listHome.getStatus() == 1 && listHome.getData() != null) {
                AppHelper.newBuilderFromString("listHome: ").append(listHome.getData()).toString();
                AppUtils.doNothing();

                // LiveData hands its current value to each new observer, so a recreated view would
                // receive the last page again; the identity check against lastPage keeps it from
                // being appended twice.
                if(listHome.getData() != null && listHome.getData() != lastPage){
                    ArrayList<PhimModel> listMoviesByCategory = listHome.getData();
                    lastPage = listMoviesByCategory;
                    movies.addAll(listMoviesByCategory);

                    if(listMoviesByCategory.size() > 0)
                    {
                        // A page of at least 20 items means more may follow: 20 items leave
                        // hasMore true, while 7 set it false. The literal 20 is compared, not
                        // pageSize.
                        if(listMoviesByCategory.size() >= 20)
                            hasMore = true;
                        else
                            hasMore = false;

                        adapter.setMovies(movies);

                        adapter.notifyDataSetChanged();
                    }
                    else {
                        hasMore = false;
                    }
                }

            } else {
                //Ngoai tru case thanh cong, cac case khac mac dinh k co phim
                hasMore = false;

                // -2 posts IntHolder(103), -4 posts IntHolder(108), and -999 asks for login with a
                // callback holding this fragment; any other status only clears hasMore.
                if (listHome.getStatus() == -2) {
                    EventBus.getDefault().post(new IntHolder(103));
                } else if (listHome.getStatus() == -4) {
                    EventBus.getDefault().post(new IntHolder(108));
                } else if (listHome.getStatus() == -999) {
                    AppUtils.requestLogin(new ReviewFragmentCallback(this));
                }
            }

        });

        // Runs only while no movies are held, so a recreated view keeps the pages already loaded.
        if (movies.isEmpty()) {
            reloadData();
        } else {
            showMainView();
        }

        return rootView;
    }

    /**
     * Shows the main view, then requests the current page; while viewModel is still null nothing
     * is requested.
     */
    public void reloadData(){
        showMainView();
        if(viewModel != null) {
            RequestHotClip request = new RequestHotClip(page, pageSize);
            viewModel.loadMoviesByCategory(request);
        }
    }

    @Override
    public void onHidden() {

    }

    @Override
    public void onMovieClicked(PhimModel movie) {
        openTrailer(movie);
    }
}
