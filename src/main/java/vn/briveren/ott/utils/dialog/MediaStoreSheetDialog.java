/*
 * Bottom-sheet menu of actions for one message picked in a media-store screen. The host passes in
 * the message, chat, selected tab index and detail mode through setters before showing it.
 * onCreateView shows or hides buttons based on tabSelect and isShowDetail, and onActivityCreated
 * makes this sheet the click listener of each button. Each click first posts a clear event on the
 * shared EventBus and then runs the chosen action: delete, copy, forward, download, show original,
 * open link, or a delete event for the other button. The sheet then closes. Results leave the
 * sheet as EventBus posts, navigation or a follow-up dialog, not as return values.
 */
package vn.briveren.ott.utils.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.service.EventService;
import app.connection.ConnectionManager;
import app.download.ContextHolder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageAction;
import vn.briveren.ott.model.message.TextMessage;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.newcomponent.presenter.Navigator;
import vn.briveren.ott.pubsub.event.ChatMoreClearEvent;
import vn.briveren.ott.pubsub.event.ChatMoreDeleteEvent;
import vn.briveren.ott.pubsub.event.CloseChatSettingDialogEvent;
import vn.briveren.ott.pubsub.event.DeleteMessageTempViewEvent;
import vn.briveren.ott.pubsub.event.JumpMessageEvent;
import vn.briveren.ott.pubsub.event.RequestDownloadFileEvent;
import vn.briveren.ott.pubsub.event.ShowOriginalMessageEvent;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.widget.LinkUtils;
import vn.briveren.ott.view.MediaStoreActivity;

