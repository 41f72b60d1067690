/*
 * Renders one quote message received from another participant, through an inflated instance or the
 * static bindView. setMessage stores the message, a refresh script and a final-message flag, and
 * processShowTextMessage passes all three to bindView. bindView returns on a failed check, then
 * records the message time as the chat's last-seen value in preferences. It sets avatar, name,
 * bubble, timestamp, pin, edited and unread markers, and the click handlers. The quoted content is
 * delegated to friendQuoteView. The two static long-click helpers give the bubble and the quoted
 * part the same menu choice, but they differ in status checks and in whether the press is
 * consumed.
 */
package vn.briveren.ott.newcomponent.presenter.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.core.service.EventService;

import org.greenrobot.eventbus.EventBus;

import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.databinding.QuoteMessageFriendBinding;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.NestedMessage;
import vn.briveren.ott.pubsub.event.ShowOriginalMessageClickEvent;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.view.activity.contact.ContactDetailActivity;
import vn.briveren.ott.view.adapter.ChatRowBinder;

public class QuoteMessageFriend extends LinearLayout {

    public static final String TAG = QuoteMessageFriend.class.getSimpleName();

    public QuoteMessageFriendBinding mBinding;
    public Message mMessage;
    public ChatRowBinder.ChatRowBinderScript mAdapterScript;
    /**
     * When true, bindView shows friendSpaceForTyping below the bubble, leaving room for a typing
     * indicator after the last message.
     */
    public boolean mIsFinalMsg = false;

    public QuoteMessageFriend(Context context) {
        super(context);
        init(context);
    }

