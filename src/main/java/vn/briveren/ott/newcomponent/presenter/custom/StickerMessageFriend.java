/*
 * Renders a sticker row received from another participant. It works either as a self-inflating
 * custom view or through static bindView methods that fill an existing binding. bindView hides the
 * root and shows it only when the message is non-null, not hidden, of type STICKER, not mine, and
 * carries a StickerMessage payload. It then advances a per-chat last-seen time, sets avatar, name,
 * bubble, divider, timestamp, sticker image and pin marker, and wires taps to ChatRowBinder or the
 * contact page. An instance binds only what setMessage stored, so setMessage must come before
 * processShowTextMessage.
 */
package vn.briveren.ott.newcomponent.presenter.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.greenrobot.eventbus.EventBus;

import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.databinding.StickerMessageFriendBinding;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.StickerMessage;
import vn.briveren.ott.pubsub.event.ShowOriginalMessageClickEvent;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.view.activity.contact.ContactDetailActivity;
import vn.briveren.ott.view.adapter.ChatRowBinder;

import app.core.service.EventService;

public class StickerMessageFriend extends LinearLayout {
    public static final String TAG = StickerMessageFriend.class.getSimpleName();

    public StickerMessageFriendBinding mBinding;
    public Message mMessage;
    public ChatRowBinder.ChatRowBinderScript mAdapterScript;
    /**
     * When true, bindView shows the friendSpaceForTyping spacer below the bubble.
     */
    public boolean mIsFinalMsg = false;

    public StickerMessageFriend(Context context) {
        super(context);
        init(context);
    }

