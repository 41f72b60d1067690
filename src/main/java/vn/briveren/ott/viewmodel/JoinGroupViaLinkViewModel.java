/*
 * Drives the screen for joining a group from an invite link. A sticky LinkJoinGroupEvent triggers
 * a GroupJsonOperation tagged with GroupJsonFireID; the matching GroupJsonEvent pushes the group
 * into mChatSubject, whose subscriber fills the name, avatar and member LiveData. joinChatClick
 * checks the connection and fires a JoinChatOperation for the current group, and the
 * JoinChatResultEvent subscriber hides the progress dialog and either finishes the screen or posts
 * an error message. The three EventBus subscribers are registered in init, run from the
 * constructor, and unregistered in destroy, which BaseViewModel runs from onCleared.
 */
package vn.briveren.ott.viewmodel;

import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import app.core.service.ContextService;
import app.core.service.EventService;
import app.connection.ConnectionManager;
import app.model.Message2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.operation.chat.JoinChatOperation;
import vn.briveren.ott.pubsub.event.GroupJsonEvent;
import vn.briveren.ott.pubsub.event.JoinChatResultEvent;
import vn.briveren.ott.pubsub.event.LinkJoinGroupEvent;
import vn.briveren.ott.pubsub.subscriber.GetChatSubscriber;
import vn.briveren.ott.pubsub.subscriber.JoinChatResultSubscriber;
import vn.briveren.ott.pubsub.subscriber.LinkJoinGroupSubscriber;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.getgroupjson.model.GroupChat;
import vn.briveren.ott.utils.getgroupjson.model.GroupJsonOperation;
import vn.briveren.ott.utils.getgroupjson.model.GroupMember;
import vn.briveren.ott.viewmodel.define.IJoinGroupViaLink;

import io.reactivex.internal.util.NotificationLite;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

public class JoinGroupViaLinkViewModel extends BaseViewModel implements IJoinGroupViaLink {
    public static final String TAG = JoinGroupViaLinkViewModel.class.getSimpleName();
    /**
     * Tag sent with the group request and checked on each GroupJsonEvent, so responses to other
     * requesters are ignored.
     */
    public final int GroupJsonFireID = 223;
    /**
     * Holds the most recently fetched group; joinChatClick reads its current value, so joining is
     * possible only after a group has arrived.
     */
    public final BehaviorSubject<GroupChat> mChatSubject = BehaviorSubject.create();
    public final LinkJoinGroupSubscriber mJoinGroupSubscriber = new LinkJoinGroupSubscriber() {
        // Sticky, so a link event posted before this view model subscribed is still delivered once
        // the subscription is made.
        @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
        @Override
        public void onLinkJoinGroupEvent(LinkJoinGroupEvent event) {
            Log.e(TAG, "onLinkJoinGroupEvent: groupChat");
            GroupJsonOperation operation = new GroupJsonOperation(event.chatId, GroupJsonFireID);
            operation.fire();
        }
    };
    public final MutableLiveData<String> mTitle = new MutableLiveData<>();
    public final MutableLiveData<String> mChatNameLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> mChatAvatarLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> mMemberNameJoinedLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> mMemberNumLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<GroupMember>> mMemberListLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> mLinkExpireLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> mFinishLiveData = new MutableLiveData<>();
    /**
     * The first element shows or hides the progress dialog; the second is the string resource for
     * its message, -1 when hiding.
     */
    public final MutableLiveData<Pair<Boolean, Integer>> mShowProcessDialog = new MutableLiveData<>();
    public final JoinChatResultSubscriber mJoinChatResultSubscriber = new JoinChatResultSubscriber() {
        @Subscribe(threadMode = ThreadMode.BACKGROUND)
        @Override
        public void onJoinChatResultEvent(JoinChatResultEvent event) {
            // The dialog is hidden for every result before success or failure is handled.
            mShowProcessDialog.postValue(new Pair<>(false, -1));
            if (event.success) {
                mFinishLiveData.postValue(true);
            } else {
                // A permission error is reported as an expired link; every other failure gets the
                // generic server error message.
                if (event.errorCode == JoinChatOperation.PERMISSION_JOIN_ERROR) {
                    EventService.getInstance().postEvent(R.string.join_group_via_link_expired);
                } else {
                    EventService.getInstance().postEvent(R.string.subscription_error_server);
                }
            }
        }
    };
    public final GetChatSubscriber mGetChatSubscriber = new GetChatSubscriber() {
        @Subscribe(threadMode = ThreadMode.BACKGROUND)
        @Override
        public void onGetChatJsonEvent(GroupJsonEvent event) {
            // Skips responses whose fid is not GroupJsonFireID, and null groups, so the subject
            // only receives real groups from this request.
            if (event.fid != GroupJsonFireID) return;
            if (event.groupChat != null) {
                mChatSubject.onNext(event.groupChat);
            }
        }
    };

    public JoinGroupViaLinkViewModel() {
        init();
    }

