/*
 * Binds a photo message received from another user into a chat row, through this LinearLayout or
 * any PhotoMessageFriendBinding given to the static bindView. Constructors inflate the binding;
 * setMessage stores the message, adapter script and final-message flag, and processShowTextMessage
 * passes them to bindView. bindView hides the row and checks the message. It then records the
 * newest seen time for the chat, shows the avatar, name, bubble, timestamp, pin mark and photo,
 * and wires taps for delete selection, contact details and photo handling. In pin lists the emoji
 * and reaction views are replaced by a button that posts a ShowOriginalMessageClickEvent.
 */
package vn.briveren.ott.newcomponent.presenter.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.greenrobot.eventbus.EventBus;

import app.core.service.EventService;

import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.databinding.PhotoMessageFriendBinding;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.PhotoMessage;
import vn.briveren.ott.pubsub.event.ShowOriginalMessageClickEvent;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.view.activity.contact.ContactDetailActivity;
import vn.briveren.ott.view.adapter.ChatRowBinder;

public class PhotoMessageFriend extends LinearLayout {
    public static final String TAG = PhotoMessageFriend.class.getSimpleName();

    public PhotoMessageFriendBinding mBinding;
    public Message mMessage;
    public ChatRowBinder.ChatRowBinderScript mAdapterScript;

    /**
     * Marks whether this row is the last message; it controls the spacer kept for the typing area.
     */
    public boolean mIsFinalMsg = false;

    public PhotoMessageFriend(Context context) {
        super(context);
        init(context);
    }

