/*
 * Declares the view-model contract for a screen that previews a group reached through an invite
 * link and lets the user join it. It adds group details, the member list, link expiry, a
 * progress-dialog signal and a finish signal to the header contract.
 */
package vn.briveren.ott.viewmodel.define;

import android.util.Pair;

import androidx.lifecycle.LiveData;

import java.util.List;

import vn.briveren.ott.utils.getgroupjson.model.GroupMember;

public interface IJoinGroupViaLink extends IBase, IHeader {

    //    data
    LiveData<String> chatName();

    LiveData<String> chatAvatar();

    LiveData<Integer> memberNum();

    LiveData<Boolean> linkExpire();

    LiveData<String> memberNameJoined();

    LiveData<List<GroupMember>> memberList();

    LiveData<Pair<Boolean, Integer>> showProcessDialog();

    LiveData<Boolean> finish();

    //    function
    void joinChatClick();
}
