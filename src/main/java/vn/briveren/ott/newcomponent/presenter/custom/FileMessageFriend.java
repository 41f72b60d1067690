/*
 * Renders a file-attachment chat bubble received from another user, either as a LinearLayout that
 * inflates its own binding or through static bindView calls on any FileMessageFriendBinding.
 * bindView hides the row first and reveals it only after the message passes the null, hidden, FILE
 * type, not-mine and FileMessage-data checks, so rejected messages leave nothing visible. It then
 * records the newest message time per chat in AppPrefManager, lays out avatar, name, bubble,
 * divider, timestamp, pin marker and file details, and wires click and long-press handlers that
 * consult ChatManager's delete-multi mode when they fire. setMessage must precede
 * processShowTextMessage, which replays the stored values.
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

import app.text.StringUtils;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.databinding.FileMessageFriendBinding;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.message.FileMessage;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.pubsub.event.ShowOriginalMessageClickEvent;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.view.activity.contact.ContactDetailActivity;
import vn.briveren.ott.view.adapter.ChatRowBinder;

public class FileMessageFriend extends LinearLayout {

    public static final String TAG = FileMessageFriend.class.getSimpleName();

    /**
     * Created by init, which every constructor calls.
     */
    public FileMessageFriendBinding mBinding;
    public Message mMessage;
    public ChatRowBinder.ChatRowBinderScript mAdapterScript;
    /**
     * Stored by setMessage; when true, bindView swaps reactions for the show-original button and
     * long presses use pin-list handling.
     */
    public boolean mIsFinalMsg = false;

    public FileMessageFriend(Context context) {
        super(context);
        init(context);
    }

    public FileMessageFriend(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FileMessageFriend(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public FileMessageFriend(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflates with attachToRoot true, so the inflated views become children of this layout and
     * mBinding refers to them.
     */
    private void init(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mBinding = FileMessageFriendBinding.inflate(mInflater, this, true);
    }

    /**
     * Consumes every long press by returning true. In delete-multi mode, selection goes through
     * the view's grandparent; otherwise isPinList chooses pin-list or regular long-tap handling,
     * both anchored at friendFrame.
     */
    public static boolean longTapFriendMessage(Context context, Message message, boolean isPinList, FileMessageFriendBinding view, View v) {
        if (ChatManager.getInstance().isDeleteMulti()) {
            ChatRowBinder.chooseDelete(context, (ViewGroup) AppHelper.getGrandParent(v), message);
        } else {
            if (isPinList) {
                ChatRowBinder.LongTapMessagePinList(view.friendFrame, message);
            } else {
                ChatRowBinder.longTapMessage(view.friendFrame, message);
            }
        }
        return true;
    }

    /**
     * Overload that binds as a non-final message, keeping emoji and reaction views.
     */
    public static void bindView(FileMessageFriendBinding view, Message message, ChatRowBinder.ChatRowBinderScript adapterScript, boolean showTyping){
        boolean isFinalMsg = false;
        bindView(view, message, adapterScript, showTyping, isFinalMsg);
    }

    public static void bindView(FileMessageFriendBinding view, Message message, ChatRowBinder.ChatRowBinderScript adapterScript, boolean showTyping, boolean isFinalMsg){

        // Hiding before the checks means every early return leaves the row GONE; e.g. a message
        // from the current user bound here disappears rather than keeping what the view showed
        // before.
        view.getRoot().setVisibility(View.GONE);
        if(message == null){
            AppLog.tagApp().e(AppHelper.appendTwoStrings(new StringBuilder(), TAG, " chatMessage == null "));
            return;
        }

        if(ChatRowBinder.isHideMessage(message)){
            AppLog.tagApp().e(AppHelper.appendTwoStrings(new StringBuilder(), TAG, " isHideMessage "));
            return;
        }

        if(message.getType() != Message.Type.FILE){
            AppLog.tagApp().e(AppHelper.appendTwoStrings(new StringBuilder(), TAG, " Type is not Message.Type.FILE "));
            return;
        }

        if(message.isMine()) {
            AppLog.tagApp().e(AppHelper.appendTwoStrings(new StringBuilder(), TAG, " Message is not friend"));
            return;
        }

        if(message.getData() == null || !(message.getData() instanceof FileMessage)) {
            AppLog.tagApp().e(AppHelper.appendTwoStrings(new StringBuilder(), TAG, " Data is not FileMessage"));
            return;
        }


        // Captured once and reused by the bubble's click and long-press handlers.
        Context context = view.getRoot().getContext();

        view.getRoot().setVisibility(View.VISIBLE);

        // Keeps the newest message time seen per chat under KEY_LAST_SEEN plus the chat id: with
        // 1000 stored, a message at 1200 writes 1200, while one at 900 leaves 1000. A missing key
        // reads as 0, so any positive time is written.
        long key = AppPrefManager.getInstance().getLong(AppHelper.newBuilderFromString("KEY_LAST_SEEN").append(message.getChatId()).toString(), 0L);
        if (message.getTime() > key) {
            AppPrefManager.getInstance().setLong(AppHelper.newBuilderFromString("KEY_LAST_SEEN").append(message.getChatId()).toString(), message.getTime());
        }

        //message delete multi
        if (ChatManager.getInstance().isDeleteMulti()) {
            if (AppHelper.setVisibilityAndCheckSelected(view.imvDeleteMultiFriend, View.VISIBLE, message)) {
                view.imvDeleteMultiFriend.setImageResource(R.drawable.bg_ott_delete_checked);
            } else {
                view.imvDeleteMultiFriend.setImageResource(R.drawable.ic_ott_delete_uncheck);
            }
        } else {
            view.imvDeleteMultiFriend.setVisibility(View.GONE);
        }


        // Hidden avatars become INVISIBLE so the bubble keeps its indent, while the name collapses
        // fully.
        if(message.isShowAvatar()){
            view.friendName.setVisibility(View.VISIBLE);
            view.friendAvatar.setVisibility(View.VISIBLE);
        }else{
            view.friendName.setVisibility(View.GONE);
            view.friendAvatar.setVisibility(View.INVISIBLE);
        }

        // Peer chats drop the avatar slot entirely, overriding the choice above; this needs a
        // current chat and uses AppHelper's chat type.
        if(ChatManager.getInstance().getChat() != null && AppHelper.getChatType() == Chat.Type.PEER){
            view.friendAvatar.setVisibility(View.GONE);
        }

        if(message.isShowAvatar()) {
            ChatRowBinder.showFriendInfo(view.friendAvatar, view.friendName, message.getSender());
        }

        if (message.getSmsout() == Message.Sms.NONE) {
            view.friendBubble.setBackgroundResource(R.drawable.bg_ott_bubble_friend);
        } else {
            view.friendBubble.setBackgroundResource(R.drawable.bg_ott_bubble_me_sms);
        }

        // In delete-multi mode, tapping the avatar selects the message through the grandparent row
        // instead of opening the sender's contact detail page.
        view.friendAvatar.setOnClickListener(v -> {

            //message delete multi
            if (ChatManager.getInstance().isDeleteMulti()) {
                ChatRowBinder.chooseDelete((ViewGroup) AppHelper.getGrandParent(v), message);
                return;
            }

            ViewManager.getInstance().showPage(ContactDetailActivity.class, message.getSender().getId());
        });

        view.friendBubble.setVisibility(View.VISIBLE);

        // The spacer is shown only when the caller asks for typing space.
        view.friendSpaceForTyping.setVisibility(showTyping ? View.VISIBLE : View.GONE);

        view.friendFrame.setOnClickListener(v -> ChatRowBinder.clickChooseDelete(view.getRoot().getContext(), v, message));

        // In delete-multi mode a tap becomes selection; otherwise it goes to ChatRowBinder.click.
        // No sending-status guard applies here.
        view.friendBubble.setOnClickListener(v -> {
            //message delete multi
            if (ChatManager.getInstance().isDeleteMulti()) {
                ChatRowBinder.chooseDelete(context, (ViewGroup) AppHelper.getGrandParent(v), message);
                return;
            }
            ChatRowBinder.click(context, v, message);
        });

        // isFinalMsg is passed as longTapFriendMessage's isPinList argument, so final messages get
        // pin-list long-press handling.
        view.friendBubble.setOnLongClickListener(v -> longTapFriendMessage(context, message, isFinalMsg, view, v));

        if(message.isShowDivider()){
            view.unReadMessageDivider.setVisibility(View.VISIBLE);
        } else {
            view.unReadMessageDivider.setVisibility(View.GONE);
        }

        // getChat() may be null here, as the earlier check allows; the resulting exception is
        // caught and printed, and the name keeps the visibility set above.
        try {
            if (ChatManager.getInstance().getChat().getType() == Chat.Type.PEER) {
                view.friendName.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        //Timestamp
        view.friendFileTimeStamp.setVisibility(View.VISIBLE);
        view.friendFileTimeStamp.setText(Utils.timeInChat(message.getTime()));

        if (message.isPinMessage()) {
            view.friendMessagePinStatus.setVisibility(VISIBLE);
        } else {
            view.friendMessagePinStatus.setVisibility(GONE);
        }

        view.friendFile.getRoot().setVisibility(View.VISIBLE);

        // data is non-null after the instanceof check, so the failure label appears when the file
        // type is null; the size view is not updated in that branch.
        FileMessage data = (FileMessage) message.getData();

        if(data == null || data.getType() == null){
            view.friendFile.friendFileName.setText(view.getRoot().getContext().getString(R.string.file_failed));
            view.friendFile.friendFileExtension.setVisibility(View.GONE);
            view.friendFile.friendFileNotExtension.setVisibility(View.VISIBLE);
        }else{
            // A trailing space follows the name. An empty extension from Utils.getExtension shows
            // the no-extension placeholder instead of the extension label.
            view.friendFile.friendFileName.setText(data.getName() + " ");

            String sizeText = StringUtils.formatFileSize(data.getSize(), false);
            view.friendFile.friendFileSize.setText(sizeText);
            String extension = Utils.getExtension(data.getName());
            if (!extension.isEmpty()) {
                view.friendFile.friendFileExtension.setVisibility(View.VISIBLE);
                view.friendFile.friendFileExtension.setText(extension);
                view.friendFile.friendFileNotExtension.setVisibility(View.GONE);
            } else {
                view.friendFile.friendFileExtension.setVisibility(View.GONE);
                view.friendFile.friendFileNotExtension.setVisibility(View.VISIBLE);
            }
        }

        // Non-final messages get emoji setup and reaction counts; final ones show a button that
        // posts ShowOriginalMessageClickEvent on the EventService bus, only if that bus exists.
        if (!isFinalMsg) {
            ChatRowBinder.setupShowEmoj(view.friendFrame, view.imvEmoji, message);
            ChatRowBinder.showReactionCount(view.friendBubble, view.listIconEmoji, message);
        } else {
            view.imvShowMessage.setVisibility(VISIBLE);
            view.imvShowMessage.setOnClickListener(v -> {
                EventService service = EventService.getInstance();
                ShowOriginalMessageClickEvent event = new ShowOriginalMessageClickEvent(message);
                EventBus eventBus = service.eventBus;
                if (eventBus != null) {
                    eventBus.post(event);
                }
            });
        }
    }

    /**
     * Stores inputs only; call this before processShowTextMessage.
     */
    public void setMessage(Message message, ChatRowBinder.ChatRowBinderScript adapterScript, boolean isFinalMsg) {
        mMessage = message;
        mAdapterScript = adapterScript;
        mIsFinalMsg = isFinalMsg;
    }

    /**
     * Rebinds from the stored fields with showTyping false, so the typing spacer is always hidden
     * on this path.
     */
    public void processShowTextMessage() {
        bindView(mBinding, mMessage, mAdapterScript, false, mIsFinalMsg);
    }
}
