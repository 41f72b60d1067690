/*
 * Shows one chat's message history in a sticky-header list and keeps it in step with server page
 * loads, live message events and the user's scrolling. onActivityCreated sets up the adapter over
 * the shared messageList and starts either a jump to a requested message or the opening load.
 * After that, onScroll fires lower and upper page loads, read marks and pinned-message lookups.
 * Results come back through the EventService subscribers registered in onStart, which merge them
 * into messageList and decide whether to keep position, follow the bottom or finish a pending
 * jump. Jump state (mIsNeedToJump, mMsgIdToJump, mIsJumped) and paging state (mLoadingLowerMsgId,
 * mLoadingUpperMsgId, the no-more flags) are shared across these paths, and onStop and onStart
 * dispose and rebuild the Rx streams and trigger a reload on return.
 */
package vn.briveren.ott.view.fragment.chat;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.ott.ui.chat.pinned.observer.PinnedMessageObserver;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import app.core.service.ContextService;
import app.core.service.EventService;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.GoingOutAppHandle;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.operation.ProtobufBaseOperation;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.model.others.SortMessage;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.newcomponent.domain.interactor.GetLowerPinnedMessageByTime;
import vn.briveren.ott.operation.chat.MarkReadMessageOperation;
import vn.briveren.ott.operation.message.GetListMessageOperation;
import vn.briveren.ott.operation.message.GetPinnedMessagesOperation;
import vn.briveren.ott.pubsub.event.ChatMoreDeleteEvent;
import vn.briveren.ott.pubsub.event.DeleteMessageTempViewEvent;
import vn.briveren.ott.pubsub.event.DowloadFileEvent;
import vn.briveren.ott.pubsub.event.ErrorGetListMessageEvent;
import vn.briveren.ott.pubsub.event.JumpMessageEvent;
import vn.briveren.ott.pubsub.event.LoadMoreEvent;
import vn.briveren.ott.pubsub.event.LostConnectionEvent;
import vn.briveren.ott.pubsub.event.RemoveTempPhoneChatEvent;
import vn.briveren.ott.pubsub.event.SettingTempPhoneChatEvent;
import vn.briveren.ott.pubsub.event.TypingEvent;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateCountChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageListViewEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageViewEvent;
import vn.briveren.ott.pubsub.event.UpdateSmsModeEvent;
import vn.briveren.ott.pubsub.subscriber.DownloadFileSubscriber;
import vn.briveren.ott.pubsub.subscriber.GetListMessageSubscriber;
import vn.briveren.ott.pubsub.subscriber.JumpMessageSubscriber;
import vn.briveren.ott.pubsub.subscriber.LoadMoreSubscriber;
import vn.briveren.ott.pubsub.subscriber.LostConnectionSubscriber;
import vn.briveren.ott.pubsub.subscriber.TypingEventSubcriber;
import vn.briveren.ott.pubsub.subscriber.UpdateChatViewSubscriber;
import vn.briveren.ott.pubsub.subscriber.UpdateCountChatViewSubscriber;
import vn.briveren.ott.pubsub.subscriber.UpdateMessageListViewSubscriber;
import vn.briveren.ott.pubsub.subscriber.UpdateMessageViewSubscriber;
import vn.briveren.ott.pubsub.subscriber.UpdateSmsModeSubcriber;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.view.activity.ChatActivity;
import vn.briveren.ott.view.adapter.ChatRowBinder;
import vn.briveren.ott.view.adapter.MessageListAdapter;
import vn.briveren.ott.view.contract.JumpMessageContract;
import vn.briveren.ott.view.custom.JumpBottomView;
import vn.briveren.ott.view.custom.JumpMentionView;
import vn.briveren.ott.viewmodel.MessageViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.processors.PublishProcessor;

/**
 * Subclasses supply the long-click and sent/received hooks. A load-more header view is added to
 * the list, so list positions run one ahead of messageList indices, and every position-to-index
 * conversion below relies on that offset.
 */
public abstract class BaseChatFragment extends BaseChatActionFragment implements AbsListView.OnScrollListener, JumpMessageContract.View, JumpMessageContract.Controller {

    public static final String TAG = "BaseChatFragment";

    public WalaImageView mWallpaper;
    public ProgressBar mProgress;
    public StickyListHeadersListView mMessageList;

    public TextView mUnreadMessageText;
    public View mUnreadMessageArea;
    public TextView mTypingText;
    public View mTypingArea;
    public View mTypingAnim;
    public Button mSmsOutAuto;
    public Button mSmsOutManual;
    public View mSmsOutFrame;
    public MessageListAdapter mAdapter;

    public boolean hideBottomBar = false;

    /**
     * Static, so it is shared by every instance of this fragment; checkForInitListMessage sets it
     * to the opened chat's last-seen id.
     */
    public static String idMessFrom;
    /**
     * Counts incoming messages that arrived while the user was three or more rows above the
     * bottom; hideUnreadMsgBar and displayUnreadMsg reset it to zero.
     */
    public int unreadMsgCount = 0;

    public Handler mHandler;
    public Runnable mHideTyping;

    public boolean isAutoScroll = true;
    public boolean isLoadFinished = false;

    public boolean loadMore = false;
    public boolean isMarkRead = false;
    public String lastTimeOnline;


    public Message mFirstMessage;
    public Message mLastMessage;

    /**
     * First and last visible list positions and the message count as last seen by onScroll. They
     * let onScroll skip repeated callbacks, and the unread-bar and jump-button logic reads them
     * later.
     */
    public int lastItem = 0;
    public int totalItem = 0;
    public int firstItem = 0;
    public final int mLastFirstVisibleItem = 0;

    public View mHeaderView = null;
    public View mFooterView = null;

    /**
     * Recreated in every onStart and fed by checkMarkReadMessage; observeCheckMarkRead debounces
     * it into MarkReadMessageOperation calls.
     */
    public BehaviorSubject<CheckMarkReadRequest> mCheckMarkReadSubject;
    /**
     * Handed to the adapter at construction and read by blinkSelection to find the row view for a
     * message id.
     */
    public final Map<String, View> mMapView = new HashMap<>();

    public JumpMentionView mBtnJumpMention;
    public JumpBottomView mBtnJumpBottom;

    /**
     * Set when the chat opens with unread messages. It makes jumpToMessageId land one row past the
     * last-seen message, and makes updateMessageForJump and handleShowLastSeenDivider apply their
     * last-seen rules.
     */
    public boolean mIsJumpLastSeen = false;
    /**
     * A jump whose target is not loaded yet is parked in these two fields by updateMessageForJump.
     * handleUpdateListMessage finishes it once a loaded page contains mMsgIdToJump, and
     * jumpToPosition or a matching error event clears it.
     */
    public boolean mIsNeedToJump = false;
    public String mMsgIdToJump = "";
    /**
     * Reset to zero at the start of every onScroll that sees a change, and after a history load
     * that keeps position.
     */
    public int mLoadLower = 0;
    public boolean isJumpPinMsg = false;
    /**
     * Transcript mode saved before a temporary switch to TRANSCRIPT_MODE_DISABLED;
     * mIsChangedTranscriptMode tells jumpToPosition to restore it after the jump's layout pass.
     */
    public int mOldTranscriptMode = -1;
    public boolean mIsChangedTranscriptMode = false;
    public boolean mFakeAnimation = false;
    public boolean mIsBlink = false;
    /**
     * Set in onStop so the next onStart reloads; while it is true, loadLowerMessage and
     * loadUpperMessage skip their duplicate and no-more guards.
     */
    public boolean mIsNeedReload = false;

    /**
     * Ids sent with the in-flight lower and upper page requests. onLoadMore marks a direction
     * exhausted only when its event carries the same id, and the load methods refuse to resend an
     * id that is already in flight.
     */
    public String mLoadingLowerMsgId;
    public String mLoadingUpperMsgId;
    /**
     * True after a jump has replaced the list with a window around the target (clearDataForJump).
     * Until the upper end reports no more messages, onUpdateMessageView keeps new live messages
     * out of that window.
     */
    public boolean mIsJumped = false;
    public boolean mIsJumpMention = false;
    public boolean mIsJumpBottom = false;
    public boolean mIsJumpQuote = false;
    public boolean mIsUpdatedForJump = false;
    public final boolean mIsJumpOriginalMsg = false;
    /**
     * Set by onLoadMore when a direction is exhausted; they hide the matching header or footer and
     * stop further requests in that direction.
     */
    public boolean mIsNoMoreLower = false;
    public boolean mIsNoMoreUpper = false;

    public String mLastSeenMsgId;

    /**
     * Single message store shared with the adapter. It is keyed by message id, and the order of
     * its key set is the display order that every index lookup below uses.
     */
    public final MessageList messageList = new MessageList();
    /**
     * True when the last onScroll moved the first or last visible position forward; it gates read
     * marking and picks which message anchors the pinned lookup.
     */
    public boolean mIsScrollDown = true;
    /**
     * Id of the message last used to anchor the pinned-message lookup; null means no anchor has
     * been chosen yet.
     */
    public String mCurrentPinMsg = null;

    public MessageViewModel mMessageViewModel;

    public Disposable mPinnedMessageDisposable;
    /**
     * Pinned lookups are pushed into mPinnedMessageSubject and, after a debounce, run through
     * mGetLowerPinnedMessage.
     */
    public PublishProcessor<GetLowerPinnedMessageByTime.Params> mPinnedMessageSubject;
    public final GetLowerPinnedMessageByTime mGetLowerPinnedMessage = new GetLowerPinnedMessageByTime(OttRepository.getInstance());

    /**
     * Does nothing unless an adapter exists and a chat is active that is not hidden, disabled or
     * blocked.
     */
    public void onMessageItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        if (mAdapter == null || !ChatManager.getInstance().active() || ChatManager.getInstance().getChat().isHideChat() || ChatManager.getInstance().getChat().isDisable() || ChatManager.getInstance().getChat().isBlocked()) {
            return;
        }

