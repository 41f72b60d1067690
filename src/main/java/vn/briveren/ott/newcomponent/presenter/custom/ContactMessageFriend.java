/*
 * Renders a contact-card message received from another user inside a chat row, and wires its
 * click, long-press, delete-selection and pin actions. The work is done by static bindView methods
 * that take a binding, so rows can be bound with or without an instance of this view. An instance
 * keeps a message set by setMessage and binds it in processShowTextMessage. bindView first rejects
 * unusable messages, then records the chat's newest seen time and sets the sub-views. It then
 * installs listeners that route to ChatRowBinder. Finally it shows either emoji reactions or, in
 * pin-list mode, a button that posts a show-original event.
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

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.databinding.ContactMessageFriendBinding;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.message.ContactMessage;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.pubsub.event.ShowOriginalMessageClickEvent;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.view.activity.contact.ContactDetailActivity;
import vn.briveren.ott.view.adapter.ChatRowBinder;

import app.core.service.EventService;

public class ContactMessageFriend extends LinearLayout {

    public static final String TAG = ContactMessageFriend.class.getSimpleName();
    /**
     * Inflated in init and attached to this layout, so every constructor yields a view with its
     * children in place.
     */
    public ContactMessageFriendBinding mBinding;
    /**
     * Stored by setMessage and read by processShowTextMessage. setMessage must come first, since a
     * null message makes bindView log and return.
     */
    public Message mMessage;
    public ChatRowBinder.ChatRowBinderScript mAdapterScript;
    public boolean                            mIsFinalMsg = false;

    public ContactMessageFriend(Context context) {
        super(context);
        init(context);
    }

    public ContactMessageFriend(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ContactMessageFriend(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ContactMessageFriend(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true adds the inflated children to this LinearLayout instead of leaving them
        // detached.
        mBinding = ContactMessageFriendBinding.inflate(inflater, this, true);
    }

    public void processShowTextMessage() {
        bindView(mBinding, mMessage, mAdapterScript, mIsFinalMsg);
    }

    public void setMessage(Message message
                             , ChatRowBinder.ChatRowBinderScript script
                             , boolean isFinalMsg) {
        mMessage = message;
        mAdapterScript = script;
        mIsFinalMsg = isFinalMsg;
    }

    /**
     * Always returns true, so the long press is consumed. In multi-delete mode the press toggles
     * selection on the row found as the view's grandparent. Otherwise it opens the pin-list or the
     * normal long-tap menu.
     */
    public static boolean handleLongClick(Context context
                                           , final Message message
                                           , boolean isShowPin
                                           , ContactMessageFriendBinding binding
                                           , View view) {
        if (ChatManager.getInstance().isDeleteMulti()) {
            // handle choose item
            ViewGroup parent = (ViewGroup) AppHelper.getGrandParent(view);
            ChatRowBinder.chooseDelete(context, parent, message);
        } else {
            if (isShowPin) {
                ChatRowBinder.LongTapMessagePinList(binding.friendMessage, message);
            } else {
                ChatRowBinder.longTapMessage(binding.friendFrame, message);
            }
        }
        return true;
    }

    public static void bindView(ContactMessageFriendBinding binding
                                , final Message message
                                , final ChatRowBinder.ChatRowBinderScript script
                                , final boolean isFinalMsg) {
        // Binds for the normal chat list, with isShowPin false.
        bindView(binding, message, script, isFinalMsg, false);
    }

    public static void bindView(ContactMessageFriendBinding binding
            , final Message message
            , final ChatRowBinder.ChatRowBinderScript script
            , final boolean isFinalMsg
            , boolean isShowPin) {

        // Each guard logs and returns, leaving the row's views as they were. Only a hidden message
        // sets the root GONE, and a message that passes every guard makes the root VISIBLE again
        // below.
        if (message == null) {
            AppLog.tagApp().e(AppHelper.appendTwoStrings(new StringBuilder(), TAG, " chatMessage is null "));
            return;
        }
        if (ChatRowBinder.isHideMessage(message)) {
            AppLog.tagApp().e(AppHelper.appendTwoStrings(new StringBuilder(), TAG, " isHideMessage "));
            binding.getRoot().setVisibility(View.GONE);
            return;
        }
        if (message.getType() != Message.Type.CONTACT) {
            AppLog.tagApp().e(AppHelper.appendTwoStrings(new StringBuilder(), TAG, " Type is not Message.Type.CONTACT "));
            return;
        }
        // Messages from the current user are rejected here. Only the other side's messages bind
        // into this layout.
        if (message.isMine()) {
            AppLog.tagApp().e("Message is not friend");
            return;
        }
        if (message.getData() == null || !(message.getData() instanceof ContactMessage)) {
            AppLog.tagApp().e(AppHelper.appendTwoStrings(new StringBuilder(), TAG, " Data is not ContactMessage "));
            return;
        }
        final Context context = binding.getRoot().getContext();
        binding.getRoot().setVisibility(View.VISIBLE);

        // Remember the newest message time seen in this chat
        final long lastSeen = AppPrefManager.getInstance().getLong(AppHelper.newBuilderFromString("KEY_LAST_SEEN")
                .append(message.getChatId()).toString(), 0);
        // The stored time only grows. With 1000 stored, a message at 900 leaves it and one at 1200
        // replaces it. A missing key reads as 0, so a chat's first message with a positive time is
        // stored.
        if (message.getTime() > lastSeen) {
            AppPrefManager.getInstance().setLong(AppHelper.newBuilderFromString("KEY_LAST_SEEN")
                    .append(message.getChatId()).toString(), message.getTime());
        }

        // In multi-delete mode the check icon is shown, and the helper's boolean result picks the
        // checked or unchecked image. Outside that mode the icon is hidden.
        if (ChatManager.getInstance().isDeleteMulti()) {
            if (AppHelper.setVisibilityAndCheckSelected(binding.imvDeleteMultiFriend, View.VISIBLE, message)) {
                binding.imvDeleteMultiFriend.setImageResource(R.drawable.bg_ott_delete_checked);
            } else {
                binding.imvDeleteMultiFriend.setImageResource(R.drawable.ic_ott_delete_uncheck);
            }
        } else {
            binding.imvDeleteMultiFriend.setVisibility(View.GONE);
        }

        // Typeface, layout weight, compound drawables and max lines are set on every bind. Values
        // left by another message bound into the same binding therefore do not carry over.
        binding.friendMessage.setTypeface(null, Typeface.NORMAL);
        binding.friendMessage.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams
                .WRAP_CONTENT, 1));

        // When the avatar is off, the name is removed, but the avatar stays INVISIBLE and keeps
        // its space. A peer chat then removes the avatar entirely.
        binding.friendName.setVisibility(message.isShowAvatar() ? View.VISIBLE : View.GONE);
        binding.friendAvatar.setVisibility(message.isShowAvatar() ? View.VISIBLE : View.INVISIBLE);
        if (ChatManager.getInstance().getChat() != null && AppHelper.getChatType() == Chat.Type.PEER) {
            binding.friendAvatar.setVisibility(View.GONE);
        }
        if (message.isShowAvatar()) {
            ChatRowBinder.showFriendInfo(binding.friendAvatar, binding.friendName, message.getSender());
        }
        // Any SMS value other than NONE gets the SMS bubble drawable instead of the normal friend
        // bubble.
        binding.friendBubble.setBackgroundResource(message.getSmsout() == Message.Sms.NONE ? R.drawable
                .bg_ott_bubble_friend : R.drawable.bg_ott_bubble_me_sms);

        binding.friendMessage.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        binding.friendMessage.setMaxLines(Integer.MAX_VALUE);

        binding.friendTimestamp.setVisibility(View.VISIBLE);
        binding.friendTimestamp.setText(Utils.timeInChat(message.getTime()));


        if (message.isPinMessage()) {
            binding.friendMessagePinStatus.setVisibility(VISIBLE);
        } else {
            binding.friendMessagePinStatus.setVisibility(GONE);
        }


        // click avatar
        binding.friendAvatar.setOnClickListener((View view) -> {

            // In multi-delete mode the tap selects the row through the two-argument chooseDelete.
            // Otherwise it opens the sender's contact detail page by sender id.
            if (ChatManager.getInstance().isDeleteMulti()) {
                // handle choose item
                ViewGroup parent = (ViewGroup) AppHelper.getGrandParent(view);
                ChatRowBinder.chooseDelete(parent, message);
            } else {
                ViewManager.getInstance().showPage(ContactDetailActivity.class, message.getSender().getId());
            }
        });
        binding.friendBubble.setVisibility(View.VISIBLE);
        // The spacer below the bubble shows only when isFinalMsg is true.
        binding.friendSpaceForTyping.setVisibility(isFinalMsg ? View.VISIBLE : View.GONE);


        binding.friendMessageStatus.setVisibility(View.GONE);
        binding.friendMessage.setTextColor(context.getResources().getColor(R.color.text_base_color));


        // A tap on the frame goes to clickChooseDelete. Taps on the bubble use the multi-delete
        // flag to choose between selection and the normal click.
        binding.friendFrame.setOnClickListener(view -> ChatRowBinder.clickChooseDelete(context, view, message));

        binding.friendBubble.setOnClickListener(view -> {
            if (ChatManager.getInstance().isDeleteMulti()) {
                // handle choose item
                ViewGroup parent = (ViewGroup) AppHelper.getGrandParent(view);
                ChatRowBinder.chooseDelete(context, parent, message);
            } else {
                ChatRowBinder.click(context, view, message);
            }
        });

        // The bubble's long press shares handleLongClick, the same static method other callers
        // use.
        binding.friendBubble.setOnLongClickListener(view -> handleLongClick(context, message, isShowPin, binding, view));

        binding.friendMessage.setOnClickListener(v -> {
            // Taps on a message that is still sending or failed to send do nothing.
            if (message.getStatus() == Message
                    .Status.MSG_SENDING || message.getStatus() == Message.Status.MSG_SEND_ERROR) {
                return;
            }
            Context rootContext = binding.getRoot().getContext();
            ChatRowBinder.click(rootContext, v, message);
        });

        binding.friendMessage.setOnLongClickListener(view -> {
            // For sending or failed messages, returning false leaves the long press unconsumed.
            // Unlike the bubble, selection here uses the direct parent, not the grandparent.
            if (message.getStatus() == Message
                    .Status.MSG_SENDING || message.getStatus() == Message.Status.MSG_SEND_ERROR) {
                return false;
            }
            if (ChatManager.getInstance().isDeleteMulti()) {
                // handle choose item
                ViewGroup parent = (ViewGroup) view.getParent();
                ChatRowBinder.chooseDelete(context, parent, message);
            } else {
                if (!isShowPin) {
                    ChatRowBinder.longTapMessage(binding.friendFrame, message);
                } else {
                    ChatRowBinder.LongTapMessagePinList(binding.friendMessage, message);
                }
            }
            view.setTag(1);
            return true;
        });
        // The unread divider follows isShowDivider on every bind.
        if (message.isShowDivider()) {
            binding.unReadMessageDivider.setVisibility(VISIBLE);
        } else {
            binding.unReadMessageDivider.setVisibility(GONE);
        }

        // Overrides the GONE set earlier, so an edited message shows the edit status icon.
        if (message.getState() == Message.State.EDITED) {
            binding.friendMessageStatus.setVisibility(View.VISIBLE);
            binding.friendMessageStatus.setImageResource(R.drawable.ic_ott_message_status_edit_friend);
        } else {
            binding.friendMessageStatus.setVisibility(View.GONE);
        }

        try {
            // getChat() is not null-checked here as it is above. Any exception is printed, and the
            // name keeps the visibility set earlier.
            if (ChatManager.getInstance().getChat().getType() == Chat.Type.PEER){
                binding.friendName.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Fills the card's avatar and text from the message.
        ChatRowBinder.showCardContact(binding.friendContactAvatar, binding.friendMessage, message);
        // Outside the pin list the row shows emoji reactions. Inside it, a show-original button
        // replaces them.
        if (!isShowPin) {
            ChatRowBinder.setupShowEmoj(binding.friendFrame, binding.imvEmoji, message);
            ChatRowBinder.showReactionCount(binding.friendBubble, binding.listIconEmoji, message);
        } else {
            binding.imvShowMessage.setVisibility(View.VISIBLE);
            binding.imvShowMessage.setOnClickListener(view -> {
                EventService instance = EventService.getInstance();
                ShowOriginalMessageClickEvent event = new ShowOriginalMessageClickEvent(message);
                EventBus eventBus = instance.eventBus;
                // The event is posted only when EventService holds an event bus; otherwise the tap
                // does nothing.
                if (eventBus != null) {
                    eventBus.post(event);
                }
            });
        }
    }

}