public class MediaStoreSheetDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    public static final String TAG = "MediaStore";
    /**
     * These are bound in onCreateView and are valid only after it runs; onActivityCreated depends
     * on them.
     */
    public TextView mDelete, mCancel, mShowMsg, mForward, mDownload, mCopy, mOpen, mOther;
    public Message message = null;
    public Chat chat = null;
    /**
     * Tab index from the host list; the value 2 hides download and shows copy and open link.
     */
    public int tabSelect;

    /**
     * When true, the other button is hidden and show-original posts sticky events and finishes
     * MediaStoreActivity instead of going through Navigator.
     */
    public boolean isShowDetail = false;

    //permission
    public final int REQUEST_DOWNLOAD_STORAGE_PERMISSION = 27;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_chat_media_store_dialog, container, false);
        mDelete = view.findViewById(R.id.more_message_delete);
        mCancel = view.findViewById(R.id.more_message_cancel);
        mShowMsg = view.findViewById(R.id.more_message_show_msg);
        mForward = view.findViewById(R.id.more_message_forward);
        mDownload = view.findViewById(R.id.more_message_download);
        mCopy = view.findViewById(R.id.more_message_copy_msg);
        mOpen = view.findViewById(R.id.more_message_open_msg);
        mOther = view.findViewById(R.id.more_message_other);
        if(isShowDetail()){
            mOther.setVisibility(View.GONE);
        }

        Log.e("MediaStoreSheetDialog ",  " tabSelect "+tabSelect);
        // Only tab 2 changes visibility here; other tabs keep the layout's defaults.
        if( tabSelect ==2){
            mCopy.setVisibility(View.VISIBLE);
            mOpen.setVisibility(View.VISIBLE);
            mDownload.setVisibility(View.GONE);
        }

        return view;
    }

    public MediaStoreSheetDialog() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached after onCreateView, so every TextView field is already bound;
        // cancel has no branch in onClick and only closes the sheet.
        mDelete.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mShowMsg.setOnClickListener(this);
        mForward.setOnClickListener(this);
        mDownload.setOnClickListener(this);
        mOther.setOnClickListener(this);
        mCopy.setOnClickListener(this);
        mOpen.setOnClickListener(this);
    }

    private void hide() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // The clear event goes out for every button, cancel included, before any action runs.
        ChatMoreClearEvent clearEvent = new ChatMoreClearEvent();
        EventBus clearBus = EventService.getSharedInstance().eventBus;
        if (clearBus != null) {
            clearBus.post(clearEvent);
        }
        // Other posts a delete event that carries the message and tab index; whoever subscribes
        // handles it.
        if (v.getId() == R.id.more_message_other) {
            ChatMoreDeleteEvent deleteEvent = new ChatMoreDeleteEvent(true, message, tabSelect);
            EventBus deleteBus = EventService.getSharedInstance().eventBus;
            if (deleteBus != null) {
                deleteBus.post(deleteEvent);
            }
        } else if (v.getId() == R.id.more_message_delete) {
            deleteMessage();
        } else if (v.getId() == R.id.more_message_copy_msg) {
            copyMessage(message);
        } else if (v.getId() == R.id.more_message_forward) {
            forwardMessage(message);
        } else if (v.getId() == R.id.more_message_download) {
            // When disconnected, the download is refused with a toast; otherwise a one-message
            // list is posted as a download request.
            if (ConnectionManager.getInstance().isDisconnected()) {
                Toast.makeText(getActivity(), R.string.subscription_error_server, Toast.LENGTH_SHORT).show();
            } else {
                RequestDownloadFileEvent downloadEvent = new RequestDownloadFileEvent(Collections.singletonList(message));
                EventBus downloadBus = EventService.getInstance().eventBus;
                if (downloadBus != null) {
                    downloadBus.post(downloadEvent);
                }
            }
        } else if (v.getId() == R.id.more_message_show_msg) {
            // In detail mode the jump to the original message is made through events; otherwise
            // Navigator opens it.
            if(isShowDetail){
                showOriginalMessage(message);
            }else {
                Navigator.showOriginalMessage(getActivity(), message);
            }
        } else if (v.getId() == R.id.more_message_open_msg) {
            openLink(message);
        }
        // Reached after every branch, so the sheet closes even when an action only showed a toast
        // or logged an error.
        hide();
    }


    /**
     * Any failure while getting the clipboard or copying is logged, and no success toast appears.
     */
    public void copyMessage(Message message) {
        try {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("VietTalk", message.copyMessageContent(getContext()));
            clipboard.setPrimaryClip(clip);
            ContextHolder.showToast(getContext(), R.string.copy_link_success);
        } catch (Exception e) {
            AppLog.tagApp().detailError(e.toString());
        }
    }

    /**
     * Wraps the single message in a list because the forward screen takes a batch.
     */
    private void forwardMessage(Message object) {
        List<Message> messageForwards = new ArrayList<>();
        messageForwards.add(object);
        Navigator.showForwardMessage(new ArrayList<>(messageForwards));
    }

    /**
     * The message data must be a TextMessage or the cast throws; only the first URL found is
     * opened, and text with no URL does nothing.
     */
    public void openLink(Message object) {
        TextMessage textMessage = (TextMessage) object.getData();
        List<String> links = Utils.getUrlInString(textMessage.getText());
        if (links.size() > 0) {
            String link = Utils.getUrlInString(textMessage.getText()).get(0);
            LinkUtils.openLink(getContext(),link);
        }
    }

    public void setChat(Chat chat) {
        this.chat = chat;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    /**
     * Messages that are still sending or failed to send are removed from local storage and from
     * the view; any other status goes through DeleteMessageDialog with a single MessageAction.
     */
    public void deleteMessage() {
        if (message.getStatus() == Message.Status.MSG_SEND_ERROR || message.getStatus() == Message.Status.MSG_SENDING) {
            OttRepository.getInstance().getMessageDataSource().removeMessage(message.getId());
            DeleteMessageTempViewEvent deleteTempEvent = new DeleteMessageTempViewEvent(message.getId());
            EventBus deleteTempBus = EventService.getInstance().eventBus;
            if (deleteTempBus != null) {
                deleteTempBus.post(deleteTempEvent);
            }
        } else {
            List<MessageAction> messageActions = new ArrayList<>();
            MessageAction messageAction = MessageAction.getMessageAction(message);
            messageActions.add(messageAction);

            DeleteMessageDialog deleteMessageDialog = new DeleteMessageDialog();
            deleteMessageDialog.setMessage(message);
            deleteMessageDialog.setMessageAction(messageActions);
            // Takes the chat from ChatManager rather than from this sheet's chat field.
            deleteMessageDialog.setChat(ChatManager.getInstance().getChat());
            deleteMessageDialog.show(getActivity().getSupportFragmentManager(), "delete_dialog");
        }
    }

    /**
     * Sticky posts keep the last event of each type on the bus, so a subscriber that registers
     * later, after this activity finishes, still receives them.
     */
    private void showOriginalMessage(Message message) {
        JumpMessageEvent event = new JumpMessageEvent(message, true, true, false);
        event.isJumpOriginalMsg = true;
        EventBus jumpBus = EventService.getInstance().eventBus;
        if (jumpBus != null) {
            jumpBus.postSticky(event);
        }
        CloseChatSettingDialogEvent closeEvent = new CloseChatSettingDialogEvent();
        EventBus closeBus = EventService.getInstance().eventBus;
        if (closeBus != null) {
            closeBus.postSticky(closeEvent);
        }
        MediaStoreActivity mediaStoreActivity;
        // Both branches need the host to be a MediaStoreActivity, since the cast throws otherwise;
        // a sheet with no activity returns without finishing anything.
        if(!isShowDetail){
            mediaStoreActivity = (MediaStoreActivity)getActivity();
            if(mediaStoreActivity ==null){
                return;
            }
        }else {
            ShowOriginalMessageEvent showEvent = new ShowOriginalMessageEvent(true);
            EventBus showBus = EventService.getInstance().eventBus;
            if (showBus != null) {
                showBus.postSticky(showEvent);
            }
            mediaStoreActivity = (MediaStoreActivity)getActivity();
            if(mediaStoreActivity ==null){
                return;
            }
        }
        mediaStoreActivity.finish();

    }

    public int getTabSelect() {
        return tabSelect;
    }

    /**
     * Must be called before the view is created, because onCreateView reads the value only once.
     */
    public void setTabSelect(int tabSelect) {
        this.tabSelect = tabSelect;
    }

    public boolean isShowDetail() {
        return isShowDetail;
    }

    public void setShowDetail(boolean showDetail) {
        isShowDetail = showDetail;
    }
}
