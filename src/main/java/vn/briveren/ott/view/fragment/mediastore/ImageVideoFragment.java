/*
 * Shows the photo messages of the current chat as a three-column grid grouped under date headers.
 * onStart registers four event subscribers plus the fragment and fires a first load. Loaded
 * batches arrive as UpdateMessageListImageViewEvent and single changes as UpdateMessageViewEvent.
 * Both merge into messageList, then getSectionalList rebuilds the flat listData of headers and
 * messages that the adapter draws. Scrolling near the end asks for older items through
 * loadLowerMessage. LoadMoreEvent replies set the no-more flags that stop repeated requests.
 */
package vn.briveren.ott.view.fragment.mediastore;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.core.service.EventService;
import app.util.AppHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.GoingOutAppHandle;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.model.HeaderTitle;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.model.message.NestedMessage;
import vn.briveren.ott.model.message.PhotoMessage;
import vn.briveren.ott.model.others.SortMessageByTime;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.operation.message.GetListMediaMessageOperation;
import vn.briveren.ott.pubsub.event.ChatMoreDeleteEvent;
import vn.briveren.ott.pubsub.event.LoadMoreEvent;
import vn.briveren.ott.pubsub.event.ShowImageDetailEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageListImageViewEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageViewEvent;
import vn.briveren.ott.pubsub.subscriber.LoadMoreSubscriber;
import vn.briveren.ott.pubsub.subscriber.ShowImageDetailSubscriber;
import vn.briveren.ott.pubsub.subscriber.UpdateMessageListViewSubscriber;
import vn.briveren.ott.pubsub.subscriber.UpdateMessageViewSubscriber;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.image.ImageOverlayCustomView;
import vn.briveren.ott.utils.image.ImageViewer;
import vn.briveren.ott.view.adapter.ImageVideoMediaStoreAdapter;
import vn.briveren.ott.viewmodel.define.ItemInterface;

public class ImageVideoFragment extends Fragment {
    public String TAG = ImageVideoFragment.class.getSimpleName();
    /**
     * Flat rows for the adapter, mixing HeaderTitle and Message entries. Only getSectionalList
     * fills it, clearing and refilling this same instance, so the adapter's reference from
     * onCreateView stays valid.
     */
    public ArrayList<ItemInterface> listData = new ArrayList<>();
    public ImageVideoMediaStoreAdapter imageVideoMediaStoreAdapter;
    public RecyclerView rcvListMedia;
    public TextView tvSelectedMessageNumber;
    /**
     * Source collection of photo messages, addressed both by id and by position. The adapter
     * receives this same instance.
     */
    public MessageList messageList = new MessageList();
    public final int TAB_INDEX = 1;
    public GridLayoutManager layoutManager;
    public boolean mIsNeedReload = false;

    /**
     * Anchor of the pending upper request. A LoadMoreEvent can only set mIsNoMoreUpper when its
     * msgId matches this message's id.
     */
    public Message mLoadingUpperMsg;
    /**
     * Anchor of the pending lower request, matched the same way against LoadMoreEvent for
     * mIsNoMoreLower.
     */
    public Message mLoadingLowerMsg;
    public boolean mIsNoMoreLower = false;
    public boolean mIsNoMoreUpper = false;
    /**
     * Viewer overlay from the latest showImageDetail call, kept so a later delete update can hide
     * it.
     */
    public ImageOverlayCustomView overlayView;

    public ImageVideoFragment() {
        // Required empty public constructor
    }

