/*
 * Shows one delegation read from the fragment arguments: its header, its member list, and, for the
 * user's own delegation, a button to join its group chat. Tapping a member looks up an OTT contact
 * by phone number, then either opens the contact or shows a warning toast. Joining runs as a
 * chain: requestUrlOtt, then OttApi.getInfoGroup tagged with lastJoinTime, then a GroupJsonEvent
 * whose fid must match that tag, then joinGroupChatVialLink and a JoinChatResultEvent. The loading
 * dialog shown on click is dismissed wherever the chain stops or finishes. The two subscribers
 * receive events only between onAttached and onDetached.
 */
package com.briveren.media.congress.ui.fragment_detail_list_daibieu;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.briveren.media.congress.model.entities.DoanDaiBieu;
import com.briveren.media.congress.model.request.DanhSachThanhVienRequest;
import com.briveren.media.congress.model.request.GetUrlOttRequest;
import com.briveren.media.congress.ui.MainCongressActivity;
import com.briveren.media.congress.ui.adapter.MemberAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;


import org.greenrobot.eventbus.ThreadMode;

import app.databinding.DrawableIds;
import app.databinding.LayoutIds;
import app.databinding.StringResources;
import p.k0.b.a.base.BaseFragment2;
import app.ui.binding.DelegateInfoBinding;
import app.ui.dialog.LoadingDialog;
import app.congress.member.MemberViewModel;
import ui.decoration.SpacingDecoration;
import app.core.service.EventService;

import vn.briveren.ott.OttApi;
import vn.briveren.ott.OttApiTNVN;
import vn.briveren.ott.pubsub.event.GroupJsonEvent;
import vn.briveren.ott.pubsub.event.JoinChatResultEvent;
import vn.briveren.ott.pubsub.subscriber.GetChatSubscriber;
import vn.briveren.ott.pubsub.subscriber.JoinChatResultSubscriber;

public class DetailListDaiBieuFragment extends BaseFragment2<MemberViewModel> {

    public DelegateInfoBinding binding;
    public DoanDaiBieu delegation;
    public MemberAdapter memberAdapter;
    /**
     * Time of the latest group info request, sent with it as a tag. A GroupJsonEvent carrying any
     * other fid is not joined.
     */
    public long lastJoinTime;

    @Override
    public boolean interceptsBackPress() {
        return false;
    }

    @Override
    public void onViewModelReady() {
        if (getArguments() != null) {
            // initViews reads delegation, so it relies on this running first with the
            // doan_dai_bieu argument present.
            delegation = getArguments().getParcelable("doan_dai_bieu");
            viewModel.requestMembers(MainCongressActivity.appInfo, new DanhSachThanhVienRequest(delegation.getId()));
        }
    }

