/*
 * Shows a chat's FILE-type messages in a single-column list grouped under date headers, loaded in
 * pages through GetListMediaMessageOperation and kept current by event-bus subscribers. onStart
 * requests the first page and subscribes three subscriber objects plus the fragment itself.
 * Results arrive as events that merge into messageList, after which getSectionalList rebuilds
 * listData, the list the adapter holds, and the adapter is told to redraw. Scrolling near the end
 * requests the next lower page anchored at the last message, and LoadMoreEvent replies mark a
 * direction exhausted so later scrolling stops issuing requests.
 */
package vn.briveren.ott.view.fragment.mediastore;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.service.EventService;
import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.GoingOutAppHandle;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.model.HeaderTitle;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.model.message.NestedMessage;
import vn.briveren.ott.model.others.SortMessageByTime;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.operation.message.GetListMediaMessageOperation;
import vn.briveren.ott.pubsub.event.ChatMoreDeleteEvent;
import vn.briveren.ott.pubsub.event.LoadMoreEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageListFileViewEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageViewEvent;
import vn.briveren.ott.pubsub.subscriber.LoadMoreSubscriber;
import vn.briveren.ott.pubsub.subscriber.UpdateMessageListViewSubscriber;
import vn.briveren.ott.pubsub.subscriber.UpdateMessageViewSubscriber;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.view.adapter.FileMediaStoreAdapter;
import vn.briveren.ott.viewmodel.define.ItemInterface;

public class FileFragment extends Fragment {

    public String TAG = FileFragment.class.getSimpleName();

    /**
     * Mixed rows for the adapter: HeaderTitle entries interleaved with Message entries. The
     * adapter is built on this same list object, so it is cleared and refilled in place rather
     * than replaced.
     */
    public ArrayList<ItemInterface> listData = new ArrayList<>();
    public final int TAB_INDEX = 2;

    public RecyclerView rcvListMedia;

    public FileMediaStoreAdapter imageVideoMediaStoreAdapter;

    public GridLayoutManager layoutManager;
    /**
     * Source messages, looked up both by id and by sorted position; listData is always derived
     * from it.
     */
    public MessageList messageList = new MessageList();
    public boolean mIsNeedReload = false;
    /**
     * Set by onLoadMore once the server reports no more messages in that direction for the current
     * anchor; blocks further requests unless mIsNeedReload is set.
     */
    public boolean mIsNoMoreLower = false;
    public boolean mIsNoMoreUpper = false;
    /**
     * Anchor message of the last page request in each direction, used to drop duplicate requests
     * and to match LoadMoreEvent replies.
     */
    public Message mLoadingLowerMsg;
    public Message mLoadingUpperMsg;

    private void getListMediaMessage() {
        GetListMediaMessageOperation.firstLoad(AppHelper.getChatId(), Message.Type.FILE).fire();
    }

    /**
     * Unless mIsNeedReload is set, a second request for the same anchor id, or any request after
     * the upper side is marked exhausted, returns without firing.
     */
    private void loadUpperMessage(Message lastItem) {
        if (!mIsNeedReload && (mLoadingUpperMsg != null && mLoadingUpperMsg.getId().equals(lastItem.getId()))) {
            return;
        }
        if (!mIsNeedReload && mIsNoMoreUpper) {
            return;

        }

        // Recording the anchor before firing lets onLoadMore match the reply by message id.
        mLoadingUpperMsg = lastItem;
        mIsNoMoreUpper = false;
        GetListMediaMessageOperation.getUpperMessage(lastItem.getChatId(), lastItem.getId(), Message.Type.FILE).fire();
    }

    /**
     * Same guards as loadUpperMessage, applied to the lower side and its own anchor and exhausted
     * flag.
     */
    private void loadLowerMessage(Message lastItem) {
        if (!mIsNeedReload && (mLoadingLowerMsg != null && mLoadingLowerMsg.getId().equals(lastItem.getId()))) {
            return;
        }
        if (!mIsNeedReload && mIsNoMoreLower) {
            return;

        }
        mLoadingLowerMsg = lastItem;
        mIsNoMoreLower = false;
        GetListMediaMessageOperation.getLowerMessage(lastItem.getChatId(), lastItem.getId(), Message.Type.FILE).fire();
    }

