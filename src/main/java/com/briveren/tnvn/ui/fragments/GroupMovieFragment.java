/*
 * Shows the movie groups of one group, whose id and name come from the arguments that newInstance
 * sets. onCreateView reads the arguments, sets the header and builds a single-column grid adapter.
 * It then subscribes to the view model's loading flag and group results with the view lifecycle as
 * owner, and calls loadMovies. A tapped movie goes to openMovieDetail. A tapped group that has a
 * name pushes a SubGroupMovieFragment for its category into R.id.main.
 */
package com.briveren.tnvn.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.PhimModel;
import com.briveren.tnvn.model.request.RequestGroupMovie;
import com.briveren.tnvn.model.response.ResponseDataMovieGroup;
import com.briveren.tnvn.ui.activity.EntertainmentActivity;

import org.greenrobot.eventbus.EventBus;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;

import app.home.feed.MovieGroupAdapter;
import app.ui.base.ScrollableFragment;
import app.ui.handlers.GroupMovieRetry;
import app.viewmodel.MovieGroupViewModel;
import app.dialog.AppUtils;
import app.dialog.IntHolder;

public class GroupMovieFragment extends ScrollableFragment implements MovieGroupAdapter.MovieGroupListener {

    public RecyclerView rcvListAllClip;

    public MovieGroupViewModel groupViewModel;
    public MovieGroupAdapter movieAdapter;
    public ArrayList<ResponseDataMovieGroup> groupList;

    /**
     * Both default to empty and are replaced only when the arguments carry a GROUP value.
     */
    public String groupId = "";
    public String groupName = "";
    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_clip;
    }

    public void initView() {

    }

    public void initListener() {

    }

    /**
     * Nothing needs to happen when this fragment is hidden.
     */
    @Override
    public void onHidden() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // GROUP_NAME is read only when GROUP is present, so a name passed without an id is ignored
        // and the header stays empty.
        if (getArguments() != null) {
            if (getArguments().getString("GROUP") != null) {
                groupId = getArguments().getString("GROUP");
                groupName = getArguments().getString("GROUP_NAME");
            }
        }

        ((EntertainmentActivity) requireActivity()).setHeaderName(groupName);

        groupList = new ArrayList<>();
        if (rcvListAllClip != null) {
            movieAdapter = new MovieGroupAdapter(getContext(), groupList);
            movieAdapter.listener = this;

            rcvListAllClip.setAdapter(movieAdapter);
            // A span count of 1 makes the grid lay its items out as a single column.
            rcvListAllClip.setLayoutManager(new GridLayoutManager(getActivity(), 1, RecyclerView.VERTICAL, false));
            rcvListAllClip.setNestedScrollingEnabled(false);
        }

        groupViewModel = new ViewModelProvider(this).get(MovieGroupViewModel.class);
        // The view lifecycle owns these observers, so results stop reaching this fragment once its
        // view is destroyed.
        groupViewModel.getLoading().observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading)
                showProgressDialog();
            else
                hideProgressDialog();
        });

        // Status 1 with non-null data always clears groupList and notifies the adapter, so an
        // empty result empties the screen. Null data leaves the old rows in place. Unmatched
        // statuses are ignored.
        groupViewModel.getMovieGroups().observe(getViewLifecycleOwner(), movieGroupRP -> {
            if (movieGroupRP.getStatus() == -1) {
                EventBus.getDefault().post(new IntHolder(105));
            } else if (movieGroupRP.getStatus() == 1) {
                if (movieGroupRP.getData() != null) {
                    ArrayList<ResponseDataMovieGroup> models = movieGroupRP.getData();
                    groupList.clear();
                    if (models.size() > 0) {
                        groupList.addAll(models);
                        // Points the adapter at groupList. This is skipped when the result is
                        // empty, since the list was only cleared.
                        movieAdapter.movieGroups = groupList;
                    }
                    movieAdapter.notifyDataSetChanged();
                }
            } else if (movieGroupRP.getStatus() == -2) {
                EventBus.getDefault().post(new IntHolder(103));
            } else if (movieGroupRP.getStatus() == -4) {
                EventBus.getDefault().post(new IntHolder(108));
            } else if (movieGroupRP.getStatus() == -999)
                AppUtils.handleError(new GroupMovieRetry(this));
        });

        loadMovies();

        return rootView;
    }

    /**
     * Shows the main view, then asks the view model for the groups of groupId. An empty groupId is
     * sent as it is. Results arrive in the observer set up in onCreateView.
     */
    public void loadMovies() {
        showMainView();

        RequestGroupMovie requestData = new RequestGroupMovie(groupId);
        if (groupViewModel != null)
            groupViewModel.loadMovieGroup(requestData);
    }

    @Override
    public void onMovieClick(PhimModel phimResponse) {
        openMovieDetail(phimResponse);
    }

    /**
     * Groups without a name do nothing. The category id and name are passed as the CATE and
     * CATE_NAME arguments.
     */
    @Override
    public void onGroupClick(ResponseDataMovieGroup data) {
        if (data.getCateName() != null) {
            EntertainmentActivity activity = (EntertainmentActivity) requireActivity();
            Fragment fragment = new SubGroupMovieFragment();
            Bundle bundle = new Bundle();
            bundle.putString("CATE", data.getCateId());
            bundle.putString("CATE_NAME", data.getCateName());
            fragment.setArguments(bundle);
            activity.addFragmentInContainer(fragment, true, R.id.main);
        }
    }

    /**
     * Use this factory so that the GROUP and GROUP_NAME arguments read in onCreateView are set.
     */
    public static GroupMovieFragment newInstance(String groupId, String groupName) {
        GroupMovieFragment groupMovieFragment = new GroupMovieFragment();
        Bundle bundle = new Bundle();
        bundle.putString("GROUP", groupId);
        bundle.putString("GROUP_NAME", groupName);
        groupMovieFragment.setArguments(bundle);
        return groupMovieFragment;
    }
}