    @Override
    public void init() {
        super.init();
        // With trampoline, processChat runs on the thread that calls onNext, which is the EventBus
        // background thread here; this is why processChat uses postValue.
        mDisposable.add(mChatSubject
                .observeOn(Schedulers.trampoline())
                .subscribeOn(Schedulers.trampoline())
                .subscribe(this::processChat,
                        e -> AppLog.tagApp().detailError(TAG + " initSubscribeData error")));
        EventService.getInstance().subscribe(mGetChatSubscriber);
        EventService.getInstance().subscribe(mJoinGroupSubscriber);
        EventService.getInstance().subscribe(mJoinChatResultSubscriber);
        mTitle.postValue(ContextService.getInstance().context.getResources().getString(R.string.join_group_via_link_info));
    }

    @Override
    public void joinChatClick() {
        Log.e(TAG, "joinChatClick: ");
        // When the connection is down nothing is fired: a message is posted to the EventBus,
        // network_error when the device has no internet and notifi_no_internet otherwise, and the
        // click ends.
        if (ConnectionManager.getInstance().isDisconnected()) {
            if (!Utils.isInternetConnected(ContextService.getInstance().context)) {
                EventBus eventBus = EventService.getInstance().eventBus;
                if (eventBus != null) {
                    eventBus.post(new Message2(R.string.network_error));
                }
            } else {
                EventBus eventBus = EventService.getInstance().eventBus;
                if (eventBus != null) {
                    eventBus.post(new Message2(R.string.notifi_no_internet));
                }
            }
            return;
        }
        // current value of the subject, null once it has completed or failed
        Object current = mChatSubject.getValue();
        GroupChat chat = (GroupChat) current;
        // No group has been fetched yet, so there is nothing to join.
        if (chat == null) return;
        // The dialog is shown before the operation fires, and the JoinChatResultEvent subscriber
        // hides it again.
        mShowProcessDialog.postValue(new Pair<>(true, R.string.loading_mesage_default));
        new JoinChatOperation(chat.getId()).fire();
    }

    /**
     * Runs for each group pushed into mChatSubject and refreshes name, avatar and member data
     * together.
     */
    private void processChat(GroupChat chat) {
        if (chat == null) return;
        mChatNameLiveData.postValue(chat.getName());
        mChatAvatarLiveData.postValue(chat.getAvatar());
        processMember(chat.getMembers());
    }

    private void processMember(List<GroupMember> members) {
        // Null or empty members give a count of 0 and an empty list, while the joined-names text
        // is left unchanged.
        if (members == null || members.size() == 0) {
            mMemberNumLiveData.postValue(0);
            mMemberListLiveData.postValue(new ArrayList<>());
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Joins at most two names and marks the rest: for members A, B, C, D the loop appends A,
        // then ", " and B, then at index 2 appends ", ..." and stops, giving "A, B, ..."; two
        // members give "A, B" and one gives "A". Each name passes through
        // MessageList.getNameLimitedLength first.
        for (int i = 0; i < members.size(); i++) {
            GroupMember member = members.get(i);
            if (i >= 1) {
                if (i >= 2) {
                    sb.append(", ...");
                    break;
                } else {
                    sb.append(", ");
                }
            }
            sb.append(MessageList.getNameLimitedLength(member.getName(), ""));
        }
        mMemberNameJoinedLiveData.postValue(sb.toString());
        // The count is the full list size, not the number of names shown.
        mMemberNumLiveData.postValue(members.size());

        mMemberListLiveData.postValue(members);
    }

    @Override
    public LiveData<String> chatAvatar() {
        return mChatAvatarLiveData;
    }

    @Override
    public LiveData<String> chatName() {
        return mChatNameLiveData;
    }

    @Override
    public LiveData<String> memberNameJoined() {
        return mMemberNameJoinedLiveData;
    }

    @Override
    public LiveData<Integer> memberNum() {
        return mMemberNumLiveData;
    }

    @Override
    public LiveData<List<GroupMember>> memberList() {
        return mMemberListLiveData;
    }

    @Override
    public LiveData<Boolean> linkExpire() {
        return mLinkExpireLiveData;
    }

    @Override
    public LiveData<Boolean> finish() {
        return mFinishLiveData;
    }

    @Override
    public void onBackClick() {
        // Back only signals the view to finish; no state is reset here.
        mFinishLiveData.postValue(true);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Unregisters the same three subscribers registered in init, so events no longer reach
        // this view model after it is cleared.
        EventService.getInstance().unsubscribe(mGetChatSubscriber);
        EventService.getInstance().unsubscribe(mJoinGroupSubscriber);
        EventService.getInstance().unsubscribe(mJoinChatResultSubscriber);
    }

    @Override
    public LiveData<String> getTitle() {
        return mTitle;
    }

    @Override
    public LiveData<Pair<Boolean, Integer>> showProcessDialog() {
        return mShowProcessDialog;
    }
}