    public PhotoMessageFriend(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoMessageFriend(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public PhotoMessageFriend(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context);
    }

    /**
     * Unlike the link row, this checks no send status, and the long press is always reported as
     * consumed. In multi-delete mode the grandparent of v must be a ViewGroup, or the cast throws.
     */
    public static boolean handleLongTapPhoto(Context context, Message chatMessage, boolean isPinList, PhotoMessageFriendBinding mBinding, View v) {
        if (ChatManager.getInstance().isDeleteMulti()) {
            ViewGroup parent = (ViewGroup) AppHelper.getGrandParent(v);
            ChatRowBinder.chooseDelete(context, parent, chatMessage);
        } else if (isPinList) {
            ChatRowBinder.LongTapMessagePinList(mBinding.friendFrame, chatMessage);
        } else {
            ChatRowBinder.longTapMessage(mBinding.friendFrame, chatMessage);
        }

        return true;
    }

    /**
     * Binds for the normal chat list, with pin-list mode off.
     */
    public static void bindView(PhotoMessageFriendBinding mBinding, Message chatMessage, ChatRowBinder.ChatRowBinderScript script, boolean isFinalMsg) {
        bindView(mBinding, chatMessage, script, isFinalMsg, false);
    }

    public static void bindView(PhotoMessageFriendBinding mBinding, Message chatMessage, ChatRowBinder.ChatRowBinderScript script, boolean isFinalMsg, boolean pinList) {
        // Hidden up front so that every early return below leaves the row GONE, including on a
        // reused binding.
        mBinding.getRoot().setVisibility(View.GONE);

        if (chatMessage == null) {
            AppLog.tagApp().e(TAG + " chatMessage == null ");
            return;
        }

        if (ChatRowBinder.isHideMessage(chatMessage)) {
            AppLog.tagApp().e(TAG + " isHideMessage ");
            return;
        }

        if (chatMessage.getType() != Message.Type.PHOTO) {
            AppLog.tagApp().e(TAG + " Type is not Message.Type.PHOTO ");
            return;
        }

        // Rows of the local user are rejected; only messages where isMine is false are drawn here.
        if (chatMessage.isMine()) {
            AppLog.tagApp().e(TAG + " Message is not friend");
            return;
        }

        if (chatMessage.getData() == null || !(chatMessage.getData() instanceof PhotoMessage)) {
            AppLog.tagApp().e(TAG + " Data is not PhotoMessage");
            return;
        }
        final Context context = mBinding.getRoot().getContext();

        mBinding.getRoot().setVisibility(View.VISIBLE);

        // Keeps the newest message time for each chat, under a key built from the chat id, with a
        // default of 0. For example, with 1000 stored, a message at 1500 writes 1500, while one at
        // 900 leaves it unchanged, so binding older rows never lowers the value.
        final long timeLastSeenOld = AppPrefManager.getInstance().getLong("KEY_LAST_SEEN" + chatMessage.getChatId(), 0L);
        if (chatMessage.getTime() > timeLastSeenOld)
            AppPrefManager.getInstance().setLong("KEY_LAST_SEEN" + chatMessage.getChatId(), chatMessage.getTime());


        if (ChatManager.getInstance().isDeleteMulti()) {
            boolean isVisible = AppHelper.setVisibilityAndCheckSelected(mBinding.imvDeleteMultiFriend, VISIBLE, chatMessage);
            mBinding.imvDeleteMultiFriend.setImageResource(isVisible ? R.drawable.bg_ott_delete_checked : R.drawable.ic_ott_delete_uncheck);
        } else {
            mBinding.imvDeleteMultiFriend.setVisibility(GONE);
        }

        // When the avatar is not shown, the name is removed but the avatar stays INVISIBLE, so the
        // bubble keeps its indent. In a peer chat the avatar is then removed entirely.
        mBinding.friendName.setVisibility(chatMessage.isShowAvatar() ? VISIBLE : GONE);
        mBinding.friendAvatar.setVisibility(chatMessage.isShowAvatar() ? VISIBLE : INVISIBLE);
        if (ChatManager.getInstance().getChat() != null && AppHelper.getChatType() == Chat.Type.PEER) {
            mBinding.friendAvatar.setVisibility(GONE);
        }
        if (chatMessage.isShowAvatar()) {
            ChatRowBinder.showFriendInfo(mBinding.friendAvatar, mBinding.friendName, chatMessage.getSender());
        }
        // Any SMS state other than NONE uses the SMS bubble background.
        mBinding.friendBubble.setBackgroundResource(chatMessage.getSmsout() == Message.Sms.NONE ? R.drawable.bg_ott_bubble_friend : R.drawable.bg_ott_bubble_me_sms);
        // In multi-delete mode an avatar tap toggles selection; otherwise it opens contact details
        // for the sender's id.
        mBinding.friendAvatar.setOnClickListener(v -> {
            if (ChatManager.getInstance().isDeleteMulti()) {
                ViewGroup parent = (ViewGroup) AppHelper.getGrandParent(v);
                ChatRowBinder.chooseDelete(parent, chatMessage);
            } else {
                ViewManager.getInstance().showPage(ContactDetailActivity.class, chatMessage.getSender().getId());
            }
        });
        mBinding.friendBubble.setVisibility(View.VISIBLE);
        mBinding.friendSpaceForTyping.setVisibility(isFinalMsg ? View.VISIBLE : View.GONE);

        mBinding.friendFrame.setOnClickListener(v -> ChatRowBinder.clickChooseDelete(context, v, chatMessage));
        // Bubble taps toggle selection in multi-delete mode and otherwise go to
        // ChatRowBinder.click. The frame tap goes straight to clickChooseDelete.
        mBinding.friendBubble.setOnClickListener(v -> {
            if (ChatManager.getInstance().isDeleteMulti()) {
                ViewGroup parent = (ViewGroup) AppHelper.getGrandParent(v);
                ChatRowBinder.chooseDelete(context, parent, chatMessage);
            } else {
                ChatRowBinder.click(context, v, chatMessage);
            }
        });

        mBinding.friendBubble.setOnLongClickListener(v -> handleLongTapPhoto(context, chatMessage, pinList, mBinding, v));
        if (chatMessage.isShowDivider()) {
            mBinding.unReadMessageDivider.setVisibility(VISIBLE);
        } else {
            mBinding.unReadMessageDivider.setVisibility(GONE);
        }

        // Repeats the peer-chat test without a null check. A null chat throws, the exception is
        // printed, and the name keeps the visibility set above.
        try {
            if (ChatManager.getInstance().getChat().getType() == Chat.Type.PEER) {
                mBinding.friendName.setVisibility(GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        mBinding.friendPhotoTimestamp.setVisibility(View.VISIBLE);
        mBinding.friendPhotoTimestamp.setText(Utils.timeInChat(chatMessage.getTime()));

        // The pin mark follows isPinMessage, and it is set both ways so a reused row does not keep
        // an old mark.
        if (chatMessage.isPinMessage()) {
            mBinding.friendMessagePinStatus.setVisibility(View.VISIBLE);
        } else {
            mBinding.friendMessagePinStatus.setVisibility(View.GONE);
        }

        ChatRowBinder.showPhoto(mBinding.friendPhoto, mBinding.friendBubble, chatMessage);
        // Outside pin lists the emoji and reaction count are set up. In a pin list the
        // show-message button posts ShowOriginalMessageClickEvent, but only when the event bus is
        // non-null.
        if (!pinList) {
            ChatRowBinder.setupShowEmoj(mBinding.friendFrame, mBinding.imvEmoji, chatMessage);
            ChatRowBinder.showReactionCount(mBinding.friendBubble, mBinding.listIconEmoji, chatMessage);
        } else {
            mBinding.imvShowMessage.setVisibility(View.VISIBLE);
            mBinding.imvShowMessage.setOnClickListener(v -> {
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
     * Attaches the inflated layout as this view's child, so mBinding is ready before any bind.
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBinding = PhotoMessageFriendBinding.inflate(inflater, this, true);
    }

    /**
     * Needs setMessage to have run first. It binds with the stored final-message flag and pin-list
     * mode off.
     */
    public void processShowTextMessage() {
        bindView(mBinding, mMessage, mAdapterScript, mIsFinalMsg);
    }

    public void setMessage(Message message, ChatRowBinder.ChatRowBinderScript adapterScript, boolean isFinalMsg) {
        this.mMessage = message;
        this.mAdapterScript = adapterScript;
        this.mIsFinalMsg = isFinalMsg;

    }
}