    /**
     * Rebuilds listData from messageList sorted by time, inserting a header whenever the formatted
     * date of a visible message differs from that of the previous visible one. For dates A, A, B
     * the result is header A, msg, msg, header B, msg. Hidden messages are skipped, so a date
     * whose messages are all hidden gets no header.
     */
    private void getSectionalList() {
        listData.clear();
        messageList.sortByType(new SortMessageByTime());
        int size = this.messageList.mapSize();
        String lastPrefix = "";
        for (int i = 0; i < size; i++) {
            Message message = this.messageList.get(i);
            if (message.isHide() == false) {
                String msgDatePrefix = Utils.convertToDateTime(getActivity(), message.getTime());
                if (!TextUtils.equals(lastPrefix, msgDatePrefix)) {
                    HeaderTitle title = new HeaderTitle(msgDatePrefix);
                    lastPrefix = msgDatePrefix;
                    listData.add(title);
                }
                listData.add(message);
            }
        }
    }

    /**
     * Merges a batch of loaded messages into messageList without raising further events, then
     * regroups and redraws.
     */
    public final UpdateMessageListViewSubscriber updateMessageListViewSubscriber = new UpdateMessageListViewSubscriber() {

        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void onUpdateMessageListFileView(UpdateMessageListFileViewEvent event) {
            Map<String, Message> map = event.getMap();
            messageList.insertOrUpdateWithoutEvent(event.getMap());
            getSectionalList();
            Log.e(TAG, "onUpdateMessageListFileView: " + listData.size() + " " + map.size() + " messageList " + messageList.mapSize());
            imageVideoMediaStoreAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Returns true for null and for any message that is not FILE, so onUpdateMessageView ignores
     * updates to other message types.
     */
    private boolean isInvalidMsg(Message msg) {
        if (msg == null) {
            return true;
        }

        // A forwarded message is judged by the message it wraps
        if (Message.Type.FORWARD == msg.getType()) {
            return isInvalidMsg(((NestedMessage) msg.getData()).getSubMessage().get(1));
        }
        return Message.Type.FILE != msg.getType();
    }

    public final UpdateMessageViewSubscriber updateMessageViewSubscriber = new UpdateMessageViewSubscriber() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ChatMoreDeleteEvent event) {
            ChatManager.getInstance().clearDeleteMulti();
            if(event.isShowDelete) ChatManager.getInstance().selectMessage( event.message );
        }

        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        @Override
        public void onUpdateMessageView(UpdateMessageViewEvent event) {
            EventService.getInstance().unsubscribe(event);
            Log.e(TAG, "onUpdateMessageView: start ");
            if (event.isCauseByDeleted()) {
                AppLog.tagApp().e(TAG + " onUpdateMessageView event.isCauseByDeleted() " + event.isCauseByDeleted());
                Utils.logChat(TAG + " onUpdateMessageView event.isCauseByDeleted() " + event.isCauseByDeleted());
                if (messageList.get(event.getId()) == null) {
                    AppLog.tagApp().e(TAG + " onUpdateMessageView event.isCauseByDeleted() ignore ");
                    Utils.logChat(TAG + " onUpdateMessageView event.isCauseByDeleted() ignore ");
                    return;
                }
            }
            if (isInvalidMsg(event.getMessage())) {
                if (event.getMessage() == null) {
                    messageList.remove(event.getId());
                } else {
                    return;
                }
            } else {
                Utils.logChat(TAG + " onUpdateMessageView " + event.getId() + " message " + event.getMessage() + " is contain " + (messageList.get(event.getId()) != null));
                Message message = event.getMessage();
                Log.e("onUpdateMessageView", "event.getId() = " + event.getId());
                try {
                    // Only when the stored copy is already MSG_SEEN and the incoming one is
                    // MSG_DELIVERED or MSG_SENT is the incoming status raised to MSG_SEEN and
                    // saved, so a late delivery update does not move the status backwards.
                    if (messageList.get(message.getId()).getStatus() == Message.Status.MSG_SEEN && (message.getStatus() == Message.Status.MSG_DELIVERED || message.getStatus() == Message.Status.MSG_SENT)) {
                        message.setStatus(Message.Status.MSG_SEEN);
                        OttRepository.getInstance().getMessageDataSource().insertMessage(message);
                    }
                } catch (Exception e) {
                }
                messageList.update(event.getId(), event.getMessage());
            }
            getSectionalList();
            imageVideoMediaStoreAdapter.notifyDataSetChanged();
        }

    };

