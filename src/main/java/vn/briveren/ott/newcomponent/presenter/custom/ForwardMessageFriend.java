/*
 * Renders a forwarded message received from another chat member. A LinearLayout inflates its
 * binding in every constructor, setMessage stores the message, adapter script and final-message
 * flag, and processShowTextMessage passes them to the static bindView. bindView checks that the
 * message is visible, of FORWARD type, not the user's own and carrying NestedMessage data. It then
 * records the newest message time per chat in preferences, sets the avatar, name, bubble,
 * timestamp, pin, edit and unread markers, fills the nested forward view and attaches click
 * handlers. Several static long-press handlers each choose between toggling multi-delete
 * selection, the pin-list menu and the regular message menu.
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

import app.chat.longclick.ForwardMessageFriendAltLongClick;
import app.chat.longclick.ForwardMessageFriendLongClick;
import app.chat.longclick.ForwardMessageFriendNoContextLongClick;

import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.databinding.ForwardMessageFriendBinding;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.NestedMessage;
import vn.briveren.ott.pubsub.event.ShowOriginalMessageClickEvent;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.view.activity.contact.ContactDetailActivity;
import vn.briveren.ott.view.adapter.ChatRowBinder;

public class ForwardMessageFriend extends LinearLayout {

    public static final String TAG = ForwardMessageFriend.class.getSimpleName();
    public ForwardMessageFriendBinding mBinding;
    public ChatRowBinder.ChatRowBinderScript mAdapterScript;
    public Message mMessage;
    /**
     * Defaults to false, so a view bound before setMessage supplies the flag behaves as a regular
     * chat row.
     */
    public boolean mIsFinalMsg = false;

    public ForwardMessageFriend(Context context) {
        super(context);
        init(context);
    }

    public ForwardMessageFriend(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ForwardMessageFriend(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ForwardMessageFriend(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor calls this, so mBinding is ready before processShowTextMessage can run.
     */
    private void init(Context context) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBinding = ForwardMessageFriendBinding.inflate(inflater, this, true);
    }

    /**
     * Binds the values last stored by setMessage; with no message stored, bindView only logs and
     * returns.
     */
    public void processShowTextMessage() {
        bindView(mBinding, mMessage, mAdapterScript, mIsFinalMsg);
    }

    public void setMessage(Message mMessage, ChatRowBinder.ChatRowBinderScript script, boolean isFinlMsg){
        this.mMessage = mMessage;
        this.mAdapterScript = script;
        this.mIsFinalMsg = isFinlMsg;
    }

    /**
     * Checks multi-delete first and passes the grandparent of the pressed view as the row, with
     * the context, to chooseDelete. Otherwise it opens the pin-list or regular menu on
     * friendFrame. It always returns true, consuming the press, and does not look at the message
     * status.
     */
    public static boolean handleBubbleLongClick(Context context, Message message, boolean isFinalMessage,
                                                ForwardMessageFriendBinding binding, View view) {
        if (ChatManager.getInstance().isDeleteMulti()) {
            ChatRowBinder.chooseDelete(context, (ViewGroup) AppHelper.getGrandParent(view), message);
        } else {
            LinearLayout friendFrame = binding.friendFrame;
            if (isFinalMessage) {
                ChatRowBinder.LongTapMessagePinList(friendFrame, message);
            } else {
                ChatRowBinder.longTapMessage(friendFrame, message);
            }
        }
        return true;
    }

    /**
     * Routes the press like handleBubbleLongClick, but calls the chooseDelete overload that takes
     * no context.
     */
    public static boolean handlePreviewLongClick(Message message, boolean isFinalMessage,
                                                 ForwardMessageFriendBinding binding, View view) {
        if (ChatManager.getInstance().isDeleteMulti()) {
            ChatRowBinder.chooseDelete((ViewGroup) AppHelper.getGrandParent(view), message);
        } else if (isFinalMessage) {
            ChatRowBinder.LongTapMessagePinList(binding.friendFrame, message);
        } else {
            ChatRowBinder.longTapMessage(binding.friendFrame, message);
        }
        return true;
    }

    /**
     * Routes exactly as handlePreviewLongClick does, and also always returns true.
     */
    public static boolean handleContentLongClick(Message message, boolean isFinalMessage,
                                                 ForwardMessageFriendBinding binding, View view) {
        if (ChatManager.getInstance().isDeleteMulti()) {
            ChatRowBinder.chooseDelete((ViewGroup) AppHelper.getGrandParent(view), message);
        } else if (isFinalMessage) {
            ChatRowBinder.LongTapMessagePinList(binding.friendFrame, message);
        } else {
            ChatRowBinder.longTapMessage(binding.friendFrame, message);
        }
        return true;
    }

    /**
     * isPrevMyMsg toggles the friendSpaceForTyping spacer; this overload passes isFinalMessage as
     * false.
     */
    public static void bindView(ForwardMessageFriendBinding binding,
                                Message message,
                                ChatRowBinder.ChatRowBinderScript script,
                                boolean isPrevMyMsg) {
        bindView(binding, message, script, isPrevMyMsg, false);
    }

    public static void bindView(ForwardMessageFriendBinding binding,
                                Message message,
                                ChatRowBinder.ChatRowBinderScript script,
                                boolean isPrevMyMsg,
                                boolean isFinalMessage) {

        // The root is not hidden up front here. Only the hidden-message case sets it GONE, so the
        // null, wrong-type and own-message returns leave the root's visibility as it was.
        if (message == null) {
            AppLog.tagApp().e(AppHelper.appendTwoStrings(new StringBuilder(), TAG, " chatMessage is null "));
            return;
        }

        if (ChatRowBinder.isHideMessage(message)) {
            AppLog.tagApp().e(AppHelper.appendTwoStrings(new StringBuilder(), TAG, " isHideMessage "));
            binding.getRoot().setVisibility(View.GONE);
            return;
        }

        if (message.getType() != Message.Type.FORWARD) {
            AppLog.tagApp().e(AppHelper.appendTwoStrings(new StringBuilder(), TAG, " Type is not Message.Type.FORWARD "));
            return;
        }

        if (message.isMine()) {
            AppLog.tagApp().e("Message is not friend");
            return;
        }

        if (message.getData() != null && message.getData() instanceof NestedMessage) {

            Context context = binding.getRoot().getContext();

            binding.getRoot().setVisibility(View.VISIBLE);

            // Remember the newest message time seen in this chat
            long lastSeen = AppPrefManager
                    .getInstance()
                    .getLong(AppHelper.newBuilderFromString("KEY_LAST_SEEN").append(message.getChatId()).toString(), 0L);

            // The stored time only moves forward. With 1200 stored, a message at 1000 leaves it
            // unchanged and a message at 1500 stores 1500, so binding older rows never lowers it.
            if(message.getTime() > lastSeen){
                AppPrefManager.getInstance().setLong(AppHelper.newBuilderFromString("KEY_LAST_SEEN").append(message.getChatId()).toString(), message.getTime());
            }

            if (ChatManager.getInstance().isDeleteMulti()) {
                if (AppHelper.setVisibilityAndCheckSelected(
                        binding.imvDeleteMultiFriend, View.VISIBLE, message))
                    binding.imvDeleteMultiFriend.setImageResource(R.drawable.bg_ott_delete_checked);
                else
                    binding.imvDeleteMultiFriend.setImageResource(R.drawable.ic_ott_delete_uncheck);
            } else
                binding.imvDeleteMultiFriend.setVisibility(View.GONE);

            // Without an avatar the name is removed (GONE), but the avatar is only INVISIBLE, so
            // it still takes up its layout space.
            binding.friendName.setVisibility(message.isShowAvatar() ? View.VISIBLE : View.GONE);
            binding.friendAvatar.setVisibility(message.isShowAvatar() ? View.VISIBLE : View.INVISIBLE);

            // In a peer chat the avatar is removed entirely, overriding the visibility set just
            // above.
            if (ChatManager.getInstance().getChat() != null && AppHelper.getChatType() == Chat.Type.PEER)
                binding.friendAvatar.setVisibility(View.GONE);

            if (message.isShowAvatar())
                ChatRowBinder.showFriendInfo(binding.friendAvatar, binding.friendName, message.getSender());

            // SMS-out messages use the SMS bubble drawable; all others use the friend bubble.
            binding.friendBubble.setBackgroundResource(message.getSmsout() == Message.Sms.NONE ? R.drawable.bg_ott_bubble_friend : R.drawable.bg_ott_bubble_me_sms);

            binding.friendTimestamp.setVisibility(View.VISIBLE);
            binding.friendTimestamp.setText(Utils.timeInChat(message.getTime()));

            if (message.isPinMessage())
                binding.friendMessagePinStatus.setVisibility(View.VISIBLE);
            else
                binding.friendMessagePinStatus.setVisibility(View.GONE);

            // In multi-delete mode, tapping the avatar toggles selection of its grandparent row.
            // Otherwise it opens contact details for the sender's id.
            binding.friendAvatar.setOnClickListener(view -> {

                if (ChatManager.getInstance().isDeleteMulti())
                    ChatRowBinder.chooseDelete((ViewGroup) AppHelper.getGrandParent(view), message);
                else
                    ViewManager.getInstance().showPage(ContactDetailActivity.class, message.getSender().getId());
            });

            binding.friendBubble.setVisibility(View.VISIBLE);
            binding.friendSpaceForTyping.setVisibility(isPrevMyMsg ? View.VISIBLE : View.GONE);

            // Reset here; the edit-state check further down may show it again with the edited
            // icon.
            binding.friendMessageStatus.setVisibility(View.GONE);

            binding.friendFrame.setOnClickListener(view -> ChatRowBinder.clickChooseDelete(context,
                    view,
                    message));

            binding.friendBubble.setOnClickListener(view -> {
                if (ChatManager.getInstance().isDeleteMulti())
                    ChatRowBinder.chooseDelete(context,
                            (ViewGroup) AppHelper.getGrandParent(view),
                            message);
                else
                    ChatRowBinder.click(context,
                            view,
                            message);
            });

            // The bubble's long-click listener is built from the same context, message, flag and
            // binding. The forward view's preview and content areas get their own listener types
            // further down.
            binding.friendBubble.setOnLongClickListener(new ForwardMessageFriendLongClick(context, message, isFinalMessage, binding));

            if (message.isShowDivider())
                binding.unReadMessageDivider.setVisibility(View.VISIBLE);
            else
                binding.unReadMessageDivider.setVisibility(View.GONE);

            if (message.getState() == Message.State.EDITED) {
                binding.friendMessageStatus.setVisibility(View.VISIBLE);
                binding.friendMessageStatus.setImageResource(R.drawable.ic_ott_message_status_edit_friend);
            } else
                binding.friendMessageStatus.setVisibility(View.GONE);

            // If getChat() returns null, the resulting exception is caught and printed, so binding
            // carries on with the name visibility chosen above.
            try {
                if (ChatManager.getInstance().getChat().getType() == Chat.Type.PEER)
                    binding.friendName.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The nested forward view draws the forwarded content from the whole message. Only
            // after that do its preview and normal-content areas receive their long-click
            // listeners.
            binding.friendForwardView.setVisibility(View.VISIBLE);
            binding.friendForwardView.setMessage(message);
            binding.friendForwardView.processShowForward();

            binding.friendForwardView.getBinding().forwardPreviewLl.setOnLongClickListener(new ForwardMessageFriendNoContextLongClick(message, isFinalMessage, binding));
            binding.friendForwardView.getBinding().rlNormalContent.setOnLongClickListener(new ForwardMessageFriendAltLongClick(message, isFinalMessage, binding));


            // Regular rows get emoji setup and reaction counts. Final messages instead show a
            // button that posts a ShowOriginalMessageClickEvent on the EventService bus, and skip
            // posting when the bus is null.
            if(!isFinalMessage) {
                ChatRowBinder.setupShowEmoj(binding.friendFrame, binding.imvEmoji, message);
                ChatRowBinder.showReactionCount(binding.friendBubble, binding.listIconEmoji, message);
            } else {
                binding.imvShowMessage.setVisibility(View.VISIBLE);
                binding.imvShowMessage.setOnClickListener(v -> {
                    EventService instance = EventService.getInstance();
                    ShowOriginalMessageClickEvent event = new ShowOriginalMessageClickEvent(message);
                    EventBus eventBus = instance.eventBus;
                    if (eventBus != null) {
                        eventBus.post(event);
                    }
                });
            }
        } else {
            AppLog.tagApp().e(AppHelper.appendTwoStrings(new StringBuilder(), TAG, " Data is not NestedMessage "));
        }
    }

    /**
     * Long press on the bubble: in multi-delete mode it toggles the row, otherwise it opens the
     * message menu (the pin-list menu when isPinList). Sending or failed messages get nothing.
     */
    public static boolean handleLongTapWithContext(Context context, Message message, boolean isPinList, ForwardMessageFriendBinding binding, View view) {
        // Passes the pressed view's direct parent as the row; the context argument is not used.
        return handleLongTap(message, isPinList, binding, (ViewGroup) view.getParent());
    }

    /** Long press on the forwarded preview. */
    public static boolean handleLongTapMessage(Message message, boolean isPinList, ForwardMessageFriendBinding binding, View view) {
        // Passes the grandparent of the pressed view as the row for multi-delete selection.
        return handleLongTap(message, isPinList, binding, (ViewGroup) view.getParent().getParent());
    }

    /** Long press on the forwarded content. */
    public static boolean handleLongTapFrame(Message message, boolean isPinList, ForwardMessageFriendBinding binding, View view) {
        // Same row choice as handleLongTapMessage: the pressed view's grandparent.
        return handleLongTap(message, isPinList, binding, (ViewGroup) view.getParent().getParent());
    }

    /**
     * Returning false lets the press fall through unconsumed. Every other path ends by returning
     * true, and both menus open on friendFrame whatever view was pressed.
     */
    private static boolean handleLongTap(Message message, boolean isPinList, ForwardMessageFriendBinding binding, ViewGroup row) {
        if (message.getStatus() == Message.Status.MSG_SENDING || message.getStatus() == Message.Status.MSG_SEND_ERROR) {
            return false;
        }
        if (ChatManager.getInstance().isDeleteMulti()) {
            ChatRowBinder.chooseDelete(row, message);
        } else if (isPinList) {
            ChatRowBinder.LongTapMessagePinList(binding.friendFrame, message);
        } else {
            ChatRowBinder.longTapMessage(binding.friendFrame, message);
        }
        return true;
    }
}