    public StickerMessageFriend(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StickerMessageFriend(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public StickerMessageFriend(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBinding = StickerMessageFriendBinding.inflate(inflater, this, true);
    }

    public static void bindView(StickerMessageFriendBinding binding,
                                Message chatMessage,
                                ChatRowBinder.ChatRowBinderScript script,
                                boolean isFinalMsg) {
        // Convenience variant for a normal chat row, passing isPinMessage as false.
        bindView(binding, chatMessage, script, isFinalMsg, false);
    }

    public static void bindView(StickerMessageFriendBinding binding,
                                Message chatMessage,
                                ChatRowBinder.ChatRowBinderScript script,
                                boolean isFinalMsg, boolean isPinMessage) {
        // Hidden before any check, so each early return leaves the row hidden rather than showing
        // what the binding displayed before.
        binding.getRoot().setVisibility(View.GONE);
        if (chatMessage == null) {
            AppLog.tagApp().e(TAG + " chatMessage == null ");
            return;
        }

        if (ChatRowBinder.isHideMessage(chatMessage)) {
            AppLog.tagApp().e(TAG + " isHideMessage ");
            return;
        }

        if (chatMessage.getType() != Message.Type.STICKER) {
            AppLog.tagApp().e(TAG + " Type is not Message.Type.STICKER ");
            return;
        }

        if (chatMessage.isMine()) {
            AppLog.tagApp().e(TAG + " Message is not friend");
            return;
        }

        if (chatMessage.getData() == null || !(chatMessage.getData() instanceof StickerMessage)) {
            AppLog.tagApp().e(TAG + " Data is not StickerMessage");
            return;
        }

        Context context = binding.getRoot().getContext();
        binding.getRoot().setVisibility(View.VISIBLE);
        // update last seen
        long lastSeenOfGroup = AppPrefManager.getInstance().getLong("KEY_LAST_SEEN" + chatMessage.getChatId(), 0);
        if (chatMessage.getTime() > lastSeenOfGroup) {
            AppPrefManager.getInstance().setLong("KEY_LAST_SEEN" + chatMessage.getChatId(), chatMessage.getTime());
        }
        if (ChatManager.getInstance().isDeleteMulti()) {
            binding.imvDeleteMultiFriend.setImageResource(AppHelper
                    .setVisibilityAndCheckSelected(binding.imvDeleteMultiFriend,
                            0,
                            chatMessage) ? R.drawable.bg_ott_delete_checked : R.drawable.ic_ott_delete_uncheck);
        } else {
            binding.imvDeleteMultiFriend.setVisibility(View.GONE);
        }
        // Without an avatar the name is removed but the avatar is only INVISIBLE, so it keeps its
        // space and the bubble stays indented.
        binding.friendName.setVisibility(chatMessage.isShowAvatar() ? View.VISIBLE : View.GONE);
        binding.friendAvatar.setVisibility(chatMessage.isShowAvatar() ? View.VISIBLE : View.INVISIBLE);

        // In peer chats the avatar is removed entirely, overriding the visibility set just above.
        if (ChatManager.getInstance().getChat() != null
                && AppHelper.getChatType() == Chat.Type.PEER) {
            binding.friendAvatar.setVisibility(View.GONE);

        }
        // Sender avatar and name are loaded only for rows that show them.
        if (chatMessage.isShowAvatar()) {
            ChatRowBinder.showFriendInfo(binding.friendAvatar, binding.friendName, chatMessage.getSender());
        }
        // Any smsout other than NONE uses the same SMS bubble drawable as the user's own messages.
        binding.friendBubble.setBackgroundResource(chatMessage.getSmsout() == Message.Sms.NONE ? R.drawable.bg_ott_bubble_friend : R.drawable.bg_ott_bubble_me_sms);

        // In multi-delete mode an avatar tap selects the row through its grandparent view;
        // otherwise it opens the sender's contact page by id.
        binding.friendAvatar.setOnClickListener(
                v -> {
                    if (ChatManager.getInstance().isDeleteMulti()) {
                        ChatRowBinder.chooseDelete((ViewGroup) AppHelper.getGrandParent(v), chatMessage);
                    } else {
                        ViewManager.getInstance().showPage(ContactDetailActivity.class, chatMessage.getSender().getId());
                    }
                }
        );

        binding.friendBubble.setVisibility(View.VISIBLE);
        binding.friendSpaceForTyping.setVisibility(isFinalMsg ? View.VISIBLE : View.GONE);

        binding.friendFrame.setOnClickListener(v -> ChatRowBinder.clickChooseDelete(context, v, chatMessage));
        // Unlike the user's own rows, there is no status check here; a received message is tapped
        // or selected directly.
        binding.friendBubble.setOnClickListener(
                v -> {
                    if (ChatManager.getInstance().isDeleteMulti()) {
                        ChatRowBinder.chooseDelete(context, (ViewGroup) AppHelper.getGrandParent(v), chatMessage);
                    } else {
                        ChatRowBinder.click(context, v, chatMessage);
                    }
                }
        );
        // handleFriendLongTap always returns true, so this long press is always consumed.
        binding.friendBubble.setOnLongClickListener(v -> handleFriendLongTap(context, chatMessage, isPinMessage, binding, v));

        if (chatMessage.isShowDivider()) {
            binding.unReadMessageDivider.setVisibility(View.VISIBLE);
        } else {
            binding.unReadMessageDivider.setVisibility(View.GONE);
        }
        // getChat can return null; the catch keeps that from aborting the rest of the bind, and in
        // peer chats the sender name stays hidden.
        try {
            if (ChatManager.getInstance().getChat().getType() == Chat.Type.PEER) {
                binding.friendName.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.friendStickerTimestamp.setVisibility(View.VISIBLE);
        binding.friendStickerTimestamp.setText(Utils.timeInChat(chatMessage.getTime()));
        ChatRowBinder.showSticker(binding.getRoot().getContext(), binding.friendPhoto, binding.friendBubble, chatMessage);

        // Uses the message's own pin flag, which is separate from isPinMessage, meaning the row
        // sits in the pin list.
        if (chatMessage.isPinMessage()) {
            binding.friendMessagePinStatus.setVisibility(View.VISIBLE);
        } else {
            binding.friendMessagePinStatus.setVisibility(View.GONE);
        }

        // Normal rows get the emoji picker and reaction counts; pin-list rows show a button that
        // posts ShowOriginalMessageClickEvent when the shared EventBus is not null.
        if (!isPinMessage) {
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
     * Precedence is multi-delete selection, then the pin-list menu, then the regular menu; it
     * returns true in every case.
     */
    public static boolean handleFriendLongTap(Context context, Message chatMessage, boolean isPinMessage, StickerMessageFriendBinding binding, View v) {
        if (ChatManager.getInstance().isDeleteMulti()) {
            ChatRowBinder.chooseDelete(context, (ViewGroup) AppHelper.getGrandParent(v), chatMessage);
        } else if (isPinMessage) {
            ChatRowBinder.LongTapMessagePinList(binding.friendFrame, chatMessage);
        } else {
            ChatRowBinder.longTapMessage(binding.friendFrame, chatMessage);
        }
        return true;
    }

    /**
     * Binds as a normal row, since isPinMessage is always false on this path.
     */
    public void processShowTextMessage() {
        bindView(mBinding, mMessage, mAdapterScript, mIsFinalMsg);
    }

    /**
     * Only stores the values without rebinding; call processShowTextMessage afterwards to render
     * them.
     */
    public void setMessage(Message chatMessage, ChatRowBinder.ChatRowBinderScript adapterScript, boolean isFinalMsg) {
        this.mMessage = chatMessage;
        this.mAdapterScript = adapterScript;
        this.mIsFinalMsg = isFinalMsg;
    }
}
