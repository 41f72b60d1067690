/*
 * Shows clip groups as a one-column list inside the entertainment screen, and on a tap opens a
 * group's sub-list or a single clip. onCreateView sets the header, builds the adapter over the
 * clips list and subscribes to AllClipViewModel LiveData with the view lifecycle owner. It then
 * calls refreshClips to fetch. The clips observer either refills the shared list or turns error
 * statuses into bus events or a login request whose callback points back at this fragment.
 */
package com.briveren.tnvn.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.ContentClipModel;
import com.briveren.tnvn.model.response.ResponseDataClip;
import com.briveren.tnvn.ui.activity.EntertainmentActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import app.util.AppHelper;
import app.home.feed.ClipGroupAdapter;
import app.ui.base.ScrollableFragment;
import app.ui.handlers.AllClipRefreshCallback;
import app.viewmodel.AllClipViewModel;
import app.dialog.AppUtils;
import app.dialog.IntHolder;

public class AllClipFragment extends ScrollableFragment implements ClipGroupAdapter.ClipGroupListener {

    public RecyclerView rcvListAllClip;
    public AllClipViewModel viewModel;

    public ArrayList<ResponseDataClip> clips;
    public ClipGroupAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_clip;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The host must be an EntertainmentActivity; any other activity makes this cast throw.
        EntertainmentActivity activity = (EntertainmentActivity) requireActivity();
        activity.setHeaderName(getResources().getString(R.string.strAllClip));

        clips = new ArrayList<>();

        // Adapter and layout manager are set only when the list view was bound; the adapter is
        // built over the same clips list the observer later refills.
        if (rcvListAllClip != null) {
            adapter = new ClipGroupAdapter(getContext(), clips);
            adapter.listener = this;
            rcvListAllClip.setAdapter(adapter);
            // A vertical grid with span 1 lays the clip groups out as a single column.
            rcvListAllClip.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false));
            rcvListAllClip.setNestedScrollingEnabled(false);
        }

        viewModel = new ViewModelProvider(this).get(AllClipViewModel.class);
        // These observers use the fragment's view lifecycle as lifecycle owner.
        viewModel.getLoading().observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });
        viewModel.getAllClips().observe(getViewLifecycleOwner(), responseAllClip -> {
            // Status -1 sends seat event 105 through AppHelper and stops. -2 and -4 post IntHolder
            // 103 and 108 on the bus, -999 asks for login with a callback on this fragment, and 1
            // with data refills the list.
            if (responseAllClip.getStatus() == -1) {
                AppHelper.sendSeatEvent(105, EventBus.getDefault());
                return;
            }
            if (responseAllClip.getStatus() == 1 && responseAllClip.getData() != null) {
                if (responseAllClip.getData() != null) {
                    ArrayList<ResponseDataClip> clipGroups = responseAllClip.getData();
                            // The list is cleared before refilling, so an empty data list empties
                            // the screen rather than keeping old groups.
                            this.clips.clear();
                            if (clipGroups.size() > 0) {
                                this.clips.addAll(clipGroups);
                            }
                            // Reassigns the same list object the adapter was built with, then
                            // redraws every row.
                            this.adapter.clipGroups = this.clips;
                            this.adapter.notifyDataSetChanged();
                }

            } else if (responseAllClip.getStatus() == -2) {

                EventBus.getDefault().post(new IntHolder(103));
            } else if (responseAllClip.getStatus() == -4) {
                EventBus.getDefault().post(new IntHolder(108));
            }  else if (responseAllClip.getStatus() == -999) {
                AppUtils.requestLogin(new AllClipRefreshCallback(this));
            }
        });

        // The fetch runs once per view creation; results arrive through the observers above.
        refreshClips();

        return rootView;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onHidden() {

    }

    public void refreshClips() {
        // The main view is shown first; a null viewModel skips the fetch.
        showMainView();
        if (viewModel != null) {
            viewModel.fetchAllClips();

        }
    }

    @Override
    public void onGroupClick(ResponseDataClip clipGroup) {
        // Groups with no category name do nothing; otherwise SubAllClipFragment opens in R.id.main
        // with the group's id and name as its CATE and CATE_NAME arguments.
        if(clipGroup.getCateName()!=null){
            EntertainmentActivity activity = (EntertainmentActivity) requireActivity();
            Fragment fragment = new SubAllClipFragment();
            Bundle bundle = new Bundle();
            bundle.putString("CATE", clipGroup.getCateId());
            bundle.putString("CATE_NAME", clipGroup.getCateName());
            fragment.setArguments(bundle);
            activity.addFragmentInContainer(fragment, true, R.id.main);
        }

    }

    @Override
    public void onContentClick(ContentClipModel clip) {
        openClipDetail(clip);


    }
}
