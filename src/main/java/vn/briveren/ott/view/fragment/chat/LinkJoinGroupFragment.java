/*
 * Shows a group's join-link screen and wires three view model streams to the host activity. A
 * finish flag closes the activity, a string resource becomes a toast, and a label-and-text pair is
 * copied to the system clipboard.
 */
package vn.briveren.ott.view.fragment.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import vn.briveren.ott.R;
import vn.briveren.ott.databinding.FragmentLinkJoinGroupBinding;
import vn.briveren.ott.view.BaseFragment;
import vn.briveren.ott.viewmodel.LinkJoinGroupViewModel;
import vn.briveren.ott.viewmodel.define.ILinkJoinGroup;

public class LinkJoinGroupFragment extends BaseFragment {
    public ILinkJoinGroup mViewModel;
    public FragmentLinkJoinGroupBinding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_link_join_group, container, false);
        mViewModel = new ViewModelProvider(this).get(LinkJoinGroupViewModel.class);
        // With a lifecycle owner set, LiveData read by the layout refreshes the views and stops
        // updating once the view is destroyed.
        mBinding.setLifecycleOwner(getViewLifecycleOwner());

        mViewModel.finish().observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean){
                getActivity().finish();
            }
        });

        mViewModel.toastStringResource().observe(getViewLifecycleOwner(), this::showToast);
        // The pair's first value is the clip label and its second value is the copied text. Each
        // emission replaces the clipboard's primary clip.
        mViewModel.clipBoardCopy().observe(getViewLifecycleOwner(), s -> {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(s.first, s.second);
            clipboard.setPrimaryClip(clip);
        });

        mBinding.setVm(mViewModel);
        return mBinding.getRoot();
    }
}