    public final LoadMoreSubscriber loadMoreSubscriber = new LoadMoreSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onLoadMore(LoadMoreEvent event) {
            // Only FILE replies that report no more data are handled; direction 0 marks the lower
            // side and 1 the upper side. The flag is set only if the reply's message id matches
            // the current anchor, so a reply for an older anchor leaves the state unchanged.
            if (event.getType() != null && Message.Type.FILE == event.getType() && (event.getNoMore())) {
                switch (event.getDirection()) {
                    case 0: {
                        if (event.getMsgId() != null) {
                            if (mLoadingLowerMsg != null && mLoadingLowerMsg.getId().equals(event.getMsgId())) {
                                mIsNoMoreLower = true;
                            }
                        }
                        break;
                    }
                    case 1: {
                        if (event.getMsgId() != null) {
                            if (mLoadingUpperMsg != null && mLoadingUpperMsg.getId().equals(event.getMsgId())) {
                                mIsNoMoreUpper = true;
                            }
                        }
                        break;
                    }
                    default:
                }
            }
        }

    };


    public FileFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_file_media, container, false);
        this.rcvListMedia = view.findViewById(R.id.rv_image_video);


        // One span per row; getSpanSize always returns 1, so header rows and message rows take the
        // same width.
        layoutManager = new GridLayoutManager(getActivity(), 1);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                imageVideoMediaStoreAdapter.getItemViewType(position);
                return 1;
            }
        });
        rcvListMedia.setLayoutManager(layoutManager);
        imageVideoMediaStoreAdapter = new FileMediaStoreAdapter(listData);
        rcvListMedia.setAdapter(imageVideoMediaStoreAdapter);

        this.rcvListMedia.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                if(messageList == null || messageList.mapSize() == 0) {
                    return;
                }
                if (layoutManager == null) {
                    return;
                }

                int lastVisibleItem = layoutManager
                        .findLastCompletelyVisibleItemPosition();

                Log.e(TAG, "onScrollStateChanged: findLastCompletelyVisibleItemPosition" + lastVisibleItem + " listMessageMedia.size() " + messageList.mapSize());
                // Loading starts once the last fully visible position reaches the message count
                // minus 5. With 20 messages, a last fully visible position of 14 returns here and
                // 15 goes on to load.
                if (lastVisibleItem < messageList.mapSize() - 5) {

                    return;
                }
                Log.e(TAG, "onScrollStateChanged: loadMore");
                // The last message in sorted order becomes the anchor, so repeated scroll events
                // near the end reuse the same anchor and are dropped by loadLowerMessage.
                int positionLastMssItem = messageList.mapSize() - 1;
                loadLowerMessage(messageList.get(positionLastMssItem));
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        EventService.getInstance().dispatchSticky(this);
        super.onDestroy();
    }

    /**
     * Resets the multi-delete selection, selects the event's message when deletion is shown, and
     * redraws so the selection is reflected in the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatMoreDeleteEvent event) {
        Log.e(" ", "ChatMoreDeleteEvent ");
        ChatManager.getInstance().clearDeleteMulti();
        if(event.isShowDelete) ChatManager.getInstance().selectMessage( event.message );
        if(imageVideoMediaStoreAdapter != null) imageVideoMediaStoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // When the session is Online the first page is requested at once; otherwise the request is
        // passed as a callback to GoingOutAppHandle.
        if (SessionManager.getInstance().getState().equals(SessionManager.State.Online)) {
            getListMediaMessage();
        } else{
            new GoingOutAppHandle(this::getListMediaMessage, -1);
        }

        // Subscribed on every start and handed to dispatchSticky in onStop, keeping event handling
        // tied to the visible lifetime of the fragment.
        EventService.getInstance().subscribe(updateMessageListViewSubscriber);
        EventService.getInstance().subscribe(updateMessageViewSubscriber);
        EventService.getInstance().subscribe(loadMoreSubscriber);
        EventService.getInstance().subscribe(this);
    }


    @Override
    public void onStop() {
        if(!ChatManager.getInstance().isDeleteMulti())
            ChatManager.getInstance().clearDeleteMulti();
        EventService.getInstance().dispatchSticky(updateMessageListViewSubscriber);
        EventService.getInstance().dispatchSticky(updateMessageViewSubscriber);
        EventService.getInstance().dispatchSticky(loadMoreSubscriber);
        super.onStop();
    }
}
