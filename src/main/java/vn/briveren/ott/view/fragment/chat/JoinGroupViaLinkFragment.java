/*
 * Shows a preview of a group reached through an invite link, driven entirely by LiveData from a
 * view model obtained in onCreateView. Each observer maps one stream onto the screen: a finish
 * flag closes the host activity, a pair toggles a progress dialog, and an expiry flag raises a
 * popup whose callback closes the activity. Name, avatar and member-list streams fill the bound
 * views. processMember spreads the member list across two avatar rows, three chat slots and five
 * joined slots.
 */
package vn.briveren.ott.view.fragment.chat;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;
import java.util.Objects;

import app.download.AvatarUtils;

import com.amulyakhare.textdrawable.TextDrawable;

import vn.briveren.ott.R;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.databinding.FragmentJoinGroupViaLinkBinding;
import vn.briveren.ott.utils.dialog.VoiceErrorPopup;
import vn.briveren.ott.utils.getgroupjson.model.GroupMember;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.view.BaseFragment;
import vn.briveren.ott.view.activity.contact.ContactDetailActivity;
import vn.briveren.ott.viewmodel.JoinGroupViaLinkViewModel;
import vn.briveren.ott.viewmodel.define.IJoinGroupViaLink;

public class JoinGroupViaLinkFragment extends BaseFragment {
    public IJoinGroupViaLink mViewModel;
    public static final String TAG = "JoinGroupViaLinkFragmen";
    public FragmentJoinGroupViaLinkBinding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_join_group_via_link, container, false);

        // The view model is scoped to this fragment, so the same instance comes back after a
        // configuration change. Its LiveData then replays the last values to the new observers.
        mViewModel = new ViewModelProvider(this).get(JoinGroupViaLinkViewModel.class);
        // Every observer is tied to the view lifecycle rather than the fragment, so it is removed
        // when the view is destroyed and is not registered twice when the view is recreated.
        mViewModel.finish().observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) {
                Objects.requireNonNull(getActivity()).finish();
            }
        });

        // The pair's first value chooses between showing and hiding the dialog; its second value
        // is the message, used only when showing.
        mViewModel.showProcessDialog().observe(getViewLifecycleOwner(), s -> {
            if (s.first) {
                showProgressDialog(s.second);
            } else {
                hideProgressDialogS();
            }
        });

        mViewModel.memberNameJoined().observe(getViewLifecycleOwner(), this::processMemberJoinedName);

        mViewModel.memberList().observe(getViewLifecycleOwner(), this::processMember);

        // Only a true value raises the popup, and the popup's callback finishes the host activity,
        // so the screen does not stay open on an expired link.
        mViewModel.linkExpire().observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) {
                VoiceErrorPopup popup = VoiceErrorPopup.init(getString(R.string.join_group_via_link_expired),
                        0, () -> Objects.requireNonNull(getActivity()).finish());
                popup.show(getChildFragmentManager(), null);
            }
        });

        mViewModel.chatAvatar().observe(getViewLifecycleOwner(),
                url -> mBinding.imgWlChatAvatar.setImageURI(url));

        // A lifecycle owner is required for layout expressions that read LiveData from the bound
        // view model to refresh when those values change.
        mBinding.setLifecycleOwner(getViewLifecycleOwner());
        mBinding.setViewModel(mViewModel);
        return mBinding.getRoot();
    }


    private void processMemberJoinedName(String name) {
        mBinding.tvMemberJoinedName.setText(getString(R.string.join_group_via_member_joined_name, name));
    }

    /**
     * A null or empty list returns before touching any slot, so the avatars keep whatever they
     * showed before.
     */
    private void processMember(List<GroupMember> memberList) {
        if (memberList == null || memberList.size() == 0) {
            return;
        }
        Log.e(TAG, "processMember: member size " + memberList.size());
        WalaImageView[] imgMemberChat = new WalaImageView[]{
                mBinding.imgMemberChatAvatar1,
                mBinding.imgMemberChatAvatar2,
                mBinding.imgMemberChatAvatar3
        };

        WalaImageView[] imgMemberJoined = new WalaImageView[]{
                mBinding.imgMemberJoinedAvatar1,
                mBinding.imgMemberJoinedAvatar2,
                mBinding.imgMemberJoinedAvatar3,
                mBinding.imgMemberJoinedAvatar4,
                mBinding.imgMemberJoinedAvatar5
        };

        // With six members, indices 0 to 2 fill both rows and index 3 fills only the fourth joined
        // slot. Index 4 puts the ellipsis in the fifth joined slot and returns, so index 5 is
        // never shown.
        for (int i = 0; i < memberList.size(); i++) {
            GroupMember member = memberList.get(i);

            // The fifth joined slot shows an ellipsis instead of another member
            if (i == 4) {
                imgMemberJoined[i].setImageDrawable(TextDrawable.builder()
                        .buildRound("...", Color.parseColor("#7D70F3")));
                imgMemberJoined[i].setVisibility(View.VISIBLE);
                return;
            }

            if (i < 3) {
                // With neither an avatar URL nor a name, the slot keeps its current image but is
                // still made visible below.
                if (TextUtils.isEmpty(member.getAvatar())) {
                    if (!TextUtils.isEmpty(member.getName())) {
                        imgMemberChat[i].setImageDrawable(AvatarUtils.createInitialsAvatar(member.getName()));
                    }
                } else {
                    imgMemberChat[i].setImageURI(member.getAvatar());
                }
                imgMemberChat[i].setVisibility(View.VISIBLE);
            }

            if (i < 4) {
                if (TextUtils.isEmpty(member.getAvatar())) {
                    if (!TextUtils.isEmpty(member.getName())) {
                        imgMemberJoined[i].setImageDrawable(AvatarUtils.createInitialsAvatar(member.getName()));
                    }
                } else {
                    imgMemberJoined[i].setImageURI(member.getAvatar());
                }
                // Each listener captures its own member from this iteration, so tapping a joined
                // avatar opens the contact detail page for that member's id.
                imgMemberJoined[i].setOnClickListener(view -> ViewManager.getInstance().showPage(ContactDetailActivity.class, member.getId()));
                imgMemberJoined[i].setVisibility(View.VISIBLE);
            }
        }
    }
}