    public final UpdateMessageViewSubscriber updateMessageViewSubscriber = new UpdateMessageViewSubscriber() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ChatMoreDeleteEvent event) {
            // Clears any multi-selection first, so at most the event's message is selected
            // afterwards.
            ChatManager.getInstance().clearDeleteMulti();
            if (event.isShowDelete)
                ChatManager.getInstance().selectMessage(event.message);
        }

        @Override
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void onUpdateMessageView(UpdateMessageViewEvent event) {
            // The sticky event is handed to unsubscribe before it is handled.
            EventService.getInstance().unsubscribe(event);
            Log.e(TAG, "onUpdateMessageView: start ");
            if (event.isCauseByDeleted()) {
                AppLog.tagApp().e(TAG + " onUpdateMessageView event.isCauseByDeleted() " + event.isCauseByDeleted());
                Utils.logChat(TAG + " onUpdateMessageView event.isCauseByDeleted() " + event.isCauseByDeleted());
                // A delete-caused update for an id this list does not hold is dropped without
                // rebuilding the grid.
                if (messageList.get(event.getId()) == null) {
                    AppLog.tagApp().e(TAG + " onUpdateMessageView event.isCauseByDeleted() ignore ");
                    Utils.logChat(TAG + " onUpdateMessageView event.isCauseByDeleted() ignore ");
                    return;
                }
            }
            if(event.isDeleteMessage()) {
                if (overlayView != null)
                    overlayView.hide();
            }
            // Null messages count as invalid, so the null case has to be tested first. It removes
            // the id, whereas a non-null invalid message returns with no change.
            boolean isInvalid = isInvalidMsg(event.getMessage());
            if (event.getMessage() == null) {
                messageList.remove(event.getId());
            }
            else if (isInvalid) {
                return;
            } else {


                Utils.logChat(TAG + " onUpdateMessageView " + event.getId()
                    + " message " + event.getMessage()
                    + " is contain " + (messageList.get(event.getId()) != null));
                Message msg = event.getMessage();

                Log.e("onUpdateMessageView", "event.getId() = " + event.getId());
                try {

                    // Keeps status from moving backwards. A stored MSG_SEEN message that arrives
                    // as MSG_DELIVERED or MSG_SENT is rewritten to MSG_SEEN and persisted before
                    // the list update. If the id is not in messageList, get returns null (the
                    // check above relies on this), and the exception is swallowed so the update
                    // below still runs.
                    if (messageList.get(msg.getId()).getStatus().equals(Message.Status.MSG_SEEN)) {
                        if (msg.getStatus().equals(Message.Status.MSG_DELIVERED) || msg.getStatus().equals(Message.Status.MSG_SENT)) {
                            msg.setStatus(Message.Status.MSG_SEEN);
                            OttRepository.getInstance().getMessageDataSource().insertMessage(msg);
                        }

                    }
                }catch (Exception e){
                }
                messageList.update(event.getId(), event.getMessage());

            }
            // Any removal or update changes the rows, so sections are rebuilt before the adapter
            // is notified.
            getSectionalList();
            imageVideoMediaStoreAdapter.notifyDataSetChanged();
        }
    };

    public ShowImageDetailSubscriber showImageDetailSubscriber = new ShowImageDetailSubscriber(){

        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void showImageDetail(ShowImageDetailEvent event) {
            Message msg = event.getMessage();
            if (msg != null) {
                final String[] urls;


                // A forwarded message carries its photo as sub-message index 1 of the
                // NestedMessage, the same index isInvalidMsg checks.
                final PhotoMessage photo = (PhotoMessage) (
                    Message.Type.FORWARD == msg.getType()
                        ? ((NestedMessage) msg.getData()).getSubMessage().get(1).getData()
                        : msg.getData());

                // The viewer is opened with a one-element array, so it always starts at position 0
                // on this single photo.
                urls = new String[1];

                    urls[0] = photo.getUrl();


                ImageViewer.Builder builder = new ImageViewer.Builder<>(getContext(), urls);
                overlayView = new ImageOverlayCustomView(getContext(), builder, msg,getFragmentManager());
                builder.setStartPosition(0);
                builder.setOverlayView(overlayView);
                builder.show();
            }
        }



    };

    public final LoadMoreSubscriber loadMoreSubscriber = new LoadMoreSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onLoadMore(LoadMoreEvent event) {

            // Only PHOTO replies that report no more data are handled. Other media types and
            // replies that still have data leave both flags untouched.
            if (event.getType() != null
                    && Message.Type.PHOTO == event.getType()) {
                if (event.getNoMore()) {
                    // 0: lower direction, 1: upper direction
                    switch (event.getDirection()) {
                        case 0:
                            // The msgId must match the current anchor, so a reply to an older
                            // request cannot end paging for a newer one.
                            if (event.getMsgId() != null && mLoadingLowerMsg != null &&
                                    mLoadingLowerMsg.getId().equals(event.getMsgId())) {
                                mIsNoMoreLower = true;
                            }
                            break;
                        case 1:
                            if (event.getMsgId() != null && mLoadingUpperMsg != null &&
                                    mLoadingUpperMsg.getId().equals(event.getMsgId())) {
                                mIsNoMoreUpper = true;
                            }
                            break;
                    }
                }
            }

        }

    };

    public final UpdateMessageListViewSubscriber updateMessageListViewSubscriber =
            new UpdateMessageListViewSubscriber() {


                @Override
                @Subscribe(threadMode = ThreadMode.MAIN)
                public void onUpdateMessageListImageViewEvent(UpdateMessageListImageViewEvent event) {

                    event.getMap();

                    // Merges the batch map into messageList, then rebuilds sections and redraws.
                    messageList.insertOrUpdateWithoutEvent(event.getMap());
                    getSectionalList();
                    imageVideoMediaStoreAdapter.notifyDataSetChanged();

                }

            };
    /**
     * Fragment-level handler for the same event as the subscriber above. Beyond resetting the
     * selection, it also redraws so item selection marks refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatMoreDeleteEvent event) {
        Log.e(TAG, "ChatMoreDeleteEvent ");
        ChatManager.getInstance().clearDeleteMulti();
        if (event.isShowDelete)
            ChatManager.getInstance().selectMessage(event.message);
        imageVideoMediaStoreAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_image_video_media, container, false);
        rcvListMedia = root.findViewById(R.id.rv_image_video);
        // Three spans per row. View type 0 is treated as a header and takes all three spans; every
        // other item takes one. For example, a header followed by four photos lays out as a header
        // row, a row of three, and a row of one.
        layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // headers span the full row
                switch (imageVideoMediaStoreAdapter.getItemViewType(position)) {
                    case 0:
                        return 3;
                    default:
                        return 1;
                }

            }
        });
        rcvListMedia.setLayoutManager(layoutManager);
        // The adapter reads listData for rows and messageList for message state, both by
        // reference.
        imageVideoMediaStoreAdapter = new ImageVideoMediaStoreAdapter(listData, messageList, getFragmentManager());
        rcvListMedia.setAdapter(imageVideoMediaStoreAdapter);

        rcvListMedia.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                // Nothing to page from when no messages are loaded yet.
                if (messageList == null || messageList.mapSize() == 0)
                    return;
                if (gridLayoutManager == null) {
                    return;
                }
                Log.e(TAG, "onScrollStateChanged: findLastCompletelyVisibleItemPosition"
                        + gridLayoutManager.findLastCompletelyVisibleItemPosition()
                        + " listMessageMedia.size() " + messageList.mapSize());
                // The adapter position counts headers while mapSize counts only messages. With 20
                // messages the threshold is 15, so a last fully visible position of 14 returns and
                // 15 triggers a load.
                if (gridLayoutManager.findLastCompletelyVisibleItemPosition() < messageList.mapSize() - 5) {
                    return;
                }
                Log.e(TAG, "onScrollStateChanged: loadMore");

                // The last message by position, after the time sort in getSectionalList, is the
                // anchor for the lower page.
                int index = messageList.mapSize() - 1;
                loadLowerMessage(messageList.get(index));


            }
        });

        return root;
    }

    private void getListMediaMessage() {
        GetListMediaMessageOperation.firstLoad(AppHelper.getChatId(), Message.Type.PHOTO).fire();
    }

    private void getSectionalList() {
        listData.clear();
        // Sorting first makes messages of one date block consecutive, so each block gets a single
        // header.
        messageList.sortByType(new SortMessageByTime());

        String targetBlockId = "";
        int iterations = messageList.mapSize();
        for (int index = 0; index < iterations; ++index) {
            final Message message = messageList.get(index);

            // Hidden messages are skipped entirely and never start a new header.
            if (message.isHide()) {
                continue;
            }

            final String blockId = Utils.convertToDateTime(getActivity(), message.getTime());
            // For dates A, A, B the rows become header A, m1, m2, header B, m3.
            if (!TextUtils.equals(targetBlockId, blockId)) {
                // außer Block, neu Header hinzufügen
                listData.add(new HeaderTitle(blockId));
                targetBlockId = blockId;
            }
            listData.add(message);

        }

    }

    @Override
    public void onDestroy() {
        // Passes the fragment itself to dispatchSticky, the object registered with subscribe in
        // onStart.
        EventService.getInstance().dispatchSticky(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribers are registered before the load is fired, so replies to that load can reach
        // them.
        EventService.getInstance().subscribe(updateMessageListViewSubscriber);
        EventService.getInstance().subscribe(updateMessageViewSubscriber);
        EventService.getInstance().subscribe(loadMoreSubscriber);
        EventService.getInstance().subscribe(showImageDetailSubscriber);

        EventService.getInstance().subscribe(this);
        // Loads at once when the session is Online. Otherwise the load is handed to
        // GoingOutAppHandle as a callback.
        if(SessionManager.getInstance().getState().equals(SessionManager.State.Online))
            getListMediaMessage();
        else new GoingOutAppHandle(() -> {
        getListMediaMessage();
        },-1);

    }

        @Override
        public void onStop() {
            // Selection is cleared only when isDeleteMulti is false, so an active multi-delete
            // selection survives the stop.
            if (!ChatManager.getInstance().isDeleteMulti()) {
                ChatManager.getInstance().clearDeleteMulti();
            }
            // Each subscriber registered in onStart is passed to dispatchSticky here.
            EventService.getInstance().dispatchSticky(updateMessageListViewSubscriber);
            EventService.getInstance().dispatchSticky(updateMessageViewSubscriber);
            EventService.getInstance().dispatchSticky(loadMoreSubscriber);
            EventService.getInstance().dispatchSticky(showImageDetailSubscriber);
            super.onStop();

        }

     private void loadLowerMessage(Message message) {
        // Unless mIsNeedReload is set, a request is skipped when the same anchor is already
        // pending or when the lower end has been reached.
        if (!mIsNeedReload) {
            if (mLoadingLowerMsg != null && mLoadingLowerMsg.getId().equals(message.getId())) {
                return;
            }

            if (mIsNoMoreLower) {
                return;
            }
        }

        // Records the new anchor and clears the flag before firing, so a no-more reply can be
        // matched to this request.
        mLoadingLowerMsg = message;
        mIsNoMoreLower = false;

        GetListMediaMessageOperation
                .getLowerMessage(message.getChatId(), message.getId(), Message.Type.PHOTO)
                .fire();




    }

    /**
     * Mirror of loadLowerMessage for the upper direction, guarded by mLoadingUpperMsg and
     * mIsNoMoreUpper.
     */
    private void loadUpperMessage(Message message) {
        if (!mIsNeedReload) {
            if (mLoadingUpperMsg != null && mLoadingUpperMsg.getId().equals(message.getId())) {
                return;
            }

            if (mIsNoMoreUpper) {
                return;
            }
        }

        mLoadingUpperMsg = message;
        mIsNoMoreUpper = false;

        GetListMediaMessageOperation
                .getUpperMessage(message.getChatId(), message.getId(),Message.Type.PHOTO)
                .fire();


    }

    /**
     * Only photos count as valid. A forward is judged by its sub-message at index 1, recursively,
     * so a forward of a forwarded photo is also accepted.
     */
    private boolean isInvalidMsg(final Message msg) {
        if (msg == null) {
            return true;
        } else if (Message.Type.PHOTO == msg.getType()) {
            return false;
        } else if (Message.Type.FORWARD == msg.getType()) {
            return isInvalidMsg(((NestedMessage) msg.getData()).getSubMessage().get(1));
        } else {
            return true;
        }
    }
}
