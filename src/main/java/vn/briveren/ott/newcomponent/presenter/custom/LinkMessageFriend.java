/*
 * Renders an incoming text message whose whole text is a URL as a link-preview row and wires its
 * touch handlers. The view inflates its binding once; setMessage stores the message, a refresh
 * callback and whether this is the last message, and processShowTextMessage forwards them to the
 * static bindView. bindView returns early unless the message is non-null, not hidden, TEXT type,
 * from another sender, and holding a TextMessage whose text passes Utils.isUrl. Only the hidden
 * case also sets the row to GONE. On success it records the message time as last seen for its
 * chat, then fills the avatar, name, bubble, divider and link sub-view. It also attaches click and
 * long-press handlers that open links, join groups, select rows for deletion or open menus. The
 * two static long-click helpers at the end apply the same menu rules with an added send-status
 * check.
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
import vn.briveren.ott.databinding.AppChatItemLinkFriendBinding;
import vn.briveren.ott.databinding.LinkMessageFriendBinding;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.TextMessage;
import vn.briveren.ott.pubsub.event.ShowOriginalMessageClickEvent;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.widget.LinkUtils;
import vn.briveren.ott.view.activity.contact.ContactDetailActivity;
import vn.briveren.ott.view.adapter.ChatRowBinder;
import vn.briveren.ott.view.custom.LinkViewItem;

import app.core.service.EventService;

public class LinkMessageFriend extends LinearLayout {
    public static final String TAG = LinkMessageFriend.class.getSimpleName();

    public Message mMessage;
    public ChatRowBinder.ChatRowBinderScript mAdapterScript;

    public LinkMessageFriendBinding mBinding;

    /**
     * When true, bindView makes friendSpaceForTyping visible; otherwise that view is GONE.
     */
    public boolean mIsFinalMsg = false;

    public LinkMessageFriend(Context context) {
        super(context);
        init(context);
    }

    public LinkMessageFriend(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LinkMessageFriend(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LinkMessageFriend(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflates the layout and attaches it to this view; each of the four constructors runs this,
     * so mBinding is set before any bind.
     */
    private void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBinding = LinkMessageFriendBinding.inflate(layoutInflater, this, true);
    }

    public void setMessage(Message message, ChatRowBinder.ChatRowBinderScript adapterScript, boolean isFinalMsg) {
        mMessage = message;
        mAdapterScript = adapterScript;
        mIsFinalMsg = isFinalMsg;
    }

    /**
     * Needs setMessage first; a null mMessage only logs.
     */
    public void processShowTextMessage() {
        bindView(mBinding, mMessage, mAdapterScript, mIsFinalMsg);
    }

    public static void bindView(final LinkMessageFriendBinding binding, final Message chatMessage, final ChatRowBinder.ChatRowBinderScript script, boolean isFinalMessage) {
        bindView(binding, chatMessage, script, isFinalMessage, false);
    }

    public static void bindView(final LinkMessageFriendBinding binding, final Message chatMessage, final ChatRowBinder.ChatRowBinderScript script, boolean isFinalMessage, boolean showButtonPinList) {

        if (chatMessage == null) {
            // invalid
            AppLog.tagApp().e(TAG + " chatMessage == null ");
            return;
        }

        // Only this rejection hides the row; the other early returns leave the root visibility as
        // it was.
        if (ChatRowBinder.isHideMessage(chatMessage)) {
            AppLog.tagApp().e(TAG + " isHideMessage ");
            binding.getRoot().setVisibility(View.GONE);
            return;
        }

        if (chatMessage.getType() != Message.Type.TEXT) {
            AppLog.tagApp().e(TAG + " Type != Message.Type.TEXT ");
            return;
        }

        // Outgoing messages are rejected; only messages from other senders are bound here.
        if (chatMessage.isMine()) {
            AppLog.tagApp().e(TAG + " Message is not friend");
            return;
        }


        if (chatMessage.getData() == null || !(chatMessage.getData() instanceof TextMessage)) {
            AppLog.tagApp().e(TAG + " Data is not TextMessage");
            return;
        }

        final String message = ((TextMessage) chatMessage.getData()).getText();

        // The whole text must pass Utils.isUrl; otherwise nothing is bound.
        if (!Utils.isUrl(message)) {
            AppLog.tagApp().e(TAG + " Data is not URL ");
            return;
        }

        Context context = binding.getRoot().getContext();

        binding.getRoot().setVisibility(View.VISIBLE);

        // Last-seen time is kept per chat under 'KEY_LAST_SEEN' followed by the chat id, and
        // defaults to 0.
        long lastSeen = AppPrefManager.getInstance().
                getLong(AppHelper.newBuilderFromString("KEY_LAST_SEEN").
                        append(chatMessage.getChatId()).toString(), 0);

        // The stored value only moves forward. Example: with 1000 stored, a message at time 1200
        // stores 1200; a later bind of a message at 900 leaves 1200.
        if (chatMessage.getTime() > lastSeen) {
            AppPrefManager.getInstance().
                    setLong(AppHelper.newBuilderFromString("KEY_LAST_SEEN").
                            append(chatMessage.getChatId()).toString(), chatMessage.getTime());
        }

        if (ChatManager.getInstance().isDeleteMulti()) {
            binding.imvDeleteMultiFriend.setImageResource(AppHelper.setVisibilityAndCheckSelected(binding.imvDeleteMultiFriend, VISIBLE, chatMessage)
                    ? R.drawable.bg_ott_delete_checked : R.drawable.ic_ott_delete_uncheck);

        } else {
            binding.imvDeleteMultiFriend.setVisibility(View.GONE);
        }

        // Without an avatar, the name is GONE but the avatar is INVISIBLE, so the avatar still
        // takes its layout space.
        binding.friendName.setVisibility(chatMessage.isShowAvatar() ? View.VISIBLE : View.GONE);
        binding.friendAvatar.setVisibility(chatMessage.isShowAvatar() ? View.VISIBLE : View.INVISIBLE);

        // friend messages
        if (ChatManager.getInstance().getChat() != null && AppHelper.getChatType() == Chat.Type.PEER) {
            binding.friendAvatar.setVisibility(View.GONE);
        }

        if (chatMessage.isShowAvatar()) {
            ChatRowBinder.showFriendInfo(binding.friendAvatar, binding.friendName, chatMessage.getSender());
        }

        // friend messages
        binding.friendBubble.setBackgroundResource(chatMessage.getSmsout() == Message.Sms.NONE ? R.drawable.bg_ott_bubble_friend : R.drawable.bg_ott_bubble_me_sms);
        // Tapping the avatar toggles selection in multi-delete mode, passing the avatar's
        // grandparent; otherwise it opens the sender's contact page by sender id.
        binding.friendAvatar.setOnClickListener(view -> {
            if (ChatManager.getInstance().isDeleteMulti()) {
                ChatRowBinder.chooseDelete((ViewGroup) AppHelper.getGrandParent(view), chatMessage);
            } else {
                ViewManager.getInstance().showPage(ContactDetailActivity.class, chatMessage.getSender().getId());
            }
        });


        binding.friendBubble.setVisibility(View.VISIBLE);

        binding.friendSpaceForTyping.setVisibility(isFinalMessage ? View.VISIBLE : View.GONE);

        binding.friendFrame.setOnClickListener(view -> {
            ChatRowBinder.clickChooseDelete(context, view, chatMessage);
        });


        // The unread divider follows isShowDivider directly.
        if (chatMessage.isShowDivider()) {
            binding.unReadMessageDivider.setVisibility(View.VISIBLE);
        } else {
            binding.unReadMessageDivider.setVisibility(View.GONE);
        }

        // Peer chats don't show the friend's name
        try {
            // Here getChat() is not null-checked; a null chat throws inside the try, and the name
            // keeps the visibility set from isShowAvatar.
            if (ChatManager.getInstance().getChat().getType() == Chat.Type.PEER) {
                binding.friendName.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The link sub-view has its own binding; the timestamp, edit marker, pin marker and click
        // handlers below go on that inner layout, not on this row.
        AppChatItemLinkFriendBinding appChatItemLinkFriendBinding = binding.friendLinkView.getBinding();

        appChatItemLinkFriendBinding.tvLinkTimestamp.setText(Utils.timeInChat(chatMessage.getTime()));
        // A join-group link takes priority and goes to the join flow; any other URL opens through
        // LinkUtils. The text is re-read at click time, and any exception is printed and dropped.
        appChatItemLinkFriendBinding.getRoot().setOnClickListener(v -> {
            try {
                if (chatMessage.getData() instanceof TextMessage) {
                    String textMessage = ((TextMessage) chatMessage.getData()).getText();
                    if (Utils.isUrlJoinGroup(textMessage)) {
                        LinkViewItem.processJoinGroupLinkClick(textMessage);
                    } else if (Utils.isUrl(textMessage))
                        LinkUtils.openLink(context, textMessage);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
        // Taps on the join-group metadata block get the same handling.
        appChatItemLinkFriendBinding.icJoinGroupLink.joinGroupLinkRlMetaData.setOnClickListener(v -> {
            try {
                if (chatMessage.getData() instanceof TextMessage) {
                    String textMessage = ((TextMessage) chatMessage.getData()).getText();
                    if (Utils.isUrlJoinGroup(textMessage)) {
                        LinkViewItem.processJoinGroupLinkClick(textMessage);
                    } else if (Utils.isUrl(textMessage))
                        LinkUtils.openLink(context, textMessage);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });

        // No send-status check here, so the long press is always consumed: it toggles selection in
        // multi-delete mode, otherwise it opens the pin-list or normal menu anchored on
        // friendFrame.
        appChatItemLinkFriendBinding.getRoot().
                setOnLongClickListener(view -> {
                    if (ChatManager.getInstance().isDeleteMulti()) {
                        ChatRowBinder.chooseDelete((ViewGroup) AppHelper.getGrandParent(view), chatMessage);
                    } else if (showButtonPinList) {
                        ChatRowBinder.LongTapMessagePinList(binding.friendFrame, chatMessage);
                    } else {
                        ChatRowBinder.longTapMessage(binding.friendFrame, chatMessage);
                    }
                    return true;
                });

        appChatItemLinkFriendBinding.icJoinGroupLink.joinGroupLinkRlMetaData.
                setOnLongClickListener(view -> {
                    if (ChatManager.getInstance().isDeleteMulti()) {
                        ChatRowBinder.chooseDelete((ViewGroup) AppHelper.getGrandParent(view), chatMessage);
                    } else if (showButtonPinList) {
                        ChatRowBinder.LongTapMessagePinList(binding.friendFrame, chatMessage);
                    } else {
                        ChatRowBinder.longTapMessage(binding.friendFrame, chatMessage);
                    }
                    return true;
                });

        if (chatMessage.getState() == Message.State.EDITED) {
            appChatItemLinkFriendBinding.imgLinkMessageStatus.setVisibility(View.VISIBLE);
            appChatItemLinkFriendBinding.imgLinkMessageStatus.setImageResource(R.drawable.ic_ott_message_status_edit);
        } else {
            appChatItemLinkFriendBinding.imgLinkMessageStatus.setVisibility(View.GONE);
        }


        appChatItemLinkFriendBinding.tvLinkTimestamp.setVisibility(View.VISIBLE);

        // The pin marker follows isPinMessage directly.
        if (chatMessage.isPinMessage()) {
            appChatItemLinkFriendBinding.friendMessagePinStatus.setVisibility(View.VISIBLE);
        } else {
            appChatItemLinkFriendBinding.friendMessagePinStatus.setVisibility(View.GONE);
        }

        appChatItemLinkFriendBinding.getRoot().setVisibility(View.VISIBLE);
        binding.friendLinkView.setLinkMessage(chatMessage, binding.friendBubble);

        // Normal rows get reactions; pin-list rows get the show-original button, which posts
        // ShowOriginalMessageClickEvent only when the EventBus exists.
        if (!showButtonPinList) {
            ChatRowBinder.setupShowEmoj(binding.friendFrame, binding.imvEmoji, chatMessage);
            ChatRowBinder.showReactionCount(binding.friendBubble, binding.listIconEmoji, chatMessage);
        } else {

            binding.imvShowMessage.setVisibility(View.VISIBLE);
            binding.imvShowMessage.setOnClickListener(view -> {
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
    public static boolean onFriendLongClick(Message message, boolean isPinList, LinkMessageFriendBinding binding, View view) {
        // Sending or failed messages return false, so the long press is not consumed.
        if (message.getStatus() == Message.Status.MSG_SENDING || message.getStatus() == Message.Status.MSG_SEND_ERROR) {
            return false;
        }
        if (ChatManager.getInstance().isDeleteMulti()) {
            // Passes the pressed view's direct parent, whereas the long-click listeners in
            // bindView pass the grandparent.
            ChatRowBinder.chooseDelete((ViewGroup) view.getParent(), message);
        } else if (isPinList) {
            ChatRowBinder.LongTapMessagePinList(binding.friendFrame, message);
        } else {
            ChatRowBinder.longTapMessage(binding.friendFrame, message);
        }
        return true;
    }

    /**
     * Long press: in multi-delete mode it toggles the row, otherwise it opens the message menu
     * (the pin-list menu when isPinList). Sending or failed messages get nothing.
     */
    public static boolean onFriendLinkLongClick(Message message, boolean isPinList, LinkMessageFriendBinding binding, View view) {
        if (message.getStatus() == Message.Status.MSG_SENDING || message.getStatus() == Message.Status.MSG_SEND_ERROR) {
            return false;
        }
        if (ChatManager.getInstance().isDeleteMulti()) {
            // Same direct-parent selection as onFriendLongClick; the two helpers have identical
            // bodies.
            ChatRowBinder.chooseDelete((ViewGroup) view.getParent(), message);
        } else if (isPinList) {
            ChatRowBinder.LongTapMessagePinList(binding.friendFrame, message);
        } else {
            ChatRowBinder.longTapMessage(binding.friendFrame, message);
        }
        return true;
    }
}