    public QuoteMessageFriend(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QuoteMessageFriend(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public QuoteMessageFriend(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mBinding = QuoteMessageFriendBinding.inflate((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);
    }

    public void processShowTextMessage() {
        bindView(mBinding, mMessage, mAdapterScript, mIsFinalMsg);
    }

    public void setMessage(Message message, ChatRowBinder.ChatRowBinderScript script, boolean isFinal) {
        this.mMessage = message;
        this.mAdapterScript = script;
        this.mIsFinalMsg = isFinal;
    }

    /**
     * Always consumes the long press and has no status check, unlike onQuoteLongClick. Its
     * multi-delete branch passes the view's grandparent and the context to chooseDelete.
     */
    public static boolean onBubbleLongClick(Context context, Message message, boolean isShowOriginPin,
                                            QuoteMessageFriendBinding binding, View view) {
        //Checking deleteMulti
        if (ChatManager.getInstance().isDeleteMulti()) {
            ChatRowBinder.chooseDelete(context, (ViewGroup) AppHelper.getGrandParent(view), message);
        } else if (isShowOriginPin) {
            ChatRowBinder.LongTapMessagePinList(binding.friendFrame, message);
        } else {
            ChatRowBinder.longTapMessage(binding.friendFrame, message);
        }
        return true;
    }

    // Always returns false, so the long press is not consumed here
    public static boolean onQuoteLongClick(Message message, boolean isShowOriginPin,
                                           QuoteMessageFriendBinding binding, View view) {
        // The menu opens only for messages that are neither sending nor failed. In multi-delete
        // mode the quote view's direct parent, not its grandparent, is passed to chooseDelete.
        if (message.getStatus() != Message.Status.MSG_SENDING && message.getStatus() != Message.Status.MSG_SEND_ERROR) {
            if (ChatManager.getInstance().isDeleteMulti()) {
                ChatRowBinder.chooseDelete((ViewGroup) view.getParent(), message);
            } else if (isShowOriginPin) {
                ChatRowBinder.LongTapMessagePinList(binding.friendFrame, message);
            } else {
                ChatRowBinder.longTapMessage(binding.friendFrame, message);
            }
        }
        return false;
    }

    /**
     * Defaults isShowOriginPin to false, the normal mode with emoji reactions.
     */
    public static void bindView(QuoteMessageFriendBinding binding, final Message message, final ChatRowBinder.ChatRowBinderScript script, final boolean isFinal) {
        bindView(binding, message, script, isFinal, false);
    }


    public static void bindView(QuoteMessageFriendBinding binding, final Message message,
                                final ChatRowBinder.ChatRowBinderScript script, final boolean isFinal, boolean isShowOriginPin) {
        // Only the hidden-message check below sets the root to GONE. The other early returns leave
        // the root's visibility as it was.
        if (message == null) {
            AppLog.tagApp().e(AppHelper.appendToString(new StringBuilder(), TAG, " chatMessage is null "));
            return;
        }

        if (ChatRowBinder.isHideMessage(message)) {
            AppLog.tagApp().e(AppHelper.appendToString(new StringBuilder(), TAG, " isHideMessage "));
            binding.getRoot().setVisibility(View.GONE);
            return;
        }
        final Context context = binding.getRoot().getContext();

        if (message.getType() != Message.Type.QUOTE) {
            AppLog.tagApp().e(AppHelper.appendToString(new StringBuilder(), TAG, " Type is not Message.Type.QUOTE "));
            return;
        }

        if (message.isMine()) {
            AppLog.tagApp().e("Message is not friend");
            return;
        }

        if (message.getData() == null || !(message.getData() instanceof NestedMessage)) {
            AppLog.tagApp().e(AppHelper.appendToString(new StringBuilder(), TAG, " Data is not NestedMessage "));
            return;
        }

        binding.getRoot().setVisibility(View.VISIBLE);

        //unread validate
        final AppPrefManager pref = AppPrefManager.getInstance();
        // The key is "KEY_LAST_SEEN" followed by the chat id, with 0 as the default, so the first
        // bound message of a chat is always stored. The value only moves forward: a stored 1500
        // stays when a message with time 1000 is bound, and becomes 2000 for a message with time
        // 2000.
        final long lastSeen = pref.getLong(AppHelper.newBuilderFromString("KEY_LAST_SEEN").append(message.getChatId()).toString(), 0L);

        if (message.getTime() > lastSeen) {
            pref.setLong(AppHelper.newBuilderFromString("KEY_LAST_SEEN").append(message.getChatId()).toString(), message.getTime());
        }

        //Checking deleteMulti
        if (ChatManager.getInstance().isDeleteMulti()) {
            if (AppHelper.setVisibilityAndCheckSelected(binding.imvDeleteMultiFriend, VISIBLE, message)) {
                binding.imvDeleteMultiFriend.setImageResource(R.drawable.bg_ott_delete_checked);
            } else {
                binding.imvDeleteMultiFriend.setImageResource(R.drawable.ic_ott_delete_uncheck);
            }
        } else {
            binding.imvDeleteMultiFriend.setVisibility(View.GONE);
        }

        // When the avatar is not shown, the name is removed, but the avatar is only INVISIBLE, so
        // it keeps its space and the bubble stays aligned with rows that show an avatar.
        binding.friendName.setVisibility(message.isShowAvatar() ? View.VISIBLE : View.GONE);
        binding.friendAvatar.setVisibility(message.isShowAvatar() ? View.VISIBLE : View.INVISIBLE);
        // In a peer chat this overrides the line above and removes the avatar and its space
        // entirely.
        if (ChatManager.getInstance().getChat() != null && AppHelper.getChatType() == Chat.Type.PEER) {
            binding.friendAvatar.setVisibility(View.GONE);
        }

        if (message.isShowAvatar()) {
            ChatRowBinder.showFriendInfo(binding.friendAvatar, binding.friendName, message.getSender());
        }

        if (message.getSmsout() == Message.Sms.NONE) {
            binding.friendBubble.setBackgroundResource(R.drawable.bg_ott_bubble_friend);
        } else {
            binding.friendBubble.setBackgroundResource(R.drawable.bg_ott_bubble_me_sms);
        }

        binding.friendTimestamp.setVisibility(View.VISIBLE);
        binding.friendTimestamp.setText(Utils.timeInChat(message.getTime()));

        // In multi-delete mode a tap on the avatar toggles selection instead of opening the
        // sender's contact page.
        binding.friendAvatar.setOnClickListener(v -> {
            //Checking deleteMulti
            if (ChatManager.getInstance().isDeleteMulti()) {
                ChatRowBinder.chooseDelete((ViewGroup) AppHelper.getGrandParent(v), message);
            } else {
                ViewManager.getInstance().showPage(ContactDetailActivity.class, message.getSender().getId());

            }
        });

        binding.friendBubble.setVisibility(View.VISIBLE);
        // Resets the edit marker; it is set again further down once the message state is known.
        binding.friendSpaceForTyping.setVisibility(isFinal ? View.VISIBLE : View.GONE);
        binding.friendMessageStatus.setVisibility(View.GONE);

        if (message.isPinMessage()) {
            binding.friendMessagePinStatus.setVisibility(VISIBLE);
        } else {
            binding.friendMessagePinStatus.setVisibility(GONE);
        }


        binding.friendFrame.setOnClickListener(view -> ChatRowBinder.clickChooseDelete(context, view, message));
        binding.friendBubble.setOnClickListener(v -> {
            //Checking deleteMulti
            if (ChatManager.getInstance().isDeleteMulti()) {
                ChatRowBinder.chooseDelete(context, (ViewGroup) AppHelper.getGrandParent(v), message);
            } else {
                ChatRowBinder.click(context, v, message);
            }
        });

        binding.friendBubble.setOnLongClickListener(v -> onBubbleLongClick(context, message, isShowOriginPin, binding, v));
        // The unread divider follows the message's own isShowDivider flag.
        if (message.isShowDivider()) {
            binding.unReadMessageDivider.setVisibility(View.VISIBLE);
        } else {
            binding.unReadMessageDivider.setVisibility(View.GONE);
        }

        // Edited messages replace the GONE set earlier with the friend-side edit icon.
        if (message.getState() == Message.State.EDITED) {
            binding.friendMessageStatus.setVisibility(View.VISIBLE);
            binding.friendMessageStatus.setImageResource(R.drawable.ic_ott_message_status_edit_friend);
        } else {
            binding.friendMessageStatus.setVisibility(View.GONE);
        }

        // If getChat() returns null, the NullPointerException is caught and the name keeps the
        // visibility set from isShowAvatar.
        try {
            if (ChatManager.getInstance().getChat().getType() == Chat.Type.PEER) {
                binding.friendName.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // processShowQuote must run after setMessage so the quote view has a message to render.
        binding.friendQuoteView.setVisibility(View.VISIBLE);
        binding.friendQuoteView.setMessage(message);
        binding.friendQuoteView.processShowQuote();
        // The quoted container gets its own long-click handler, which returns false so the press
        // is not consumed there.
        binding.friendQuoteView.getQuoteOldContainer().setOnLongClickListener(v -> onQuoteLongClick(message, isShowOriginPin, binding, v));

        // In pin-list mode reactions are not set up; an eye-style button posts the original
        // message instead.
        if (!isShowOriginPin) {
            ChatRowBinder.setupShowEmoj(binding.friendFrame, binding.imvEmoji, message);
            ChatRowBinder.showReactionCount(binding.friendBubble, binding.listIconEmoji, message);
        } else {
            binding.imvShowMessage.setVisibility(View.VISIBLE);

            binding.imvShowMessage.setOnClickListener(v -> {
                EventService instance = EventService.getInstance();
                ShowOriginalMessageClickEvent event = new ShowOriginalMessageClickEvent(message);
                EventBus bus = instance.eventBus;
                // With no event bus the click does nothing.
                if (bus != null) {
                    bus.post(event);
                }
            });
        }

    }

}
