/*
 * Shows a text message received from another participant as one chat row. setMessage stores the
 * message, adapter callback and isFinalMsg, and processShowTextMessage passes them to the static
 * bindView. bindView returns early on a null, hidden, non-text, own or wrongly typed message.
 * Otherwise it records the newest seen message time for the chat in preferences, sets up the
 * sender's avatar and name, bubble, markers, listeners and text, and then adds reactions or the
 * pin-list button. handleFriendBubbleLongTap applies the long-press rules from one call site.
 */
package vn.briveren.ott.newcomponent.presenter.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.greenrobot.eventbus.EventBus;

import app.util.AppHelper;

import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.databinding.TextMessageFriendBinding;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.TextMessage;
import vn.briveren.ott.pubsub.event.ShowOriginalMessageClickEvent;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.view.activity.contact.ContactDetailActivity;
import vn.briveren.ott.view.adapter.ChatRowBinder;

public class TextMessageFriend extends LinearLayout {
    public static final String TAG = TextMessageFriend.class.getSimpleName();
    public TextMessageFriendBinding mBinding;
    public Message mMessage;
    /**
     * When true, bindView shows the spacer under the bubble.
     */
    public boolean mIsFinalMsg = false;
    public ChatRowBinder.ChatRowBinderScript mAdapterScript;

    public TextMessageFriend(Context context) {
        super(context);
        init(context);
    }