        // Subtracts one because list position 0 is the load-more header added in onCreateView;
        // tapping list position 3 reads adapter item 2.
        Message msg = (Message) mAdapter.getItem(position - 1);
        if (msg != null && msg.getState() != Message.State.DELETED) {
            // Only two message types react: ordinal 2 opens the photo viewer and ordinal 7 opens
            // the contact. Deleted messages were already filtered out above.
            switch (msg.getType().ordinal()) {
                case 2:
                    ChatManager.getInstance().viewPhotoMessage(getContext(), msg);
                    break;

                case 7:
                    ChatManager.getInstance().viewContactMessage(msg);
                    break;
                default:
                    break;
            }

        }
    }

    public abstract boolean onMessageItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The view model is scoped to the host activity, so it is shared with anything else that
        // activity hosts.
        mMessageViewModel = new ViewModelProvider(requireActivity()).get(MessageViewModel.class);
        Log.e(TAG, "onAttach: " + this.hashCode());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.app_chat_message_list, container, false);

        mWallpaper = (WalaImageView) v.findViewById(R.id.wallpaper);
        mProgress = (ProgressBar) v.findViewById(R.id.progress_bar);
        mMessageList = (StickyListHeadersListView) v.findViewById(R.id.message_list);
        mMessageList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        mUnreadMessageArea = v.findViewById(R.id.unread_message_area);
        mUnreadMessageText = (TextView) v.findViewById(R.id.unread_message_text);
        mTypingArea = v.findViewById(R.id.typing_area);
        mTypingText = (TextView) v.findViewById(R.id.typing_text);
        mTypingAnim = v.findViewById(R.id.typing_anim);
        mSmsOutAuto = (Button) v.findViewById(R.id.btn_smsout_auto);
        mSmsOutManual = (Button) v.findViewById(R.id.btn_smsout_manual);
        mSmsOutFrame = v.findViewById(R.id.smsout_frame);

        // The SMS-out frame starts hidden.
        mSmsOutFrame.setVisibility(View.GONE);

        // Two copies of the load-more layout are inflated, but only the first is attached as a
        // list header. mHeaderView and mFooterView keep the inner load_more_msg views whose
        // visibility headerFooterVisibilityControl and onLoadMore toggle.
        View headerView = inflater.inflate(R.layout.load_more_msg, null);
        View footerView = inflater.inflate(R.layout.load_more_msg, null);

        mHeaderView = headerView.findViewById(R.id.load_more_msg);
        mFooterView = footerView.findViewById(R.id.load_more_msg);
        mMessageList.addHeaderView(headerView);

        mBtnJumpMention = v.findViewById(R.id.btnJumpMention);
        mBtnJumpBottom = v.findViewById(R.id.btnJumpBottom);

        // Records the list's starting transcript mode, so later temporary switches have a value to
        // restore.
        mOldTranscriptMode = mMessageList.getWrappedList().getTranscriptMode();

        return v;
    }

    public void showUnreadMsgBar() {
    }

    /**
     * Pairs a message with the last-seen id known when it was queued, so the debounced mark-read
     * filter compares against that snapshot.
     */
    public class CheckMarkReadRequest {
        public Message message;
        public String lastSeenMessageId;

        public CheckMarkReadRequest(Message message, String lastSeenMessageId) {
            this.message = message;
            this.lastSeenMessageId = lastSeenMessageId;
        }
    }

    private void setStatusSMSOUT() {
    }

    /**
     * Loads the chat's wallpaper from the app assets, using the wallpaper's image string as the
     * asset path. Nothing changes when no chat is active, the chat has no wallpaper or the asset
     * cannot be opened.
     */
    public void renderBackground() {
        if (ChatManager.getInstance().active() && ChatManager.getInstance().getChat().getWallpaper() != null) {
            InputStream open = null;
            try {
                open = getActivity().getAssets().open(ChatManager.getInstance().getChat().getWallpaper().getImage());
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A failed open leaves open null, so the drawable is set and the stream closed only
            // after a successful open.
            if (open != null) {
                mWallpaper.setImageDrawable(Drawable.createFromStream(open, null));
                try {
                    open.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Hides the unread message count bar and also resets the count of received msg.
     */
    public void displayUnreadMsg(View view) {
        // Returns early when the fragment is not attached, before any view is touched.
        if (!isAdded()) {
            return;
        }
        // The bar is hidden only when it is visible and no animation on it is still running, so a
        // second tap during the hide animation does not start another one.
        boolean animEnd = true;
        Animation transition = mUnreadMessageArea.getAnimation();
        if (transition != null && !transition.hasEnded()) {
            animEnd = false;
        }
        if (mUnreadMessageArea.getVisibility() == View.VISIBLE && animEnd) {
            Utils.hideBottomBar(mUnreadMessageArea);
        }
        unreadMsgCount = 0;
        // Scrolls to getCount, one past the final position, which brings the newest message into
        // view.
        mMessageList.smoothScrollToPosition(mMessageList.getCount());
    }

    @Override
    public void onStart() {
        Log.e(TAG, "onStart: " + this.hashCode());
        // Every Rx object is recreated here because onStop disposes them, and a disposed
        // CompositeDisposable disposes anything added to it later. The subjects must exist before
        // observeCheckMarkRead and observePinnedMessage subscribe to them.
        mDisposable = new io.reactivex.disposables.CompositeDisposable();
        mCheckMarkReadSubject = BehaviorSubject.create();
        mPinnedMessageSubject = PublishProcessor.create();
        observeCheckMarkRead();
        observePinnedMessage();
        // Each subscriber registered here is handed to EventService.dispatchSticky in onStop, so
        // the two lists must be kept in step.
        EventService.getInstance().subscribe(updateMessageViewSubscriber);
        EventService.getInstance().subscribe(updateMessageListViewSubscriber);
        EventService.getInstance().subscribe(loadMoreSubscriber);
        EventService.getInstance().subscribe(updateChatViewSubscriber);
        EventService.getInstance().subscribe(typingEventSubcriber);
        EventService.getInstance().subscribe(updateSmsModeSubcriber);
        EventService.getInstance().subscribe(downloadFileSubscriber);
        EventService.getInstance().subscribe(lostConnectionSubscriber);
        EventService.getInstance().subscribe(updateCountChatViewSubscriber);
        EventService.getInstance().subscribe(getListMessageSubscriber);
        EventService.getInstance().subscribe(mJumpMessageSubscriber);

        // Snapshot of the chat's last-seen id, read by checkSetLastSeenDivider; onStop clears it,
        // so dividers are only computed while the fragment is started.
        mLastSeenMsgId = ChatManager.getInstance().getChat().getLastSeenMessageId();

        // Subscribes the fragment itself for its own @Subscribe methods, such as
        // onEvent(DeleteMessageTempViewEvent).
        EventService.getInstance().subscribe(this);

        // After onStop has set mIsNeedReload, the fragment refreshes. It requests newer messages
        // from the last upper id, then reloads a page starting at the last loaded message, sized
        // one less than the current list.
        if (mIsNeedReload) {
            // When the session is online the reload runs now. Otherwise the same steps are wrapped
            // in a GoingOutAppHandle, and mIsNeedReload stays true until they run.
            if (SessionManager.getInstance().getState().equals(SessionManager.State.Online)) {
                Log.e(TAG, "onStart: mIsNeedReload " + mIsNeedReload + " lowerId = " + mLoadingLowerMsgId + " upperId = " + mLoadingUpperMsgId);
                loadUpperMessage(mLoadingUpperMsgId);
                if (messageList != null && messageList.mapSize() > 0) {
                    reloadFrom(messageList.get(messageList.mapSize() - 1).getId());
                }
                mIsNeedReload = false;
            } else {
                Log.e(TAG, new StringBuilder("onStart: mIsNeedReload 2 ")
                        .append(mIsNeedReload).append(" lowerId = ")
                        .append(mLoadingLowerMsgId).append(" upperId = ")
                        .append(mLoadingUpperMsgId).toString());
                new GoingOutAppHandle(() -> {
                    loadUpperMessage(mLoadingUpperMsgId);
                    if (messageList != null && messageList.mapSize() > 0) {
                        reloadFrom(messageList.get(messageList.mapSize() - 1).getId());
                    }
                    mIsNeedReload = false;
                }, -1);
            }
        }

        super.onStart();

    }

    private void observeCheckMarkRead() {
        AppLog.tagApp().e("BaseChatFragment" + " observeCheckMarkRead: ");
        // The debounce keeps only the latest request after 100 ms with no newer one, so fast
        // scrolling sends one mark-read for the last message reached rather than one per scroll
        // step. Requests for the user's own messages, or for messages already seen against the
        // captured last-seen id, are dropped before any operation is built.
        mDisposable.add(mCheckMarkReadSubject.observeOn(io.reactivex.schedulers.Schedulers.computation())
                .debounce(100L, TimeUnit.MILLISECONDS)
                .filter((Predicate<CheckMarkReadRequest>) request -> !request.message.isMine()
                        && MessageList.isMessageNotSeen(request.message, request.lastSeenMessageId))
                .map(request -> {
                    Utils.logChat("BaseChatFragment" + " observeCheckMarkRead " + request.message.getMessagePreview(ContextService.getInstance().context));
                    ArrayList<String> messageIds = new ArrayList<>();
                    messageIds.add(request.message.getId());
                    return new MarkReadMessageOperation(request.message.getChatId(), messageIds, 8, 1);
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(operation -> {
                    Utils.logChat("BaseChatFragment" + " start mart read MarkReadMessageOperation " + operation.getUniqueID());
                    operation.fire();
                }, throwable -> {
                    throwable.printStackTrace();
                    String errorLog = "BaseChatFragment" + " observeCheckMarkRead subscribe error " + throwable.getLocalizedMessage();
                    AppLog.tagApp().e(errorLog);
                    Utils.logChat(errorLog);
                }));
    }

    private void observePinnedMessage() {
        // Any earlier subscription is disposed first, so a repeated call never leaves two
        // consumers on the processor.
        if (mPinnedMessageDisposable != null && !mPinnedMessageDisposable.isDisposed()) {
            mPinnedMessageDisposable.dispose();
        }
        // Bursts of scroll-driven lookups are cut down to the last one within 100 ms, which then
        // runs through the use case with a PinnedMessageObserver bound to this fragment.
        mPinnedMessageDisposable = mPinnedMessageSubject.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.io())
                .debounce(100L, TimeUnit.MILLISECONDS).subscribe(params -> {
                    mGetLowerPinnedMessage.execute(new PinnedMessageObserver(this), params);
                });
    }

    public abstract void handleSentMessage();

    public abstract void handleReceivedMessage();

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // The body is posted with no delay, so it runs on a later pass of the current thread's
        // looper, after onResume returns. It marks every loaded message as make-read, redraws the
        // list and sets isMarkRead.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < messageList.mapSize(); i++) {
                    if (!messageList.get(i).isMakeRead()) {
                        messageList.get(i).setMakeRead(true);
                    }

                }
                mAdapter.notifyDataSetChanged();
                isMarkRead = true;
            }
        }, 0);
        super.onResume();
    }

    @Override
    public void onStop() {
        Log.e(TAG, "onStop: " + this.hashCode());
        // Hands every subscriber registered in onStart to EventService.dispatchSticky, in the same
        // order.
        EventService.getInstance().dispatchSticky(updateMessageViewSubscriber);
        EventService.getInstance().dispatchSticky(updateMessageListViewSubscriber);
        EventService.getInstance().dispatchSticky(loadMoreSubscriber);
        EventService.getInstance().dispatchSticky(updateChatViewSubscriber);
        EventService.getInstance().dispatchSticky(typingEventSubcriber);
        EventService.getInstance().dispatchSticky(updateSmsModeSubcriber);
        EventService.getInstance().dispatchSticky(downloadFileSubscriber);
        EventService.getInstance().dispatchSticky(lostConnectionSubscriber);
        EventService.getInstance().dispatchSticky(updateCountChatViewSubscriber);
        EventService.getInstance().dispatchSticky(getListMessageSubscriber);
        EventService.getInstance().dispatchSticky(mJumpMessageSubscriber);

        // Clearing mLastSeenMsgId stops divider updates while the fragment is stopped.
        // mIsNeedReload makes the next onStart request a refresh and relaxes the paging guards.
        mLastSeenMsgId = null;

        mIsNeedReload = true;

        // The pinned subscription, the use case and the composite holding the mark-read stream are
        // all disposed; onStart builds fresh ones.
        mPinnedMessageDisposable.dispose();

        mGetLowerPinnedMessage.dispose();
        mDisposable.dispose();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Pairs with subscribe(this) in onStart, for the fragment's own handlers.
        EventService.getInstance().dispatchSticky(this);
        Log.e(TAG, "onDestroy: " + this.hashCode());
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteMessageTempViewEvent event) {
        // Ignores null or empty ids, then drops the matching row from messageList if it is there.
        if (event.getId() != null && !event.getId().isEmpty()) {
            removeSendingIfSent(event.getId());
        }
    }

    /**
     * Clears both in-flight page ids and both no-more flags, so paging can restart in both
     * directions around a new target.
     */
    private void reset() {
        Log.e(TAG, "reset: ");
        mLoadingLowerMsgId = "";
        mIsNoMoreLower = false;
        mLoadingUpperMsgId = "";
        mIsNoMoreUpper = false;

    }

    @Override
    public void jumpToMessageId(String messageId, boolean fakeAnimation, boolean isBlink) {
        // When the target is not loaded, the jump is deferred: updateMessageForJump requests a
        // page around it, and handleUpdateListMessage calls back here once that page arrives.
        if (messageList == null || messageId == null || messageId.isEmpty()) {
            return;
        }

        Chat chat = ChatManager.getInstance().getChat();
        Message msg = messageList.get().get(messageId);

        Utils.logChat("BaseChatFragment" + "jumpToMessageId = " + messageId + " messages size = " + messageList.get().size());
        AppLog.tagApp().e("BaseChatFragment" + "jumpToMessageId = " + messageId + " messages size = " + messageList.get().size());

        if (msg == null) {
            Utils.logChat("BaseChatFragment" + " jumpToMessageId not contain ");
            AppLog.tagApp().e("BaseChatFragment" + " jumpToMessageId not contain ");
            updateMessageForJump(chat, messageId, fakeAnimation, isBlink);
            return;
        }

        // The target's position in key order is its messageList index; one is added for the header
        // row, so index 7 becomes list position 8.
        int position = new ArrayList<String>(messageList.get().keySet()).indexOf(messageId);

        String jMessageId = messageId;
        // For a last-seen jump the list is positioned two past the index, on the first message
        // after the last-seen one, and that message's id becomes the blink target. With last seen
        // at index 4, the selection is position 6, which shows index 5. The flag is then cleared,
        // so later jumps use the plain offset.
        if (mIsJumpLastSeen) {
            // If the last-seen message is the final one, the blink id stays the last-seen id.
            if ((position < messageList.mapSize() - 1) && messageList.get(position + 1) != null) {
                jMessageId = messageList.get(position + 1).getId();
            }

            mIsJumpLastSeen = false;
            position += 2;
        } else {
            position += 1;
        }

        Utils.logChat("BaseChatFragment" + " jumpToMessageId position = " + position + " message preview " + messageList.get().get(messageId).getMessagePreview(ContextService.getInstance().context));
        AppLog.tagApp().e("BaseChatFragment" + " jumpToMessageId position = " + position + " message preview " + messageList.get().get(messageId).getMessagePreview(ContextService.getInstance().context));

        jumpToPosition(position, fakeAnimation, isBlink, jMessageId);
    }

    @Override
    public void onJumpBottom() {
        // Jumps to the chat's stored last message; if that message is not loaded yet,
        // jumpToMessageId requests it. The button is hidden right away and, when the chat has
        // unread messages, all of them are marked read.
        Chat chat = ChatManager.getInstance().getChat();
        Log.e(TAG, "onJumpBottom:  getLastMessage() " + chat.getLastMessage().getMessagePreview(ContextService.getInstance().context));
        Utils.logChat("BaseChatFragment" + " onJumpBottom getLastMessage() " + chat.getLastMessage().getMessagePreview(ContextService.getInstance().context));

        mIsJumpBottom = true;
        jumpToMessageId(chat.getLastMessage().getId(), false, false);

        hideJumpBottom();
        if (chat.getUnReadCount() > 0) {
            ChatManager.markReadAll();
        }
    }

    @Override
    public void onJumpMentions(List<String> listMessageMentionId) {
        Log.e(TAG, "onJumpMentionMe: listMessageMentionId.size() " + listMessageMentionId.size());
        Utils.logChat("BaseChatFragment" + " onJumpMentionMe listMessageMentionId.size() " + listMessageMentionId.size());
        // Takes the first pending mention, jumps to it with blinking and removes that id from the
        // given list. The click handler passes the chat's own mention list, so each tap moves on
        // to the next mention.
        if (listMessageMentionId.size() > 0) {
            String mentionMessageId = listMessageMentionId.get(0);
            mIsJumpMention = true;
            jumpToMessageId(mentionMessageId, true, true);
            listMessageMentionId.remove(mentionMessageId);
        }
    }

    @Override
    public void onJumpMentionQuotes(String messageMentionId) {
        Log.e(TAG, "onJumpMentionQuotes: ");
        Utils.logChat("BaseChatFragment" + " onJumpMentionQuotes messageMentionId " + messageMentionId);
        // Quote jumps always blink the target and take the fake-animation path.
        mIsJumpQuote = true;
        jumpToMessageId(messageMentionId, true, true);
    }

    /**
     * Blinks the item of the given message after the given delay.
     *
     * @param delay          the time from now until when the blink starts
     * @param messageId      the message id to be blink
     */
    @Override
    public void blinkSelection(final long delay, String messageId) {

        Utils.logChat("BaseChatFragment" + " blinkSelection delay " + delay + " messageId " + messageId);
        AppLog.tagApp().e("BaseChatFragment" + " blinkSelection delay " + delay + " messageId " + messageId);

        // Null or empty ids are ignored. The blink is posted to the main looper after delay
        // milliseconds and looks up the row in mMapView only at that moment, so a row bound during
        // the delay is still found.
        if (messageId == null || messageId.equals("")) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            public void run() {
                ChatRowBinder.blinkItem(mMapView.get(messageId));
            }
        }, delay);
    }

    @Override
    public void hideJumpBottom() {
        // The count badge and the button are switched together, and hiding sets the count to zero.
        mBtnJumpBottom.showCountView(false, 0);
        mBtnJumpBottom.showButtonBottom(false);
    }

    @Override
    public void hideJumpMention() {
        mBtnJumpMention.showCountView(false, 0);
        mBtnJumpMention.showButtonMentions(false);
    }

    @Override
    public void showJumpBottom(int unReadCount) {
        // The badge shows the count given; the callers here pass the chat's unread count.
        mBtnJumpBottom.showCountView(true, unReadCount);
        mBtnJumpBottom.showButtonBottom(true);
    }

    @Override
    public void showJumpMention(int countMentions) {
        mBtnJumpMention.showCountView(true, countMentions);
        mBtnJumpMention.showButtonMentions(true);
    }

    /**
     * Hides the unread message count bar and also resets the count
     */
    public void hideUnreadMsgBar() {
        // Same hide rule as displayUnreadMsg, but without scrolling: the bar is hidden only when
        // it is visible and not mid-animation, while the counter is reset in every attached case.
        if (!isAdded()) {
            return;
        }
        boolean animEnd = true;
        Animation transition = mUnreadMessageArea.getAnimation();
        if (transition != null && !transition.hasEnded()) {
            animEnd = false;
        }
        if (mUnreadMessageArea.getVisibility() == View.VISIBLE && animEnd) {
            Utils.hideBottomBar(mUnreadMessageArea);
        }
        unreadMsgCount = 0;
    }

    /**
     * Queues a request into the debounced mark-read stream. The second argument is stored as the
     * request's last-seen id, and the log line evaluates the same not-seen check the stream will
     * apply.
     */
    private void checkMarkReadMessage(Message message, String chatId) {
        Log.e(TAG, "checkMarkReadMessage: " + MessageList.isMessageNotSeen(message, chatId) + " message " + message.toString());
        mCheckMarkReadSubject.onNext(new CheckMarkReadRequest(message, chatId));
    }

    /**
     * Chooses which page to request for a target that is not in the list. For a last-seen jump
     * with more than 10 unread messages, 10 messages around the target are requested with
     * direction 2, along with the pinned messages around it. With 10 or fewer unread, for example
     * 4, 20 messages are requested from the chat's last message with direction 0. A plain jump
     * uses the centered request unless the target is the chat's last message.
     */
    private void updateMessageForJump(Chat chat, String messageId, boolean fakeAnimation, boolean isBlink) {
        ProtobufBaseOperation operation;
        ProtobufBaseOperation operationPinMsg;

        Utils.logChat("BaseChatFragment" + " updateMessageForJump: mIsJumpLastSeen " + mIsJumpLastSeen + " getUnReadCount " + chat.getUnReadCount());
        if (mIsJumpLastSeen) {
            if (chat.getUnReadCount() > 10) {
                int size = 10;
                operation = new GetListMessageOperation(chat, messageId, size, 2, false, true);
                operationPinMsg = GetPinnedMessagesOperation.loadMoreCenterPinnedViewJump(chat.getId(), messageId);
            } else {
                int size = 20;
                operation = new GetListMessageOperation(chat, chat.getLastMessage().getId(), size, 0, false, true);
                operationPinMsg = GetPinnedMessagesOperation.loadMoreLowerForPinnedViewJump(chat.getId(), messageId);
            }
        } else {
            if (!chat.getLastMessage().getId().equals(messageId)) {
                int size = 10;
                operation = new GetListMessageOperation(chat, messageId, size, 2, false, true);
                operationPinMsg = GetPinnedMessagesOperation.loadMoreCenterPinnedViewJump(chat.getId(), messageId);
                Utils.logChat("BaseChatFragment" + " updateMessageForJump: jumpQuote");
            } else {
                int size = 20;
                operation = new GetListMessageOperation(chat, chat.getLastMessage().getId(), size, 0, false, true);
                Utils.logChat("BaseChatFragment" + " updateMessageForJump jump bottom ");
                operationPinMsg = GetPinnedMessagesOperation.loadMoreLowerForPinnedViewJump(chat.getId(), messageId);
            }
        }
        // These flags are set before firing, so the response handler sees the pending jump.
        // mMsgIdToJump is what handleUpdateListMessage looks for in each loaded page, and
        // mFakeAnimation and mIsBlink carry this call's choices to the later jumpToMessageId.
        mIsUpdatedForJump = true;
        mFakeAnimation = fakeAnimation;
        mIsNeedToJump = true;
        mMsgIdToJump = messageId;
        mIsBlink = isBlink;
        operation.fire();
        operationPinMsg.fire();
    }

    /**
     * Walks the ids ChatManager tracks as sending and removes from messageList every one still
     * reported as sending. Any exception during the walk is printed, and the rest of the walk is
     * skipped.
     */
    private void checkMessageSending() {
        try {
            Log.e("checkMessageSending", "getMessageIdSending().size = " + ChatManager.getInstance().getMessageIdSending().size());
            for (Object o : ChatManager.getInstance().getMessageIdSending().keySet()) {
                String idMessage = o.toString();
                if (ChatManager.getInstance().isMessageSending(idMessage)) {
                    removeSendingIfSent(idMessage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and fires a mark-read operation for the given ids in one step.
     */
    private void markReadMessage(String chatId, String messageId, ArrayList<String> messageIds, int type) {
        new MarkReadMessageOperation(chatId, messageId, messageIds, type, 1).fire();
    }

    /**
     * Removes the id from messageList only if it is a key there; unknown ids are ignored.
     */
    private void removeSendingIfSent(String idMessage) {
        if (messageList.get().containsKey(idMessage)) {
            Log.e("removeSendingIfSent", "removeSendingIfSent idMessage = " + idMessage);
            messageList.remove(idMessage);
        }
    }

    /**
     * position is a list position and mapSize a message count. Because position includes the
     * header row, position >= mapSize means the last message is visible (for example position 50
     * with 50 messages), and both buttons are hidden. Otherwise the bottom button shows the chat's
     * unread count, and the mention button shows only when the chat has pending mention ids.
     */
    private void jumpButtonVisibilityControl(int position, int mapSize) {
        Chat mChat = ChatManager.getInstance().getChat();
        if (mChat == null) {
            return;
        }
        if (position >= mapSize) {
            hideJumpBottom();
            hideJumpMention();
            return;
        } else {
            showJumpBottom(mChat.getUnReadCount());
        }
        if (mChat.getListMessageMentionId() == null
                || mChat.getListMessageMentionId().size() == 0) {
            hideJumpMention();
            return;
        } else {
            showJumpMention(mChat.getListMessageMentionId().size());
        }
    }

    @Override
    public void jumpToPosition(int position, boolean fakeAnimation, boolean isBlink, String messageId) {
        int f = mMessageList.getFirstVisiblePosition();
        int l = mMessageList.getLastVisiblePosition();

        Utils.logChat("BaseChatFragment" + " jumpToPosition position " + position + " fakeAnimation " + fakeAnimation + " isBlink " + isBlink + " messageId " + messageId + " mIsChangedTranscriptMode " + mIsChangedTranscriptMode);
        AppLog.tagApp().e("BaseChatFragment" + " jumpToPosition position " + position + " fakeAnimation " + fakeAnimation + " isBlink " + isBlink + " messageId " + messageId + " mIsChangedTranscriptMode " + mIsChangedTranscriptMode);

        // Both branches select the same position; the fake-animation one also clears
        // mFakeAnimation, so the next deferred jump does not inherit it.
        if (fakeAnimation) {
            mMessageList.smoothScrollBy(0, 0);
            mMessageList.setSelection(position);

            mFakeAnimation = false;
        } else {
            mMessageList.smoothScrollBy(0, 0);
            mMessageList.setSelection(position);
        }

        // Blinking starts at once, and mIsBlink is cleared for the same reason.
        if (isBlink) {
            blinkSelection(0, messageId);
            mIsBlink = false;
        }

        // The cleanup is posted to the wrapped list so that it runs after the selection's layout
        // pass. Only then is the saved transcript mode restored, if blockLayoutListForJump changed
        // it, and the pending-jump state cleared.
        mMessageList.getWrappedList().clearFocus();
        mMessageList.getWrappedList().post(() -> {
            if (mIsChangedTranscriptMode) {
                mMessageList.setTranscriptMode(mOldTranscriptMode);
                mIsChangedTranscriptMode = false;
            }
            mIsNeedToJump = false;
            mMsgIdToJump = "";
        });
    }

    /**
     * Requests 20 messages beyond the first loaded message, plus the matching pinned messages. A
     * repeat request for the in-flight id, or any request after the lower end was reported
     * exhausted, is dropped unless mIsNeedReload is set. The id is stored so onLoadMore can match
     * the no-more reply, and removeOldMessage is passed as the operation's loading-history flag.
     */
    private void loadLowerMessage(String msgId, boolean removeOldMessage) {

        Utils.logChat("BaseChatFragment" + " loadLowerMessage messageId " + msgId + " mLoadingLowerMsgId " + mLoadingLowerMsgId + " mIsNoMoreLower " + mIsNoMoreLower + " mIsNeedReload " + mIsNeedReload);
        AppLog.tagApp().e("BaseChatFragment" + " loadLowerMessage messageId " + msgId + " mLoadingLowerMsgId " + mLoadingLowerMsgId + " mIsNoMoreLower " + mIsNoMoreLower + " mIsNeedReload " + mIsNeedReload);

        if ((!mIsNeedReload) && (mLoadingLowerMsgId != null && mLoadingLowerMsgId.equals(msgId))) {
            return;
        }

        if ((!mIsNeedReload) && mIsNoMoreLower) {
            return;
        }

        mLoadingLowerMsgId = msgId;
        mIsNoMoreLower = false;

        GetListMessageOperation loadMessageOperation = new GetListMessageOperation(ChatManager.getInstance().getChat(), mLoadingLowerMsgId, 20, 0, true);
        loadMessageOperation.setLoadingHistory(removeOldMessage);
        loadMessageOperation.fire();

        GetPinnedMessagesOperation operationPinMsg = GetPinnedMessagesOperation.loadMoreLowerForPinnedViewJump(ChatManager.getInstance().getChat().getId(), mLoadingLowerMsgId);
        operationPinMsg.fire();
    }

    private void loadCenterMessage(String msgId) {

        Utils.logChat("BaseChatFragment" + " loadCenterMessage messageId " + msgId);

        if (OttRepository.getInstance().getMessageDataSource().getMessage(msgId) != null) {
            new GetListMessageOperation(ChatManager.getInstance().getChat(), msgId, 10, 2, true);
        }

    }

    /**
     * Mirror of loadLowerMessage for the page past the last loaded message, using direction 1 and
     * the same guards; the pinned request is fired only when a chat is set.
     */
    private void loadUpperMessage(String msgId) {
        Utils.logChat("BaseChatFragment" + " loadUpperMessage messageId " + msgId + " mLoadingUpperMsgId " + mLoadingUpperMsgId + " mIsNoMoreUpper " + mIsNoMoreUpper + " mIsNeedReload " + mIsNeedReload);
        AppLog.tagApp().e("BaseChatFragment" + " loadUpperMessage messageId " + msgId + " mLoadingLowerMsgId " + mLoadingLowerMsgId + " mIsNoMoreLower " + mIsNoMoreLower + " mIsNeedReload " + mIsNeedReload);

        if ((!mIsNeedReload) && (mLoadingUpperMsgId != null && mLoadingUpperMsgId.equals(msgId))) {
            return;
        }

        if ((!mIsNeedReload) && mIsNoMoreUpper) {
            return;
        }

        mLoadingUpperMsgId = msgId;
        mIsNoMoreUpper = false;

        new GetListMessageOperation(ChatManager.getInstance().getChat(), mLoadingUpperMsgId, 20, 1, true).fire();
        if (ChatManager.getInstance().getChat() != null) {
            GetPinnedMessagesOperation operationPinMsg = GetPinnedMessagesOperation.loadMoreUpperForPinnedViewJump(ChatManager.getInstance().getChat().getId(), mLoadingUpperMsgId);
            operationPinMsg.fire();
        }
    }

    /**
     * Requests a page from msgId sized one less than the current list, so 40 loaded messages give
     * a request of 39; null or empty ids are ignored.
     */
    private void reloadFrom(String msgId) {
        if (messageList != null && msgId != null && !msgId.isEmpty()) {
            Utils.logChat("BaseChatFragment" + " reloadFrom messageId " + msgId);
            new GetListMessageOperation(ChatManager.getInstance().getChat(), msgId, messageList.mapSize() - 1, 0).fire();
        }
    }

    /**
     * With alwaysScroll the list follows new rows to the bottom. The sending cleanup runs only
     * while the fragment is attached, but the adapter is notified in every case.
     */
    public void updateMessageListView(boolean alwaysScroll) {
        if (isAdded()) {
            if (alwaysScroll) {
                Log.e(TAG, "updateMessageListView: always scroll");
                mMessageList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            }
            checkMessageSending();
        }

        Log.e(TAG, "updateMessageListView: notify adapter");
        mAdapter.notifyDataSetChanged();

    }

    public int getMessageListSize() {
        return messageList.mapSize();
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    // region Scroll Listener

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // When the user starts dragging, the host's keyboard and panel are closed; this requires
        // the host to be a ChatActivity.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            ((ChatActivity) getActivity()).hideKeyboard();
            ((ChatActivity) getActivity()).hidePanel();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        int f = mMessageList.getFirstVisiblePosition();
        int l = mMessageList.getLastVisiblePosition();

        // onScroll fires on every frame. An unchanged visible range and message count return at
        // once, so loads and read marks react only to real movement.
        if (firstItem == f && lastItem == l && totalItem == messageList.mapSize()) {
            return;
        }

        mLoadLower = 0;

        // Counts as scrolling down when either edge position grew, for example first 5 to 6 or
        // last 12 to 13.
        mIsScrollDown = (f > firstItem) || l > lastItem;
        firstItem = f;
        lastItem = l;
        totalItem = messageList.mapSize();

        // Guards the index math below: there must be at least one message, and the visible
        // positions must lie within the list size.
        if (messageList.mapSize() != 0 && firstItem < messageList.mapSize() && lastItem <= messageList.mapSize()) {

            Message firstMessage = messageList.get(0);
            Message lastMessage = messageList.get(messageList.mapSize() - 1);
            // List positions become messageList indices by subtracting the header row; position 0,
            // the header itself, maps to index 0, and the last visible index is capped at the
            // final message.
            Message firstVisibleMessage = messageList.get(firstItem > 0 ? firstItem - 1 : firstItem);
            Message lastVisibleMessage = messageList.get(lastItem - 1 < messageList.mapSize() ? lastItem - 1 : messageList.mapSize() - 1);

            mFirstMessage = firstVisibleMessage;
            mLastMessage = lastVisibleMessage;

            // Only downward scrolls queue a read mark, and only for the last visible message.
            if (mIsScrollDown) {
                if (ChatManager.getInstance().getChat() != null) {
                    checkMarkReadMessage(lastVisibleMessage, ChatManager.getInstance().getChat().getLastSeenMessageId());
                }
            }

            // When the header or first row is visible, the older page is requested from the first
            // message. If that message failed to send, the first non-failed message from the front
            // is used instead, and nothing is requested when every message failed.
            if ((firstItem <= 1) && (mLoadLower == 0)) {

                if (firstMessage.getStatus() == Message.Status.MSG_SEND_ERROR) {
                    Message availableMessage = getAvailableMessage(messageList, true);
                    if (availableMessage != null) {
                        loadLowerMessage(availableMessage.getId(), true);
                        mLoadLower++;
                    }
                } else {
                    loadLowerMessage(firstMessage.getId(), true);
                    mLoadLower++;
                }
            }

            // Within ten rows of the end, the newer page is requested from the last message;
            // lastItem 40 with 50 messages triggers it. A failed last message is replaced by the
            // nearest non-failed one from the back.
            if (lastItem + 10 >= messageList.mapSize()) {

                String msgId = lastMessage.getId();

                if (lastMessage.getStatus() == Message.Status.MSG_SEND_ERROR) {
                    Message availableMessage = getAvailableMessage(messageList, false);
                    if (availableMessage != null) {
                        msgId = availableMessage.getId();
                        loadUpperMessage(msgId);
                    }
                } else {
                    loadUpperMessage(msgId);
                }
            }

            // Pinned lookups are skipped while a pinned-message jump is showing, until the next
            // touch resets isJumpPinMsg. Scrolling up, or having no anchor yet, anchors on the
            // last visible message. Scrolling down anchors on the message one index past it,
            // capped at the final message, with isDown set to true.
            if (!isJumpPinMsg) {
                Message pinMessage;
                boolean isDown = false;
                if (mCurrentPinMsg == null || !mIsScrollDown) {
                    mCurrentPinMsg = lastVisibleMessage.getId();
                    pinMessage = lastVisibleMessage;
                } else {
                    pinMessage = messageList.get(lastItem < messageList.mapSize() ? lastItem : messageList.mapSize() - 1);

                    isDown = true;
                    mCurrentPinMsg = pinMessage.getId();
                }
                GetLowerPinnedMessageByTime.Params pinParams = GetLowerPinnedMessageByTime.Params.fromMessage(pinMessage, isDown);

                updatePinnedView(pinParams);
            }
        }

        // Button and header/footer visibility are refreshed even when the list is empty or the
        // guard above failed.
        jumpButtonVisibilityControl(lastItem, totalItem);
        headerFooterVisibilityControl(firstItem, lastItem, totalItem);

    }

    /**
     * At most one of header and footer is visible. With first 0 and last 1 only the header row is
     * on screen, so both hide. Otherwise the header shows near the top while older messages
     * remain. The footer shows when the last position reaches the count while newer messages
     * remain and no jump is pending. Otherwise both hide.
     */
    private void headerFooterVisibilityControl(int firstVisibleItem, int lastItem, int totalItemCount) {
        if (firstVisibleItem == 0 && lastItem == 1) {
            mHeaderView.setVisibility(View.GONE);
            mFooterView.setVisibility(View.GONE);
        } else if ((firstVisibleItem <= 1 && lastItem != 0) && !mIsNoMoreLower) {
            mHeaderView.setVisibility(View.VISIBLE);
            mFooterView.setVisibility(View.GONE);
        } else if ((lastItem >= totalItemCount && firstVisibleItem >= 0) && !mIsNoMoreUpper && !mIsNeedToJump) {
            mFooterView.setVisibility(View.VISIBLE);
            mHeaderView.setVisibility(View.GONE);
        } else {
            mHeaderView.setVisibility(View.GONE);
            mFooterView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the first message whose status is not MSG_SEND_ERROR, scanning from index 0 upward
     * when reverse is true and from the last index downward when it is false; returns null when
     * the list is empty or every message failed.
     */
    private Message getAvailableMessage(MessageList messageList, boolean reverse) {
        Message message = null;
        if (reverse) {
            for (int i = 0; i < messageList.mapSize(); i++) {
                Message msg = messageList.get(i);
                if (msg.getStatus() != Message.Status.MSG_SEND_ERROR) {
                    return msg;
                }
            }
        } else {
            for (int i = messageList.mapSize() - 1; i >= 0; i--) {
                Message msg = messageList.get(i);
                if (msg.getStatus() != Message.Status.MSG_SEND_ERROR) {
                    return msg;
                }
            }
        }
        return message;
    }

    /**
     * Picks the opening load. If the chat has a non-empty last-seen id that differs from its last
     * message, the view jumps to the last-seen message in last-seen mode. Otherwise, if there is a
     * last message, the newest 20 are requested from it with always-scroll, so the list sits at
     * the bottom. A chat with no last message requests nothing. getLastSeenMessageId must not
     * return null here.
     */
    private void checkForInitListMessage(Chat chat) {
        // Subscribed before the first history request: a reply that comes before onStart would reach no subscriber.
        EventService.getInstance().subscribe(updateMessageListViewSubscriber);
        idMessFrom = chat.getLastSeenMessageId();
        Utils.logChat("BaseChatFragment" + " open chat name " + chat.getName() + " chat id " + chat.getId());
        AppLog.tagApp().e("BaseChatFragment" + " open chat name " + chat.getName() + "  chat id  " + chat.getId());

        if (!chat.getLastSeenMessageId().isEmpty() && chat.getLastMessage() != null && !chat.getLastSeenMessageId().equals(chat.getLastMessage().getId())) {
            Utils.logChat("BaseChatFragment" + " onActivityCreated: getLastSeenMessageId != nul ");
            AppLog.tagApp().e("BaseChatFragment" + " onActivityCreated: getLastSeenMessageId != nul ");
            mIsJumpLastSeen = true;
            jumpToMessageId(chat.getLastSeenMessageId(), false, false);
            GetPinnedMessagesOperation.loadMoreLowerForPinnedViewJump(chat.getId(), chat.getLastSeenMessageId()).fire();
        } else if (chat.getLastMessage() != null) {
            Utils.logChat("BaseChatFragment" + " onActivityCreated: getLastSeenMessageId == null ");
            AppLog.tagApp().e("BaseChatFragment" + " onActivityCreated: getLastSeenMessageId == null ");

            AppLog.tagApp().e("BaseChatFragment" + " load new");

            mMessageList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            new GetListMessageOperation(ChatManager.getInstance().getChat(), chat.getLastMessage().getId(), 20, 0).fire();

            GetPinnedMessagesOperation.loadMoreLowerForPinnedViewJump(chat.getId(), chat.getLastMessage().getId()).fire();

        }

        idMessFrom = chat.getLastSeenMessageId();
    }

    // endregion

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter reads messageList and mMapView directly, so later changes to them show only
        // after notifyDataSetChanged.
        mAdapter = new MessageListAdapter((ChatActivity) getActivity(), getContext(), messageList, quoteClickListener, mMapView);

        // Header, footer and both jump buttons start hidden; onScroll and the subscribers reveal
        // them.
        mHeaderView.setVisibility(View.GONE);
        mFooterView.setVisibility(View.GONE);
        mBtnJumpMention.setVisibility(View.GONE);
        mBtnJumpBottom.setVisibility(View.GONE);

        mMessageList.setAdapter(mAdapter);
        mHandler = new Handler();
        mMessageList.setOnScrollListener(this);
        mMessageList.setDrawingListUnderStickyHeader(true);
        mMessageList.setAreHeadersSticky(false);

        // A tap on any row closes the panel and the keyboard.
        mMessageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((ChatActivity) getActivity()).hidePanel();
                ((ChatActivity) getActivity()).hideKeyboard();
            }
        });

        mHeaderView.setVisibility(View.GONE);
        // If the list is not showing yet, it is made visible and the progress bar hidden.
        if (!mMessageList.isShown()) {
            mMessageList.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.GONE);
        }

        setStatusSMSOUT();
        renderBackground();

        Chat chat = ChatManager.getInstance().getChat();

        mUnreadMessageArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                displayUnreadMsg(null);
            }
        });

        mBtnJumpMention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Chat chat = ChatManager.getInstance().getChat();
                onJumpMentions(chat.getListMessageMentionId());
            }
        });

        mBtnJumpBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onJumpBottom();
            }
        });

        // Any touch ends pinned-jump mode, so onScroll resumes pinned lookups; returning false
        // leaves the touch to the list.
        mMessageList.setOnTouchListener(((v, event) -> {
            isJumpPinMsg = false;

            return false;
        }));

        Log.e(TAG, "onActivityCreated: chat.getJumpToMessageId()  " + chat.getJumpToMessageId() + " " + this.hashCode());
        // A chat opened with a requested message clears the list and paging state, then jumps to
        // that message with blinking. Clearing mIsNeedReload keeps the duplicate guards of later
        // scroll loads active. Otherwise the normal opening load runs.
        if (chat.getJumpToMessageId() != null && !chat.getJumpToMessageId().isEmpty()) {
            mIsNeedReload = false;

            reset();

            messageList.clearData();
            mAdapter.notifyDataSetChanged();
            jumpToMessageId(chat.getJumpToMessageId(), false, true);

            GetPinnedMessagesOperation.loadMoreLowerForPinnedViewJump(chat.getId(), chat.getJumpToMessageId()).fire();
        } else {
            checkForInitListMessage(chat);
        }
    }

    /**
     * Queues a lookup into the debounced pinned stream, where only the last of a burst is
     * executed.
     */
    private void updatePinnedView(GetLowerPinnedMessageByTime.Params params) {
        mPinnedMessageSubject.onNext(params);
    }

    // region Event Handler

    public final LostConnectionSubscriber lostConnectionSubscriber = new LostConnectionSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleReconnect(LostConnectionEvent event) {
            // On a lost-connection event, every message still MSG_SENDING is switched to
            // MSG_SEND_ERROR and written back to the message data source, so the row and the
            // stored copy agree.
            for (int i = 0; i < messageList.mapSize(); i++) {
                if (messageList.get(i).getStatus() == Message.Status.MSG_SENDING) {
                    messageList.get(i).setStatus(Message.Status.MSG_SEND_ERROR);
                    OttRepository.getInstance().getMessageDataSource().insertMessage(messageList.get(i));
                }
            }
        }
    };

    public final GetListMessageSubscriber getListMessageSubscriber = new GetListMessageSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onErrorGetListMessage(ErrorGetListMessageEvent event) {
            String errorLog = "BaseChatFragment" + " onErrorGetListMessage: event.getMsgID " + event.getMsgId() + " mMsgIdToJump " + mMsgIdToJump;
            AppLog.tagApp().e(errorLog);
            Utils.logChat(errorLog);
            // A failed page load cancels the pending jump only when the request was for the jump
            // target itself; other failures leave it in place.
            if (mMsgIdToJump.equals(event.getMsgId())) {
                mMsgIdToJump = "";
                mIsNeedToJump = false;
            }
        }
    };

    public final JumpMessageSubscriber mJumpMessageSubscriber = new JumpMessageSubscriber() {
        @Override
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void onJumpMessageEvent(JumpMessageEvent event) {
            // Sticky handler: the delivered event is passed to EventService.unsubscribe before
            // anything else, the same pattern onUpdateMessageView follows.
            EventService.getInstance().unsubscribe(event);

            Utils.logChat("BaseChatFragment" + " JumpMessageEvent ");
            Log.e(TAG, "onJumpMessageEvent: id  " + event.messageId + " event.isJumpOriginalMsg " + event.isJumpOriginalMsg);
            isJumpPinMsg = event.isJumPinMsg;

            // A jump to an original message restarts the list from empty like a fresh open,
            // anchors the pinned view on the target with isDown true and loads the pinned messages
            // below it. A pinned jump does only the pinned part, without clearing. In every case
            // the jump itself then goes through jumpToMessageId.
            if (event.isJumpOriginalMsg) {
                mIsNeedReload = false;

                reset();

                messageList.clearData();
                mAdapter.notifyDataSetChanged();

                Log.e(TAG, "onJumpMessageEvent: isJumpOriginalMsg " + event.messageId);
                mCurrentPinMsg = event.messageId;
                isJumpPinMsg = true;
                updatePinnedView(GetLowerPinnedMessageByTime.Params.fromMessage(event.message, true));
                GetPinnedMessagesOperation.loadMoreLowerForPinnedViewJump(event.message.getChatId(), event.messageId).fire();

            } else if (isJumpPinMsg) {
                Log.e(TAG, "onJumpMessageEvent: mCurrentPinMsg " + event.messageId);
                mCurrentPinMsg = event.messageId;
                updatePinnedView(GetLowerPinnedMessageByTime.Params.fromMessage(event.message, true));
                GetPinnedMessagesOperation.loadMoreLowerForPinnedViewJump(event.message.getChatId(), event.messageId).fire();
            }
            jumpToMessageId(event.messageId, event.isFakeAnimation, event.isBlink);
        }
    };

    public final UpdateChatViewSubscriber updateChatViewSubscriber = new UpdateChatViewSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleUpdateChatView(UpdateChatViewEvent event) {
            // A chat update can change the wallpaper and the unread or mention counts, so both are
            // refreshed.
            renderBackground();
            jumpButtonVisibilityControl(lastItem, messageList.mapSize());
        }
    };

    public final UpdateCountChatViewSubscriber updateCountChatViewSubscriber = new UpdateCountChatViewSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onUpdateMessageListView(UpdateCountChatViewEvent event) {
            // Count updates for other chats, or when no chat is active, are ignored.
            if (ChatManager.getInstance().active() && ChatManager.getInstance().getChat().getId().equals(event.getChat().getId())) {
                AppLog.tagApp().e("BaseChatFragment" + " UpdateCountChatViewEvent: countMentions " + event.getCountMentions() + " getCountMentions " + event.getCountMentions() + " " + event.isReset());

                jumpButtonVisibilityControl(lastItem, messageList.mapSize());
            }
        }
    };

    public final UpdateSmsModeSubcriber updateSmsModeSubcriber = new UpdateSmsModeSubcriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleUpdateSMS(UpdateSmsModeEvent event) {
            setStatusSMSOUT();
        }

        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleSettingTemp(SettingTempPhoneChatEvent event) {
            setStatusSMSOUT();
        }

        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleRemoveTemp(RemoveTempPhoneChatEvent event) {
            setStatusSMSOUT();
        }
    };

    public final DownloadFileSubscriber downloadFileSubscriber = new DownloadFileSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onDownloadCompleted(DowloadFileEvent event) {
        }
    };

    public final UpdateMessageViewSubscriber updateMessageViewSubscriber = new UpdateMessageViewSubscriber() {
        @Override
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void onUpdateMessageView(UpdateMessageViewEvent event) {
            // Sticky handler; the delivered event is passed to EventService.unsubscribe before any
            // other step.
            EventService.getInstance().unsubscribe(event);
            AppLog.tagApp().e("BaseChatFragment" + " onUpdateMessageView: start ");
            // A deletion notice for a message that is not loaded here is ignored entirely, leaving
            // the list and scroll state untouched.
            if (event.isCauseByDeleted()) {
                String deletedLog = "BaseChatFragment" + " onUpdateMessageView event.isCauseByDeleted() " + event.isCauseByDeleted();
                AppLog.tagApp().e(deletedLog);
                Utils.logChat(deletedLog);

                if (messageList.get(event.getId()) == null) {
                    AppLog.tagApp().e("BaseChatFragment" + " onUpdateMessageView event.isCauseByDeleted() ignore ");
                    Utils.logChat("BaseChatFragment" + " onUpdateMessageView event.isCauseByDeleted() ignore ");
                    return;
                }
            }

            // A null message means the row should go, so its id is removed.
            if (event.getMessage() == null) {
                messageList.remove(event.getId());
            } else {
                Utils.logChat("BaseChatFragment" + " onUpdateMessageView " + event.getId() + " message " + event.getMessage() + " is contain " + (messageList.get(event.getId()) != null));

                Message message = event.getMessage();
                AppLog.tagApp().e("BaseChatFragment" + " onUpdateMessageView", "event.getId() = " + event.getId());

                // Keeps a seen status from being downgraded: if the loaded copy is MSG_SEEN and
                // the update says delivered or sent, the update is raised to seen and stored. When
                // the id is not loaded, the lookup yields null, and the resulting exception is
                // swallowed, leaving the update as it came.
                try {
                    if (messageList.get(message.getId()).getStatus() == Message.Status.MSG_SEEN) {
                        if (message.getStatus() == Message.Status.MSG_DELIVERED || message.getStatus() == Message.Status.MSG_SENT) {
                            message.setStatus(Message.Status.MSG_SEEN);
                            OttRepository.getInstance().getMessageDataSource().insertMessage(message);
                        }
                    }
                } catch (Exception e) {
                }

                Log.e(TAG, "onUpdateMessageView: isScroll " + event.isScroll() + " mIsJumped " + mIsJumped + " isTemp " + event.isTemp());
                Utils.logChat("BaseChatFragment" + " onUpdateMessageView: isScroll " + event.isScroll() + " mIsJumped " + mIsJumped + " isTemp " + event.isTemp());
                // While a jumped window is shown, a scroll-flagged update jumps to that message
                // instead of being inserted, a temporary one is dropped, and a non-scroll update
                // for a message outside the window is dropped too. Outside that state, or for a
                // message already loaded, the list is updated and re-sorted.
                if (mIsJumped && event.isScroll()) {
                    if (event.isTemp()) {
                        Utils.logChat("BaseChatFragment" + " onUpdateMessageView block add new temp message ");
                        AppLog.tagApp().e("BaseChatFragment" + " onUpdateMessageView block add new temp message");
                        return;
                    }
                    Log.e(TAG, "onUpdateMessageView: jump to new sent message id " + event.getId());
                    Utils.logChat("BaseChatFragment" + " onUpdateMessageView: jump to new sent message id " + event.getId());
                    jumpToMessageId(event.getId(), false, false);
                    return;
                } else if (mIsJumped && messageList.get(message.getId()) == null) {
                    Utils.logChat("BaseChatFragment" + " onUpdateMessageView block add new message ");
                    AppLog.tagApp().e("BaseChatFragment" + " onUpdateMessageView block add new message ");
                    return;
                } else {
                    messageList.update(event.getId(), event.getMessage());

                    // A seen update makes the adapter recompute its last-seen time.
                    if (message.getStatus() == Message.Status.MSG_SEEN) {
                        mAdapter.getTimeLastSeen();
                    }

                    messageList.sortByType(new SortMessage());
                }
            }

            updateMessageListView(event.isScroll());

            // When the last visible position is three or more below the total and the update is
            // not a scroll, the list stops following the bottom and the unread count grows. For
            // example, lastItem 27 with totalItem 30 counts, but 28 does not. Otherwise the list
            // keeps following the bottom.
            if (lastItem <= totalItem - 3 && !event.isScroll()) {
                mMessageList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
                unreadMsgCount++;
                showUnreadMsgBar();
            } else {
                mMessageList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            }

            if (event.getMessage() == null) {
                return;
            }

            // For another user's message that is not yet seen, a read mark is sent at once when
            // its index is not past lastItem; with lastItem 20, indices up to 20 qualify.
            if (!event.getMessage().isMine()) {

                if (!MessageList.isMessageNotSeen(event.getMessage(), ChatManager.getInstance().getChat().getLastSeenMessageId())) {
                    return;
                }

                int position = new ArrayList<String>(messageList.get().keySet()).indexOf(event.getId());

                Utils.logChat("BaseChatFragment" + " onUpdateMessageView message in screen positin " + position + " " + event.getMessage().getMessagePreview(ContextService.getInstance().context));
                Utils.logChat("BaseChatFragment" + " onUpdateMessageView lastItem " + lastItem + " message " + messageList.get(lastItem < messageList.mapSize() ? lastItem : messageList.mapSize() - 1));

                if (position <= lastItem) {
                    AppLog.tagApp().e("BaseChatFragment" + " onUpdateMessageView message in screen positin " + position + " " + event.getMessage().getMessagePreview(ContextService.getInstance().context));
                    ChatManager.markReadExactly(event.getMessage().getChatId(), event.getMessage().getId(), false);

                }

            }
        }

        // Resets the multi-delete selection, selects the event's message when deletion should be
        // shown, then redraws while keeping the first visible message in place.
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ChatMoreDeleteEvent event) {
            ChatManager.getInstance().clearDeleteMulti();
            if (event.isShowDelete) {
                ChatManager.getInstance().selectMessage(event.message);
            }
            handleUpdateMaintainPositionChanged();
        }
    };

    public final UpdateMessageListViewSubscriber updateMessageListViewSubscriber = new UpdateMessageListViewSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onUpdateMessageListView(UpdateMessageListViewEvent event) {

            // Pinned-message pages are ignored; only history pages reach handleUpdateListMessage.
            if (event.isLoadPinMessage()) {
                return;
            }

            Map<String, Message> messageMap = event.getMap();
            final boolean clearOldData = event.getClearOldData();
            final boolean isMaintainPosition = event.isMaintainPosition();
            final boolean loadingHistory = event.isLoadingHistory();
            final boolean runLogic = event.isFirstTimeLoadChat();
            final boolean withUnreadDivider = event.isNeedCheckUnreadDivider();
            handleUpdateListMessage(messageMap, clearOldData, isMaintainPosition, loadingHistory, runLogic, withUnreadDivider);
        }
    };

    /**
     * Merges a loaded page into messageList and chooses how the list moves afterwards.
     */
    private void handleUpdateListMessage(Map<String, Message> messageMap, boolean clearOldData1, boolean isMaintainPosition1, boolean loadingHistory1, boolean runLogic, boolean withUnreadDivider) {

        // A page that contains the pending jump target and asks to clear old data replaces the
        // list, starting the jumped-window state; this happens before the empty check.
        if(mIsNeedToJump && messageMap.containsKey(mMsgIdToJump) && clearOldData1){
            clearDataForJump();
        }

        if (messageMap.size() == 0) {
            Log.e(TAG, "onUpdateMessageListView: empty event map");
            return;
        }

        // Entries that ChatManager still reports as sending are removed from the incoming map
        // itself before merging.
        for (Iterator<Map.Entry<String, Message>> it = messageMap.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Message> mapItem = it.next();
            if (ChatManager.getInstance().isMessageSending(mapItem.getValue().getId())) {
                it.remove();
            }
        }

        // The size before the merge tells whether the list was empty, which picks the update path
        // below.
        int listSize = messageList.mapSize();
        messageList.insertOrUpdateWithSortViaTime(messageMap);

        if (withUnreadDivider) {
            Log.e(TAG, "handleUpdateListMessage: checkSetLastSeenDivider");
            checkSetLastSeenDivider();
        }

        mAdapter.getTimeLastSeen();

        // If the pending target is now loaded, layout is frozen during the redraw and the jump
        // happens further down. Otherwise a first-load page that keeps position redraws normally
        // into an empty list and holds the scroll otherwise. A page that does not keep position
        // redraws normally. Any other position-keeping page re-anchors on the first visible
        // message for history loads, or holds the scroll.
        if (mIsNeedToJump && messageList.get().containsKey(mMsgIdToJump)) {
            handleShowLastSeenDivider();
            blockLayoutListForJump();
        } else {

            if (isMaintainPosition1 && runLogic) {
                if (listSize <= 0) {
                    Log.e(TAG, "onUpdateMessageListView: update normal 1 ");
                    updateMessageListView(false);
                } else {
                    blockScrollForUpdate();
                }
            } else if (!isMaintainPosition1) {
                Log.e(TAG, "onUpdateMessageListView: update normal 2 ");
                updateMessageListView(false);
            } else {
                Log.e(TAG, " onUpdateMessageListView: TRANSCRIPT_MODE_DISABLED " + mOldTranscriptMode + " isMaintainPosition " + isMaintainPosition1);
                if (loadingHistory1){
                    mLoadLower = 0;
                    handleUpdateMaintainPositionChanged();
                }else {
                    blockScrollForUpdate();
                }
            }
        }

        String jumpLog = "BaseChatFragment" + " onUpdateMessageListView isNeedToJump = " + mIsNeedToJump + " isContainMessage = " + messageList.get().containsKey(mMsgIdToJump);
        AppLog.tagApp().e(jumpLog);
        Utils.logChat(jumpLog);
        // The jump is finished here, after the redraw, so the target already has a row;
        // jumpToPosition later clears the pending state.
        if (mIsNeedToJump && messageList.get().containsKey(mMsgIdToJump)) {
            jumpToMessageId(mMsgIdToJump, mFakeAnimation, mIsBlink);
        }

        Log.e(TAG, "onUpdateMessageListView: check update header/footer lastItem " + lastItem + " size " + messageList.mapSize());
        jumpButtonVisibilityControl(lastItem, messageList.mapSize());
    }

    /**
     * Empties the list and paging state so the target page starts a new window, and sets mIsJumped
     * so live messages stay out until the upper end is reached.
     */
    private void clearDataForJump() {
        Log.e(TAG, "onUpdateMessageListView: clear data for jump");
        messageList.clearData();
        mIsNoMoreLower = false;
        mIsNoMoreUpper = false;
        mLoadingLowerMsgId = "";
        mLoadingUpperMsgId = "";
        mIsJumped = true;
    }

    /**
     * Disables transcript scrolling and blocks child layout while the adapter is notified, so the
     * new rows do not move the list before jumpToPosition selects the target;
     * mIsChangedTranscriptMode makes jumpToPosition restore the saved mode.
     */
    private void blockLayoutListForJump() {

        mOldTranscriptMode = mMessageList.getWrappedList().getTranscriptMode();
        Log.e(TAG, " onUpdateMessageListView: TRANSCRIPT_MODE_DISABLED " + mOldTranscriptMode);
        mMessageList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
        mMessageList.setBlockLayoutChildren(true);
        mIsChangedTranscriptMode = true;
        updateMessageListView(false);
        mMessageList.setBlockLayoutChildren(false);
    }

    /**
     * Keeps the message that was at the top in place after rows are inserted above it. The adapter
     * is redrawn with layout blocked, the message's new index is looked up and selected at offset
     * 0, and the saved transcript mode is restored on the next pass.
     */
    private void handleUpdateMaintainPositionChanged() {
        mOldTranscriptMode = mMessageList.getWrappedList().getTranscriptMode();
        mMessageList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);

        if (mFirstMessage == null) {
            return;
        }

        Log.e(TAG, "onUpdateMessageListView: msg to maintain = " + mFirstMessage.getMessagePreview(getContext()));

        mMessageList.setBlockLayoutChildren(true);
        updateMessageListView(false);

        int position = new ArrayList<String>(messageList.get().keySet()).indexOf(mFirstMessage.getId());
        mMessageList.setBlockLayoutChildren(false);

        Log.e(TAG, "onUpdateMessageListView: msg to maintain position = " + position);

        mMessageList.setSelectionFromTop(position, 0);

        mMessageList.getWrappedList().post(() -> {
            mMessageList.setTranscriptMode(mOldTranscriptMode);
        });
    }

    /**
     * Redraws with transcript scrolling off, so rows added at the bottom do not pull the view
     * down, and restores the saved mode after the redraw's layout pass.
     */
    private void blockScrollForUpdate(){
        mOldTranscriptMode = mMessageList.getWrappedList().getTranscriptMode();
        mMessageList.getWrappedList().setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
        mMessageList.getWrappedList().clearFocus();
        mAdapter.notifyDataSetChanged();

        mMessageList.getWrappedList().post(new Runnable() {
            @Override
            public void run() {
                mMessageList.getWrappedList().setTranscriptMode(mOldTranscriptMode);
            }
        });
    }

    /**
     * Marks the divider on the message right after the last-seen one. The last-seen id must be
     * loaded and must not be the final message: with 10 messages, last seen at index 8 sets the
     * flag on index 9, while last seen at index 9 does nothing. Hidden rows and messages whose
     * divider is fixed are left alone.
     */
    private void checkSetLastSeenDivider() {
        if (mLastSeenMsgId == null) {
            return;
        }
        Log.e(TAG, "checkSetLastSeenDivider: ");

        int lastSeenPosition = new ArrayList<String>(messageList.get().keySet()).indexOf(mLastSeenMsgId);
        if (lastSeenPosition != -1 && lastSeenPosition <= getMessageListSize() - 2) {
            Message nextSeenMessage = messageList.get(lastSeenPosition + 1);

            if (!ChatRowBinder.isHideMessage(nextSeenMessage) && !nextSeenMessage.isFixShowDivider()) {
                nextSeenMessage.setShowDivider(MessageList.isDividerMessage(nextSeenMessage, messageList.get(lastSeenPosition), mLastSeenMsgId));
                Log.e(TAG, "checkSetLastSeenDivider: set nextMessage " + nextSeenMessage.getMessagePreview(ContextService.getInstance().context));
            }
        }
    }

    /**
     * Runs only for last-seen jumps, once the target is loaded. If the message after the target is
     * visible, its divider is set as in checkSetLastSeenDivider. If it is hidden, the scan starts
     * two past the target, and the first visible message gets a fixed divider and becomes the new
     * jump target. When none is found, the last message becomes the target and the jump is made at
     * once.
     */
    private void handleShowLastSeenDivider() {

        if (!mIsJumpLastSeen) {
            return;
        }

        int lastSeenPosition = new ArrayList<String>(messageList.get().keySet()).indexOf(mMsgIdToJump);

        if (lastSeenPosition != -1 && lastSeenPosition <= getMessageListSize() - 2) {
            Message nextSeenMessage = messageList.get(lastSeenPosition + 1);

            if (!ChatRowBinder.isHideMessage(nextSeenMessage)) {
                if (!nextSeenMessage.isFixShowDivider()) {
                    nextSeenMessage.setShowDivider(MessageList.isDividerMessage(nextSeenMessage, messageList.get(lastSeenPosition), mMsgIdToJump));
                }
            } else {
                lastSeenPosition += 2;
                while (lastSeenPosition < messageList.mapSize()) {
                    nextSeenMessage = messageList.get(lastSeenPosition);
                    if (!ChatRowBinder.isHideMessage(nextSeenMessage)) {
                        nextSeenMessage.setShowDivider(true);
                        nextSeenMessage.setFixShowDivider(true);
                        mMsgIdToJump = nextSeenMessage.getId();
                        Log.e(TAG, "handleJumpWhenLastSeenDeleted: found new last seen " + nextSeenMessage.getMessagePreview(ContextService.getInstance().context) + " " + nextSeenMessage.toString());
                        Utils.logChat("BaseChatFragment" + " handleJumpWhenLastSeenDeleted found new last seen " + nextSeenMessage.getMessagePreview(ContextService.getInstance().context) + " " + nextSeenMessage.toString());
                        return;
                    }
                    lastSeenPosition++;
                }

                nextSeenMessage = messageList.get(messageList.mapSize() - 1);
                mMsgIdToJump = nextSeenMessage.getId();
                Log.e(TAG, "handleJumpWhenLastSeenDeleted: ERROR not have new last seen " + nextSeenMessage.getId());
                Utils.logChat("BaseChatFragment" + " handleJumpWhenLastSeenDeleted: ERROR not have new last seen " + nextSeenMessage.getId());
                jumpToMessageId(mMsgIdToJump, mFakeAnimation, mIsBlink);
            }
        }
    }

    /**
     * Only no-more replies for history pages matter. Direction 0 belongs to the lower loads and
     * direction 1 to the upper loads. Each is marked exhausted only when its message id matches
     * the in-flight id, so a late reply to an earlier request is ignored.
     */
    public final LoadMoreSubscriber loadMoreSubscriber = new LoadMoreSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onLoadMore(LoadMoreEvent event) {

            if (event.isLoadPinMessage()) {
                return;
            }

            if (!event.getNoMore()) {
                return;
            }

            switch (event.getDirection()) {
                case 0:
                    if ((event.getMsgId() == null)) {
                        return;
                    }
                    if (mLoadingLowerMsgId != null && mLoadingLowerMsgId.equals(event.getMsgId())) {
                        mIsNoMoreLower = true;
                        Log.e(TAG, "onLoadMore: no more lower msgId " + event.getMsgId());
                        Utils.logChat("BaseChatFragment" + " onLoadMore: no more lower msgId " + event.getMsgId() + " mHeaderView.isShown() " + mHeaderView.isShown());
                        if (mHeaderView.isShown()) {
                            Log.e(TAG, "onLoadMore: hide header");
                            mHeaderView.setVisibility(View.GONE);
                        }
                    }
                    break;

                case 1:
                    if ((event.getMsgId() != null)) {
                        if (mLoadingUpperMsgId != null && mLoadingUpperMsgId.equals(event.getMsgId())) {
                            // Reaching the newest messages also ends jumped-window mode, so live
                            // messages are inserted again.
                            mIsNoMoreUpper = true;
                            mIsJumped = false;
                            Log.e(TAG, "onLoadMore: no more upper msgId " + event.getMsgId());
                            Utils.logChat("BaseChatFragment" + " onLoadMore: no more upper msgId" + event.getMsgId() + " mFooterView.isShown() " + mFooterView.isShown());
                            if (mFooterView.isShown()) {
                                Log.e(TAG, "onLoadMore: hide footer");
                                mFooterView.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;

                default:
                    return;

            }
        }
    };

    /**
     * Shows or hides the typing row, naming the contact when one is given. The row's animation
     * background must be an AnimationDrawable, and it is started or stopped only when its state
     * differs. Each display replaces the pending hide, so the row disappears 5 seconds after the
     * last typing event.
     */
    public void displayTyping(final boolean isDisplay, final Contact contact) {
        if (!isAdded()) {
            return;
        }
        mTypingText.setText(contact == null ? getString(R.string.typing)
                : getString(R.string.user_typing,
                MessageList.getNameLimitedLength(contact.getName(), "")));

        final AnimationDrawable animationDrawable = (AnimationDrawable) mTypingAnim.getBackground();
        final boolean isAnimating = animationDrawable.isRunning();
        if (isDisplay) {
            if (!isAnimating) {
                animationDrawable.start();
            }
        } else {
            if (isAnimating) {
                animationDrawable.stop();
            }
        }

        mTypingArea.setVisibility(isDisplay ? View.VISIBLE : View.GONE);
        if (isDisplay && mHandler != null) {
            if (mHideTyping != null) {
                mHandler.removeCallbacks(mHideTyping);
            }

            mHideTyping = new Runnable() {
                @Override
                public void run() {
                    displayTyping(false, contact);
                }
            };

            // 5 seconds
            mHandler.postDelayed(mHideTyping, 5 * 1000);
        }
    }

    public final TypingEventSubcriber typingEventSubcriber = new TypingEventSubcriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleTyping(TypingEvent event) {
            displayTyping(true, event.getContact());
        }
    };

    public final ChatRowBinder.OnQuoteClickListener quoteClickListener = new ChatRowBinder.OnQuoteClickListener() {
        @Override
        public void onQuoteClickListener(View v, int position, String messageId) {
            // The position only feeds the log line; the jump itself uses the quoted message id.
            Message currentItem = messageList.get(position);
            AppLog.tagApp().e("BaseChatFragment" + " OnQuoteClickListener position =" + position + " message = " + currentItem.toString());

            onJumpMentionQuotes(messageId);
        }
    };

    // endregion
}