    @Override
    public void initViews() {
        if (getView() != null) {
            binding = (DelegateInfoBinding) DataBindingUtil.bind(getView());

            if (binding != null) {
                ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this).load(delegation.getImage()).error(DrawableIds.group_title_default)).into(binding.imageTitle);
                binding.name.setText(delegation.getTitle());
                // A null member count is shown as 0.
                binding.number.setText(String.format(getString(StringResources.number_of_doan_dai_bieu), delegation.getTotalMenber() != null ? delegation.getTotalMenber() : 0));
                binding.info.setText(String.format(getString(StringResources.info_doan_dai_bieu), delegation.getNumberPlate(), delegation.getAddress(), delegation.getCoordinator()));

                memberAdapter = new MemberAdapter(new ArrayList<>(), (modal) -> OttApiTNVN.getInstance().getContact(modal.getPhoneNumber(), (contactResponse) -> {
                    if (contactResponse != null) {
                        timber.log.Timber.d("#Debug: %s", contactResponse.isSuccess());

                        // The contact is opened only when the lookup succeeded and returned a
                        // contact with a non-empty id. Every other reply gets the not-found
                        // warning.
                        if (contactResponse.getOttContact() != null && contactResponse.getOttContact().getId() != null && !contactResponse.getOttContact().getId().isEmpty() && contactResponse.isSuccess) {
                            OttApi.getInstance().showContactDetail(contactResponse.getOttContact());
                        } else {
                            if (getActivity() != null) {
                                // Toasts are posted through runOnUiThread, and only while the
                                // fragment still has an activity.
                                getActivity().runOnUiThread(() -> {
                                    Toast toast = es.dmoral.toasty.Toasty.warning(context, "Không tìm thấy thông tin người dùng", 1000, true);
                                    toast.setGravity(Gravity.BOTTOM, 0, 60);
                                    toast.show();
                                });
                            }
                        }
                    } else if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            Toast toast = es.dmoral.toasty.Toasty.warning(context, "Đã có lỗi xảy ra, vui lòng thử lại sau", 1000, true);
                            toast.setGravity(Gravity.BOTTOM, 0, 60);
                            toast.show();
                        });
                    }
                    // The shared loading dialog is dismissed whatever the lookup outcome.
                    LoadingDialog.getInstance(context).dismiss();
                }));
                binding.memberList.setLayoutManager(new LinearLayoutManager(context));
                binding.memberList.addItemDecoration(new SpacingDecoration(16, 0));
                binding.memberList.setAdapter(memberAdapter);

                // The join button is shown only for the delegation whose id equals the one in
                // appInfo.
                if (delegation.getId().equals(Long.valueOf(MainCongressActivity.appInfo.getDelegationId()))) {
                    binding.btnJoinGroup.setVisibility(View.VISIBLE);
                } else {
                    binding.btnJoinGroup.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void initData() {
        viewModel.getMemberResponse().observe(this, memberResponse -> {
            // Only a status of "1" replaces the list; other replies leave the current members in
            // place.
            if (memberResponse != null && memberResponse.getStatus().equals("1")) {
                memberAdapter.setNewData(memberResponse.getData());
            }
        });

        viewModel.getUrlOttResponse().observe(this, urlOttResponse -> {
            if (urlOttResponse != null && urlOttResponse.getStatus().equals("1")) {
                timber.log.Timber.d("#Debug: %s", urlOttResponse.getData());
                // The current time doubles as the request tag that the GroupJsonEvent must echo
                // back.
                lastJoinTime = System.currentTimeMillis();
                OttApi.getInfoGroup(urlOttResponse.getData(), lastJoinTime);
            } else {
                // A failed or missing URL ends the join chain here, so the loading dialog is
                // closed.
                LoadingDialog.getInstance(context).dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_detail_list_dai_bieu;
    }

    @Override
    public Class<MemberViewModel> getViewModelClass() {
        return MemberViewModel.class;
    }

    @Override
    public void initObservers() {
        binding.iconBack.setOnClickListener(v -> popCurrentDestination());

        binding.btnJoinGroup.setOnClickListener(v -> {
            LoadingDialog.getInstance(context).show();
            viewModel.requestUrlOtt(MainCongressActivity.appInfo, new GetUrlOttRequest(delegation.getId()));
        });
    }

    @Override
    public void onAttached() {
        // Subscribing on attach and unsubscribing on detach keep these handlers from receiving
        // events while the fragment is detached.
        EventService.getInstance().subscribe(getChatSubscriber);
        EventService.getInstance().subscribe(joinChatResultSubscriber);
    }

    @Override
    public void onDetached() {
        EventService.getInstance().unsubscribe(getChatSubscriber);
        EventService.getInstance().unsubscribe(joinChatResultSubscriber);
    }

    public GetChatSubscriber getChatSubscriber = new GetChatSubscriber() {
        @Override
        @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.BACKGROUND)
        public void onGetChatJsonEvent(GroupJsonEvent event) {
            timber.log.Timber.d("#Debug: id group chat: %s", event.groupChat.getId());
            // An event from a different request, including an earlier join, closes the loading
            // dialog instead of joining.
            if (event.fid == lastJoinTime) {
                OttApi.joinGroupChatVialLink(event.groupChat.getId());
            } else {
                LoadingDialog.getInstance(context).dismiss();
            }
        }
    };

    public JoinChatResultSubscriber joinChatResultSubscriber = new JoinChatResultSubscriber() {
        @Override
        @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.BACKGROUND)
        public void onJoinChatResultEvent(JoinChatResultEvent event) {
            // Closes the loading dialog whether or not the join succeeded; the result is only
            // logged.
            LoadingDialog.getInstance(context).dismiss();
            timber.log.Timber.d("#Debug: join group chat status %s", event.success);
        }
    };
}
