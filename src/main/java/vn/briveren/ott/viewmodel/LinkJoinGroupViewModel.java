/*
 * Backs the screen that shows, copies and shares a group's invite link. The current chat is set
 * from two events: a sticky LinkJoinGroupEvent that reads the chat from the local repository, and
 * a GetChatEvent carrying uniqueId -1. Both post the link and, when it is null or empty, post an
 * error toast and finish. The copy and share clicks work from that stored chat, and the LiveData
 * fields carry the title, link, toast resource, finish signal and clipboard data to the view.
 * Subscribers are registered in init and unregistered in destroy.
 */
package vn.briveren.ott.viewmodel;

import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.core.service.ContextService;
import app.core.service.EventService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.briveren.ott.R;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.GetChatEvent;
import vn.briveren.ott.pubsub.event.LinkJoinGroupEvent;
import vn.briveren.ott.pubsub.subscriber.GetChatSubscriber;
import vn.briveren.ott.pubsub.subscriber.LinkJoinGroupSubscriber;
import vn.briveren.ott.view.activity.chat.ShareLinkJoinGroupActivity;
import vn.briveren.ott.viewmodel.define.ILinkJoinGroup;

public class LinkJoinGroupViewModel extends BaseViewModel implements ILinkJoinGroup {
    public final static String TAG = LinkJoinGroupViewModel.class.getSimpleName();


    public final MutableLiveData<String> mLinkJoinGroup = new MutableLiveData<>();
    public final MutableLiveData<String> mTitle = new MutableLiveData<>();
    public final MutableLiveData<Integer> mToastStringResource = new MutableLiveData<>(-7505);
    public final MutableLiveData<Boolean> mFinish = new MutableLiveData<>();
    public final MutableLiveData<Pair<String, String>> mClipBoardCopy = new MutableLiveData<>();
    /**
     * Only GetChatEvents whose uniqueId equals this value are handled.
     */
    public final long mGetChatUniqueId = -1;
    public final LinkJoinGroupSubscriber mJoinGroupSubscriber = new LinkJoinGroupSubscriber() {
        @Override
        @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
        public void onLinkJoinGroupEvent(LinkJoinGroupEvent event) {
            // Looks the chat up locally by the event's chat id; an unknown id leaves mChat null
            // and posts nothing.
            mChat = OttRepository.getInstance().getChatDataSource().getChat(event.chatId);
            if (mChat == null) return;
            Log.e(TAG, "onLinkJoinGroupEvent: " + mChat.getLinkJoinGroup());
            mLinkJoinGroup.postValue(mChat.getLinkJoinGroup());
            // A chat without a link cannot be shown or shared, so the view gets the error toast
            // and is asked to close.
            if (mChat.getLinkJoinGroup() == null || mChat.getLinkJoinGroup().isEmpty()) {
                mToastStringResource.postValue(R.string.link_join_group_error_empty);
                mFinish.postValue(true);
            }
        }
    };
    public final GetChatSubscriber mGetChatSubscriber = new GetChatSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.BACKGROUND)
        public void onGetChatEvent(GetChatEvent event) {
            // Events for other requests are skipped before mChat is touched.
            if (event.uniqueId != mGetChatUniqueId) return;
            mChat = event.chat;
            if (mChat == null) return;
            Log.e(TAG, "onLinkJoinGroupEvent: " + mChat.getId());
            mLinkJoinGroup.postValue(mChat.getLinkJoinGroup());
            if (mChat.getLinkJoinGroup() == null || mChat.getLinkJoinGroup().isEmpty()) {
                mToastStringResource.postValue(R.string.link_join_group_error_empty);
                mFinish.postValue(true);
            }
        }
    };
    /**
     * Written by both subscribers on the EventBus background thread and read by the click
     * handlers; null until one of them finds a chat.
     */
    public Chat mChat;

    public LinkJoinGroupViewModel() {
        init();
    }

    @Override
    public void init() {
        super.init();
        EventService.getInstance().subscribe(mJoinGroupSubscriber);
        EventService.getInstance().subscribe(mGetChatSubscriber);
        mTitle.postValue(ContextService.getInstance().context.getResources().getString(R.string.link_join_group_title));
    }

    @Override
    public void onBackClick() {
        mFinish.postValue(true);
    }

    @Override
    public void onCopyClick() {
        if (mChat == null || mChat.getLinkJoinGroup() == null || mChat.getLinkJoinGroup().isEmpty()) {
            mToastStringResource.postValue(R.string.link_join_group_error_empty);
        } else {
            // Posts a label and text pair for the observer to put on the clipboard, followed by a
            // success toast.
            mClipBoardCopy.postValue(new Pair<>("Link tham gia " + mChat.getName(), mChat.getLinkJoinGroup()));
            mToastStringResource.postValue(R.string.link_join_group_copy_success);
        }
    }

    @Override
    public void onShareLinkClick() {
        if (mChat == null || mChat.getLinkJoinGroup() == null || mChat.getLinkJoinGroup().isEmpty()) {
            mToastStringResource.postValue(R.string.link_join_group_error_empty);
        } else {
            // Opens the share screen through ViewManager; the link itself is not passed along
            // here.
            ViewManager.getInstance().showPage(ShareLinkJoinGroupActivity.class);
        }
    }

    @Override
    public void destroy() {
        // Subscribers are removed before the base hook runs, and onCleared calls destroy before
        // disposing mDisposable.
        EventService.getInstance().unsubscribe(mJoinGroupSubscriber);
        EventService.getInstance().unsubscribe(mGetChatSubscriber);
        super.destroy();
    }

    @Override
    public LiveData<String> getTitle() {
        return mTitle;
    }

    @Override
    public LiveData<Boolean> finish() {
        return mFinish;
    }

    @Override
    public LiveData<Pair<String, String>> clipBoardCopy() {
        return mClipBoardCopy;
    }

    @Override
    public LiveData<Integer> toastStringResource() {
        return mToastStringResource;
    }

    @Override
    public LiveData<String> getLinkUrl() {
        return mLinkJoinGroup;
    }
}