    public TextMessageFriend(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public TextMessageFriend(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public TextMessageFriend(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBinding = TextMessageFriendBinding.inflate(inflater, this, true);
    }

    /**
     * Only stores its arguments. Call it before processShowTextMessage.
     */
    public void setMessage(Message message, ChatRowBinder.ChatRowBinderScript adapterScript, boolean isFinalMsg) {
        mMessage = message;
        mAdapterScript = adapterScript;
        mIsFinalMsg = isFinalMsg;
    }

    public void processShowTextMessage() {
        bindView(mBinding, mMessage, mAdapterScript, mIsFinalMsg);
    }

    public static void bindView(TextMessageFriendBinding binding, Message chatMessage, ChatRowBinder.ChatRowBinderScript adapterScript, boolean isFinalMsg) {
        // Normal chat-list form of bindView, with isPinList false.
        bindView(binding, chatMessage, adapterScript, isFinalMsg, false);
    }

    public static void bindView(TextMessageFriendBinding binding, Message chatMessage, ChatRowBinder.ChatRowBinderScript adapterScript, boolean isFinalMsg, boolean isPinList) {
        // Only the hidden-message case sets the root to GONE. The other early returns leave the
        // row's visibility as it was.
        if (chatMessage == null) {
            AppLog.tagApp().e(TAG + " chatMessage is null ");
            return;
        }
        if (ChatRowBinder.isHideMessage(chatMessage)) {
            AppLog.tagApp().e(TAG + " isHideMessage ");
            binding.getRoot().setVisibility(View.GONE);
            return;
        }

        if (chatMessage.getType() != Message.Type.TEXT) {
            AppLog.tagApp().e(TAG + " Type is not Message.Type.TEXT ");
            return;
        }
        if (chatMessage.isMine()) {
            AppLog.tagApp().e("Message is not friend");
            return;
        }

        if (chatMessage.getData() == null || !(chatMessage.getData() instanceof TextMessage)) {
            AppLog.tagApp().e(TAG + " Data is not TextMessage ");
            return;
        }

        // show message
        Context context = binding.getRoot().getContext();
        binding.getRoot().setVisibility(View.VISIBLE);


        // Keeps, per chat, the largest message time bound so far under "KEY_LAST_SEEN" plus the
        // chat id, starting from 0. For example, with 1000 stored, a message at 900 changes
        // nothing and a message at 1200 stores 1200.
        long k = AppPrefManager.getInstance().getLong("KEY_LAST_SEEN" + chatMessage.getChatId(), 0);
        if (chatMessage.getTime() > k) {
            AppPrefManager.getInstance().setLong("KEY_LAST_SEEN" + chatMessage.getChatId(), chatMessage.getTime());
        }

        // In multi-delete mode the checkbox is shown, and the helper's selected result picks the
        // checked or unchecked icon. Otherwise the checkbox is hidden.
        if (ChatManager.getInstance().isDeleteMulti()) {
            binding.imvDeleteMultiFriend.setImageResource(AppHelper.setVisibilityAndCheckSelected(binding.imvDeleteMultiFriend, View.VISIBLE, chatMessage) ? R.drawable.bg_ott_delete_checked : R.drawable.ic_ott_delete_uncheck);
        } else {
            binding.imvDeleteMultiFriend.setVisibility(View.GONE);
        }

        // Restores the normal typeface, weighted wrap-content layout, no compound drawables and
        // unlimited lines. Each bind therefore starts from the same text setup whatever the view
        // showed before.
        binding.friendMessage.setTypeface(null, Typeface.NORMAL);
        binding.friendMessage.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
        binding.friendName.setVisibility(chatMessage.isShowAvatar() ? View.VISIBLE : View.GONE);
        // INVISIBLE keeps the avatar's space when no avatar is shown, so bubbles stay aligned. In
        // a peer chat the avatar is made GONE below.
        binding.friendAvatar.setVisibility(chatMessage.isShowAvatar() ? View.VISIBLE : View.INVISIBLE);
        if (ChatManager.getInstance().getChat() != null) {
            if (AppHelper.getChatType() == Chat.Type.PEER) {

                binding.friendAvatar.setVisibility(View.GONE);
            }
        }
        // The sender's avatar and name are loaded only for rows that show the avatar.
        if (chatMessage.isShowAvatar()) {
            ChatRowBinder.showFriendInfo(binding.friendAvatar, binding.friendName, chatMessage.getSender());
        }

        if (chatMessage.getSmsout() == Message.Sms.NONE) {
            binding.friendBubble.setBackgroundResource(R.drawable.bg_ott_bubble_friend);
        } else {
            binding.friendBubble.setBackgroundResource(R.drawable.bg_ott_bubble_me_sms);
        }
        binding.friendMessage.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        binding.friendMessage.setMaxLines(Integer.MAX_VALUE);
        binding.friendTimestamp.setVisibility(View.VISIBLE);
        binding.friendTimestamp.setText(Utils.timeInChat(chatMessage.getTime()));
        if (chatMessage.isPinMessage()) {
            binding.friendMessagePinStatus.setVisibility(View.VISIBLE);
        } else {
            binding.friendMessagePinStatus.setVisibility(View.GONE);
        }

        // In multi-delete mode an avatar tap toggles the row, found as the avatar's grandparent.
        // Otherwise it opens ContactDetailActivity for the sender's id.
        binding.friendAvatar.setOnClickListener(view -> {
            if (ChatManager.getInstance().isDeleteMulti()) {
                ChatRowBinder.chooseDelete((ViewGroup) AppHelper.getGrandParent(view), chatMessage);
            } else {
                ViewManager.getInstance().showPage(ContactDetailActivity.class, chatMessage.getSender().getId());
            }
        });

        binding.friendBubble.setVisibility(View.VISIBLE);
        binding.friendSpaceForTyping.setVisibility(isFinalMsg ? View.VISIBLE : View.GONE);
        // Hidden here and shown again further down only for edited messages.
        binding.friendMessageStatus.setVisibility(View.GONE);
        binding.friendMessage.setTextColor(context.getResources().getColor(R.color.text_base_color));
        binding.friendFrame.setOnClickListener(view -> ChatRowBinder.clickChooseDelete(context, view, chatMessage));
        // In multi-delete mode a bubble tap toggles selection of the grandparent row. Otherwise it
        // is passed to ChatRowBinder.click.
        binding.friendBubble.setOnClickListener(v -> {
            if (ChatManager.getInstance().isDeleteMulti()) {
                ChatRowBinder.chooseDelete(context, (ViewGroup) AppHelper.getGrandParent(v), chatMessage);
            } else {
                ChatRowBinder.click(context, v, chatMessage);
            }
        });

        // Unlike the text view's handler, this one does not check sending or failed status before
        // acting, and always consumes the press.
        binding.friendBubble.setOnLongClickListener(v -> {
            if (ChatManager.getInstance().isDeleteMulti()) {
                ChatRowBinder.chooseDelete(context, (ViewGroup) AppHelper.getGrandParent(v), chatMessage);
            } else {
                if (isPinList) {
                    ChatRowBinder.LongTapMessagePinList(binding.friendFrame, chatMessage);
                } else {
                    ChatRowBinder.longTapMessage(binding.friendFrame, chatMessage);
                }
            }
            return true;
        });
        // Returns false for a sending or failed message. Otherwise it toggles selection in
        // multi-delete mode or opens the pin-list or normal menu. After handling, it tags the view
        // with 1.
        binding.friendMessage.setOnLongClickListener(view -> {
            if (chatMessage.getStatus() == Message.Status.MSG_SENDING || chatMessage.getStatus() == Message.Status.MSG_SEND_ERROR) {
                return false;
            }

            if (ChatManager.getInstance().isDeleteMulti()) {
                ChatRowBinder.chooseDelete(context, (ViewGroup) view.getParent(), chatMessage);
            } else {
                if (isPinList) {
                    ChatRowBinder.LongTapMessagePinList(binding.friendFrame, chatMessage);
                } else {
                    ChatRowBinder.longTapMessage(binding.friendFrame, chatMessage);
                }
            }
            view.setTag(1);
            return true;
        });

        // The unread divider follows the message's isShowDivider flag.
        if (chatMessage.isShowDivider()) {
            binding.unReadMessageDivider.setVisibility(View.VISIBLE);
        } else {
            binding.unReadMessageDivider.setVisibility(View.GONE);
        }

        if (chatMessage.getState() == Message.State.EDITED) {
            binding.friendMessageStatus.setVisibility(View.VISIBLE);
            binding.friendMessageStatus.setImageResource(R.drawable.ic_ott_message_status_edit_friend);
        } else {
            binding.friendMessageStatus.setVisibility(View.GONE);
        }

        // Overrides the name visibility set above for peer chats. If there is no current chat the
        // call throws, the exception is printed, and the earlier visibility stays.
        try {
            if (ChatManager.getInstance().getChat().getType() == Chat.Type.PEER) {
                binding.friendName.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Puts the message text into friendMessage.
        ChatRowBinder.showText(binding.friendMessage, chatMessage);

        // Reactions appear only in the ordinary list. In the pin list the show-message button
        // posts a ShowOriginalMessageClickEvent, and nothing is posted while the bus is null.
        if (!isPinList) {
            ChatRowBinder.setupShowEmoj(binding.friendFrame, binding.imvEmoji, chatMessage);
            ChatRowBinder.showReactionCount(binding.friendBubble, binding.listIconEmoji, chatMessage);
        } else {
            binding.imvShowMessage.setVisibility(View.VISIBLE);
            binding.imvShowMessage.setOnClickListener(v -> {
                EventService eventService = EventService.getInstance();
                ShowOriginalMessageClickEvent event = new ShowOriginalMessageClickEvent(chatMessage);
                EventBus eventBus = eventService.eventBus;
                if (eventBus != null) {
                    eventBus.post(event);
                }
            });
        }
    }

    /**
     * Long press: in multi-delete mode it toggles the row, otherwise it opens the message menu
     * (the pin-list menu when isPinList). Sending or failed messages get nothing.
     */
    public static boolean handleFriendBubbleLongTap(Context context, Message message, boolean isPinList, TextMessageFriendBinding binding, View view) {
        if (message.getStatus() == Message.Status.MSG_SENDING || message.getStatus() == Message.Status.MSG_SEND_ERROR) {
            return false;
        }
        if (ChatManager.getInstance().isDeleteMulti()) {
            // Here the row to toggle is the direct parent of the pressed view.
            ChatRowBinder.chooseDelete((ViewGroup) view.getParent(), message);
        } else if (isPinList) {
            ChatRowBinder.LongTapMessagePinList(binding.friendFrame, message);
        } else {
            ChatRowBinder.longTapMessage(binding.friendFrame, message);
        }
        return true;
    }
}
