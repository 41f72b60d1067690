/*
 * Bottom sheet that lists who reacted to one message, split into tabs. The caller supplies the
 * message and member list through setters before the sheet is shown. onCreateView then draws the
 * emoji strip and a header count, and builds a pager with an All page followed by one page per
 * reaction-count entry. It also gives each tab a custom view. Every page receives the full member
 * list, and each per-emoji page also gets the emoji id it filters on. onClick only dismisses the
 * sheet.
 */
package vn.briveren.ott.utils.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import vn.briveren.ott.R;
import vn.briveren.ott.databinding.AppChatListReactionBinding;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.ReactCount;
import vn.briveren.ott.model.message.ReactionMember;
import vn.briveren.ott.newcomponent.presenter.custom.ReactCountView;
import vn.briveren.ott.newcomponent.presenter.custom.dialog.ReactMessagePopupWindow;
import vn.briveren.ott.view.adapter.ViewPagerAdapter;
import vn.briveren.ott.view.fragment.reaction.AllReactionFragment;
import vn.briveren.ott.view.fragment.reaction.SmileFragment;

public class ListReactionDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    public AppChatListReactionBinding mBinding;
    public List<ReactionMember> listReactionMember;
    /**
     * Map from emoji id to members; onCreateView creates it fresh and only setDataForReaction
     * fills it.
     */
    public Dictionary<String, List<ReactionMember>> listMemberReaction;
    /**
     * Must be set through setMessage before the view is created, because onCreateView reads it
     * without a null check.
     */
    public Message message = null;
    public Chat chat = null;
    //permission
    public final int REQUEST_DOWNLOAD_STORAGE_PERMISSION = 27;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = AppChatListReactionBinding.inflate(inflater, container, true);
        listMemberReaction = new Hashtable<>();
        ReactMessagePopupWindow.bindEmoji(getContext(), mBinding.llReactionIcon, message,null);

        mBinding.tvNumberMemberReaction.setVisibility(View.VISIBLE);
        // Shows how many entries the reaction-count list has, which is the number of reaction
        // kinds, followed by a fixed label; three entries show 3 before the label.
        mBinding.tvNumberMemberReaction.setText(message.getReactionCount().size() + " người bày tỏ cảm xúc");


        ViewPagerAdapter reactionAdapter = new ViewPagerAdapter(getChildFragmentManager());

        Fragment fragment = new AllReactionFragment();
        Bundle bundle = new Bundle();
        // The cast to Serializable throws if the List given to setListReactionMember is not
        // serializable.
        bundle.putSerializable("listall", (Serializable) listReactionMember);
        fragment.setArguments(bundle);

        // Sums the emoji counts of all entries for the All title; entries of 3 and 2 give 5.
        int totalReactionCount = 0;
        for (ReactCount item : message.getReactionCount()) {
            totalReactionCount += item.getEmojiCount();
        }

        reactionAdapter.addFragment(fragment, "" + getString(R.string.all_member_reaction) + " " + totalReactionCount);

        // Pages follow the reaction-count order right after the All page, and the tab loop below
        // relies on that order.
        for (ReactCount item : message.getReactionCount()) {
            Fragment reactionFragment = new SmileFragment();
            Bundle reactionArgs = new Bundle();
            reactionArgs.putSerializable("listreact", (Serializable) listReactionMember);
            reactionArgs.putString("id", item.getIconEmojiId());
            reactionFragment.setArguments(reactionArgs);
            reactionAdapter.addFragment(reactionFragment, item.getIconEmojiId());
            reactionAdapter.notifyDataSetChanged();
        }
        mBinding.viewpagerReaction.setAdapter(reactionAdapter);

        // setupWithViewPager makes one tab per adapter page, so there are 1 plus the
        // reaction-count size tabs and getTabAt(i + 1) stays in range.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewpagerReaction);

        // tab 0 shows the total, tab i + 1 shows reaction i
        ReactCountView allReactView = new ReactCountView(getContext());
        allReactView.setTitleOnly(getString(R.string.all_member_reaction), totalReactionCount);
        TabLayout.Tab allTab = mBinding.tabLayout.getTabAt(0);
        allTab.setCustomView(allReactView);
        for (int i = 0; i < message.getReactionCount().size(); i++) {
            ReactCountView subReactView = new ReactCountView(getContext());
            subReactView.setReactCount(message.getReactionCount().get(i));
            TabLayout.Tab subTab = mBinding.tabLayout.getTabAt(i + 1);
            subTab.setCustomView(subReactView);
        }
        return mBinding.getRoot();
    }

    public ListReactionDialog() {

    }

    private void hide() {
        dismiss();
    }

    public List<ReactionMember> getListReactionMember() {
        return listReactionMember;
    }

    public void setChat(Chat chat) {
        this.chat = chat;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public void setListReactionMember(List<ReactionMember> listReactionMember) {
        this.listReactionMember = listReactionMember;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is the normal dialog style, with the custom bottom-sheet theme applied on top.
        setStyle(0, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void onClick(View v) {
        hide();

    }

    /**
     * Needs listReactionMember set and must run after onCreateView, which creates the map; each
     * member is stored as a one-item list under its emoji id, and a later member with the same id
     * replaces the earlier list.
     */
    public void setDataForReaction() {
        for (int i = 0; i < listReactionMember.size(); i++) {
            String id = listReactionMember.get(i).getIconEmojiId();
            List<ReactionMember> childs = new ArrayList<>();
            childs.add(listReactionMember.get(i));
            listMemberReaction.put(id, childs);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
}
