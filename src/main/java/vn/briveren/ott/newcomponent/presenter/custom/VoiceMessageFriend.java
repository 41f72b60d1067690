/*
 * Renders one incoming voice message row from another participant into a
 * VoiceMessageFriendBinding, either through an instance or through the static bindView methods. An
 * instance is used by calling setMessage to store the message, callback and final-message flag,
 * and then processShowTextMessage to hand them to bindView. bindView hides the row first and shows
 * it only when the message is present, not hidden, of type VOICE, not the user's own, and backed
 * by VoiceMessage data. It then records the chat's last-seen time in preferences, sets up the
 * delete checkbox, sender avatar and name, bubble style, click handlers, unread divider,
 * timestamp, pin marker, voice view, and reaction or pin-list controls. handleLongTap is a
 * separate static version of the long-press rules.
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
import vn.briveren.ott.databinding.VoiceMessageFriendBinding;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.VoiceMessage;
import vn.briveren.ott.pubsub.event.ShowOriginalMessageClickEvent;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.view.activity.contact.ContactDetailActivity;
import vn.briveren.ott.view.adapter.ChatRowBinder;

import app.core.service.EventService;

public class VoiceMessageFriend extends LinearLayout {

    /**
     * Prefix for the log lines written when bindView rejects a message.
     */
    public static final String TAG = VoiceMessageFriend.class.getSimpleName();
    public VoiceMessageFriendBinding mBinding;
    public Message mMessage;
    public ChatRowBinder.ChatRowBinderScript mAdapterScript;
    /**
     * Stored by setMessage; when it is true, bindView shows the typing spacer.
     */
    public boolean mIsFinalMsg = false;


    public VoiceMessageFriend(Context context) {
        super(context);
        init(context);
    }

    public VoiceMessageFriend(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VoiceMessageFriend(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public VoiceMessageFriend(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor ends here, so mBinding is non-null once construction finishes; the
     * inflated layout is attached as a child of this LinearLayout.
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBinding = VoiceMessageFriendBinding.inflate(inflater, this, true);
    }

    public void setMessage(Message message, ChatRowBinder.ChatRowBinderScript adapterScript, boolean isFinalMsg) {
        this.mMessage = message;
        this.mAdapterScript = adapterScript;
        this.mIsFinalMsg = isFinalMsg;
    }

    /**
     * Renders the stored voice message as a normal chat row, never in pin-list mode, and passes
     * along the stored final-message flag.
     */
    public void processShowTextMessage() {
        bindView(mBinding, this.mMessage, this.mAdapterScript, this.mIsFinalMsg);
    }

    /**
     * Overload for the normal chat list, with pin-list mode off.
     */
    public static void bindView(VoiceMessageFriendBinding binding, Message chatMessage, ChatRowBinder.ChatRowBinderScript adapterScript, boolean isFinalMsg) {
        bindView(binding, chatMessage, adapterScript, isFinalMsg, false);
    }

    /**
     * The root is hidden before the checks run, so any rejected message leaves the row collapsed
     * rather than showing an earlier message's content.
     */
    public static void bindView(VoiceMessageFriendBinding binding, Message chatMessage, ChatRowBinder.ChatRowBinderScript adapterScript, boolean isFinalMsg, boolean isPinMessageInPinList) {
        binding.getRoot().setVisibility(View.GONE);
        if (chatMessage == null) {
            AppLog.tagApp().e(TAG + " chatMessage == null " );
            return;
        } else if (ChatRowBinder.isHideMessage(chatMessage)) {
            AppLog.tagApp().e(TAG + " isHideMessage " );
            return;
        } else if (chatMessage.getType() != Message.Type.VOICE) {
            AppLog.tagApp().e(TAG + " Type is not Message.Type.VOICE " );
            return;
        } else if (chatMessage.isMine()) {
            AppLog.tagApp().e(TAG + " Message is not friend");
            return;
        } else if (chatMessage.getData() == null || !(chatMessage.getData() instanceof VoiceMessage)) {
            AppLog.tagApp().e(TAG + " Data is not VoiceMessage");
            return;
        }
        Context context = binding.getRoot().getContext();

        binding.getRoot().setVisibility(View.VISIBLE);

        // Remember the newest message time seen in this chat
        long lastSeen = AppPrefManager.getInstance().getLong(new StringBuilder().append("KEY_LAST_SEEN").append(chatMessage.getChatId()).toString(), 0L);
        // The key is KEY_LAST_SEEN followed by the chat id, and the stored time only moves
        // forward. With 1000 stored, a message at 900 changes nothing and a message at 1200 stores
        // 1200; with nothing stored, the default of 0 is compared.
        if (chatMessage.getTime() > lastSeen) {
            AppPrefManager.getInstance().setLong(new StringBuilder().append("KEY_LAST_SEEN").append(chatMessage.getChatId()).toString(), chatMessage.getTime());
        }

        if (ChatManager.getInstance().isDeleteMulti()) {
            if (AppHelper.setVisibilityAndCheckSelected(binding.imvDeleteMultiFriend, View.VISIBLE, chatMessage)) {
                binding.imvDeleteMultiFriend.setImageResource(R.drawable.bg_ott_delete_checked);
            } else {
                binding.imvDeleteMultiFriend.setImageResource(R.drawable.ic_ott_delete_uncheck);
            }

        } else {
            binding.imvDeleteMultiFriend.setVisibility(View.GONE);
        }

        // Without an avatar, the name is removed but the avatar is only made INVISIBLE, so it
        // keeps its layout space.
        binding.friendName.setVisibility(chatMessage.isShowAvatar() ? View.VISIBLE : View.GONE);
        binding.friendAvatar.setVisibility(chatMessage.isShowAvatar() ? View.VISIBLE : View.INVISIBLE);
        // In a peer chat the avatar is removed entirely, overriding the line above.
        if (ChatManager.getInstance().getChat() != null && AppHelper.getChatType() == Chat.Type.PEER) {
            binding.friendAvatar.setVisibility(View.GONE);
        }
        // Sender details are loaded only when the avatar is meant to show.
        if (chatMessage.isShowAvatar()) {
            ChatRowBinder.showFriendInfo(binding.friendAvatar, binding.friendName, chatMessage.getSender());
        }

        if (chatMessage.getSmsout() == Message.Sms.NONE) {
            binding.friendBubble.setBackgroundResource(R.drawable.bg_ott_bubble_friend);
        } else {
            binding.friendBubble.setBackgroundResource(R.drawable.bg_ott_bubble_me_sms);
        }
        // In multi-delete mode, a tap on the avatar selects the row through the avatar's
        // grandparent. Otherwise it opens the contact detail page with the sender's id.
        binding.friendAvatar.setOnClickListener(v -> {
            if (ChatManager.getInstance().isDeleteMulti()) {
                ChatRowBinder.chooseDelete((ViewGroup) AppHelper.getGrandParent(v), chatMessage);
            } else {
                ViewManager.getInstance().showPage(ContactDetailActivity.class, chatMessage.getSender().getId());
            }
        });
        binding.friendBubble.setVisibility(View.VISIBLE);
        // The spacer is shown only for the row marked as the final message.
        binding.friendSpaceForTyping.setVisibility(isFinalMsg ? View.VISIBLE : View.GONE);

        binding.friendFrame.setOnClickListener(v -> {
            ChatRowBinder.clickChooseDelete(context, v, chatMessage);
        });


        // Bubble taps and long presses are handled for any status. In multi-delete mode they
        // select the row through the bubble's grandparent, passing the context as well.
        binding.friendBubble.setOnClickListener(v -> {
            if (ChatManager.getInstance().isDeleteMulti()) {
                ChatRowBinder.chooseDelete(context, (ViewGroup) AppHelper.getGrandParent(v), chatMessage);
            } else {
                ChatRowBinder.click(context, v, chatMessage);
            }
        });

        // This long press always returns true, so it is always consumed.
        binding.friendBubble.setOnLongClickListener(v -> {
            if (ChatManager.getInstance().isDeleteMulti()) {
                ChatRowBinder.chooseDelete(context, (ViewGroup) AppHelper.getGrandParent(v), chatMessage);
            } else {
                LinearLayout friendFrame = binding.friendFrame;
                if (isPinMessageInPinList) {
                    ChatRowBinder.LongTapMessagePinList(friendFrame, chatMessage);
                } else {
                    ChatRowBinder.longTapMessage(friendFrame, chatMessage);
                }
            }
            return true;
        });

        // The unread divider follows isShowDivider on every bind.
        if (chatMessage.isShowDivider()) {
            binding.unReadMessageDivider.setVisibility(View.VISIBLE);
        } else {
            binding.unReadMessageDivider.setVisibility(View.GONE);
        }

        // If getChat() returns null, the resulting NullPointerException is caught and printed, and
        // friendName keeps the visibility set from isShowAvatar.
        try {
            if (ChatManager.getInstance().getChat().getType() == Chat.Type.PEER) {
                binding.friendName.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }



        binding.friendVoiceTimeStamp.setVisibility(View.VISIBLE);
        binding.friendVoiceTimeStamp.setText(Utils.timeInChat(chatMessage.getTime()));

        // The pin marker follows isPinMessage on every bind.
        if(chatMessage.isPinMessage())binding.friendMessagePinStatus.setVisibility(View.VISIBLE);
        else binding.friendMessagePinStatus.setVisibility(View.GONE);

        // showVoice fills the voice view after the surrounding row has been set up.
        ChatRowBinder.showVoice(binding.friendVoice, chatMessage);

        // In the pin list, the show-original button posts a ShowOriginalMessageClickEvent for this
        // message, but only when EventService has an event bus.
        if(!isPinMessageInPinList)
        {
            ChatRowBinder.setupShowEmoj(binding.friendFrame, binding.imvEmoji, chatMessage);
            ChatRowBinder.showReactionCount(binding.friendBubble,binding.listIconEmoji,chatMessage);
        }
        else
        {
            binding.imvShowMessage.setVisibility(View.VISIBLE);
            binding.imvShowMessage.setOnClickListener(view -> {
                EventService instance = EventService.getInstance();
                ShowOriginalMessageClickEvent event = new ShowOriginalMessageClickEvent(chatMessage);
                EventBus eventBus = instance.eventBus;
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
    public static boolean handleLongTap(Context context, Message message, boolean isPinList, VoiceMessageFriendBinding binding, View view) {
        if (message.getStatus() == Message.Status.MSG_SENDING || message.getStatus() == Message.Status.MSG_SEND_ERROR) {
            return false;
        }
        if (ChatManager.getInstance().isDeleteMulti()) {
            // This passes the pressed view's direct parent, while the bubble listener in bindView
            // passes the grandparent.
            ChatRowBinder.chooseDelete((ViewGroup) view.getParent(), message);
        } else if (isPinList) {
            ChatRowBinder.LongTapMessagePinList(binding.friendFrame, message);
        } else {
            ChatRowBinder.longTapMessage(binding.friendFrame, message);
        }
        return true;
    }
}
