/*
 * Shows a bottom sheet of actions for one chat message and carries out the chosen action. The
 * caller supplies the message and chat through setMessage and setChat before showing the sheet.
 * onCreateView inflates the layout and hides every optional row. onActivityCreated then turns rows
 * back on according to the message type, ownership and pin permission, and registers this fragment
 * as the click handler for every row. onClick posts ChatMoreClearEvent on the shared EventBus,
 * runs the tapped row's action (posting an event, firing a server operation, opening another
 * dialog or writing the clipboard) and then dismisses the sheet.
 */
package vn.briveren.ott.utils.dialog;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.core.service.EventService;

import app.download.ContextHolder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.apache.commons.lang3.StringUtils;
import app.download.DownloadStarter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.operation.ProtobufBaseOperation;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Member;
import vn.briveren.ott.model.message.FileMessage;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageAction;
import vn.briveren.ott.model.message.NestedMessage;
import vn.briveren.ott.model.message.PhotoMessage;
import vn.briveren.ott.model.message.TextMessage;
import vn.briveren.ott.model.message.VoiceMessage;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.newcomponent.presenter.Navigator;
import vn.briveren.ott.operation.message.DeleteMessageOperation;
import vn.briveren.ott.operation.message.PinMessageOperation;
import vn.briveren.ott.operation.message.SendMessageOperation;
import vn.briveren.ott.operation.message.SendQuoteMessageOperation;
import vn.briveren.ott.operation.message.SendSMSOutManualOperation;
import vn.briveren.ott.operation.message.UploadFileOperation;
import vn.briveren.ott.operation.message.UploadPhotoOperation;
import vn.briveren.ott.operation.message.UploadVoiceOperation;
import vn.briveren.ott.pubsub.event.ChatMoreClearEvent;
import vn.briveren.ott.pubsub.event.ChatMoreDeleteEvent;
import vn.briveren.ott.pubsub.event.DeleteMessageTempViewEvent;
import vn.briveren.ott.pubsub.event.EditMessageEvent;
import vn.briveren.ott.pubsub.event.PreviewQuoteEvent;
import vn.briveren.ott.pubsub.event.RequestStoragePermissionEvent;
import vn.briveren.ott.utils.ControlGroupUtils;

public class BottomSheetDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Row views bound in onCreateView; they are null until the view is created, so the visible*
     * helpers only work after that.
     */
    public TextView mSMSOUT, mEdit, mDelete, mCancel, mCopy, mForward, mDownload, mQuote, mOther
            , mPin, mUnpin;

    /**
     * Must be set before onActivityCreated runs, because it is dereferenced there and in every
     * action without a null check.
     */
    public Message message = null;
    /**
     * Needed by checkPinVisibility; the pin and unpin click paths overwrite it with the chat held
     * by ChatManager.
     */
    public Chat chat = null;

    public final int REQUEST_DOWNLOAD_STORAGE_PERMISSION = 27;

    public BottomSheetDialog() {
    }

    /**
     * With pin permission, an unpinned message gets the Pin row and a pinned one gets the Unpin
     * row. Without permission neither row is shown, so at most one of the two is ever visible.
     */
    private void checkPinVisibility() {
        final String username = SessionManager.getInstance().getProfile().getId();
        boolean isHasPinPermission = ControlGroupUtils.isHasPinPermission(username, chat);
        if (isHasPinPermission) {
            if (!message.isPinMessage()) {
                visiblePin();
                return;
            }
        }
        if (isHasPinPermission) {
            visibleUnpin();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, so the custom theme is applied here in
        // onCreate rather than in onCreateView.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.app_chat_dialog_bottom_sheet, container, false);
        mSMSOUT = contentView.findViewById(R.id.more_message_smsout);
        mEdit = contentView.findViewById(R.id.more_message_edit);
        mDelete = contentView.findViewById(R.id.more_message_delete);
        mCancel = contentView.findViewById(R.id.more_message_cancel);
        mCopy = contentView.findViewById(R.id.more_message_copy);
        mForward = contentView.findViewById(R.id.more_message_forward);
        mDownload = contentView.findViewById(R.id.more_message_download);
        mQuote = contentView.findViewById(R.id.more_message_quote);
        mOther = contentView.findViewById(R.id.more_message_other);
        mPin = contentView.findViewById(R.id.more_message_pin);
        mUnpin = contentView.findViewById(R.id.more_message_unpin);

        // Every optional row starts hidden so onActivityCreated only has to switch rows on.
        // Delete, cancel and other are not touched, so they keep whatever visibility the layout
        // gives them.
        mSMSOUT.setVisibility(View.GONE);
        mEdit.setVisibility(View.GONE);
        mCopy.setVisibility(View.GONE);
        mForward.setVisibility(View.GONE);
        mDownload.setVisibility(View.GONE);
        mQuote.setVisibility(View.GONE);
        mPin.setVisibility(View.GONE);
        mUnpin.setVisibility(View.GONE);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Branching on the ordinal ties the case labels to the declaration order of Message.Type;
        // reordering that enum changes which rows appear for each message.
        int typeMessage = message.getType().ordinal();
        // cases are ordinals of Message.Type
        switch (typeMessage) {
            // The only branch that offers Edit and Copy directly; Edit still appears only when the
            // message is the user's own.
            case 1:
                visibleQuote();
                visibleForward();
                visibleEdit();
                visibleCopy();
                checkPinVisibility();
                break;
            case 3:
            case 6:
            case 7:
                visibleQuote();
                visibleForward();
                checkPinVisibility();
                break;
            // These types add Download, which visibleDownload shows only for messages the current
            // user did not send.
            case 2:
            case 17:
                visibleQuote();
                visibleForward();
                visibleDownload();
                checkPinVisibility();
                break;
            case 21:
                // The cast requires the data to be a NestedMessage holding at least two
                // sub-messages, or get(1) throws. Only the second sub-message decides whether Copy
                // is offered, and only when its type is TEXT.
                Message forwardMessage = ((NestedMessage) message.getData()).getSubMessage().get(1);
                if (forwardMessage.getType() == Message.Type.TEXT) {
                    visibleCopy();
                }
                visibleQuote();
                visibleForward();
                checkPinVisibility();
                break;

            case 23:
                // Same rule as the previous case; it reuses the forwardMessage local declared
                // there, which is in scope for the whole switch block.
                forwardMessage = ((NestedMessage) message.getData()).getSubMessage().get(1);
                if (forwardMessage.getType() == Message.Type.TEXT) {
                    visibleCopy();
                }
                visibleQuote();
                visibleForward();
                checkPinVisibility();
                break;
            // Any other type shows only the rows that onCreateView left untouched.
            default:
                break;
        }

        // Listeners are attached to hidden rows as well; a hidden row cannot be tapped, so this
        // does not expose its action.
        mSMSOUT.setOnClickListener(this);
        mEdit.setOnClickListener(this);
        mDelete.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mCopy.setOnClickListener(this);
        mForward.setOnClickListener(this);
        mDownload.setOnClickListener(this);
        mQuote.setOnClickListener(this);
        mOther.setOnClickListener(this);

        mPin.setOnClickListener(this);
        mUnpin.setOnClickListener(this);
    }


    private void hide() {
        dismiss();
    }

    private void visibleSMSOut() {
        // SMS out needs a peer chat, an own message, an SMS state other than SENT and a status
        // other than MSG_SEEN. The first chat member's telco and the profile's telco must then
        // both equal 2, otherwise the row stays hidden.
        if (chat.getType() == Chat.Type.PEER && message.isMine()
                && message.getSmsout() != Message.Sms.SENT
                && message.getStatus() != Message.Status.MSG_SEEN) {
            ArrayList<Member> arr = chat.getMembers();
            if (arr.get(0).getTelco() == 2 && SessionManager.getInstance().getProfile()
                    .getTelco() == 2) {
                mSMSOUT.setVisibility(View.VISIBLE);
            } else {
                mSMSOUT.setVisibility(View.GONE);
            }
        } else {
            mSMSOUT.setVisibility(View.GONE);
        }
    }

    private void visibleEdit() {
        // Edit is offered only for the user's own messages.
        if (message.isMine()) {
            mEdit.setVisibility(View.VISIBLE);
        }
    }

    private void visiblePin() {
        mPin.setVisibility(View.VISIBLE);

    }

    private void visibleUnpin() {
        mUnpin.setVisibility(View.VISIBLE);
    }

    private void visibleCopy() {
        mCopy.setVisibility(View.VISIBLE);
    }

    private void visibleForward() {
        mForward.setVisibility(View.VISIBLE);
    }

    private void visibleDownload() {
        // Download is offered only for messages from other users.
        if (!message.isMine()) {
            mDownload.setVisibility(View.VISIBLE);
        }
    }

    private void visibleQuote() {
        mQuote.setVisibility(View.VISIBLE);
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public void setChat(Chat chat) {
        this.chat = chat;
    }

    private void forwardMessage(Message message) {
        // The single message is wrapped in a mutable ArrayList because the forward screen takes a
        // list.
        Navigator.showForwardMessage(new ArrayList<>(Collections.singletonList(message)));
    }

    public void sendSMSOUT(Message message) {
        new SendSMSOutManualOperation(message).fire();
    }

    public void editMessage(Message message) {
        // Only TEXT messages with non-empty text post EditMessageEvent; any other type, or empty
        // or null text, does nothing.
        if (message.getType() == Message.Type.TEXT) {
            if (StringUtils.isEmpty(((TextMessage) message.getData()).getText()) == true) {
                return;
            }
            EventBus eventBus = EventService.getSharedInstance().eventBus;
            if (eventBus != null) {
                eventBus.post(new EditMessageEvent(message));
            }
        }
    }

    public void deleteMessage() {
        // A message still sending or one that failed to send has no server copy to delete. It is
        // removed from the local data source and its temporary view is dropped through
        // DeleteMessageTempViewEvent.
        if (message.getStatus() == Message.Status.MSG_SEND_ERROR || message.getStatus() == Message.Status.MSG_SENDING) {
            OttRepository.getInstance().getMessageDataSource().removeMessage(message.getId());
            EventBus eventBus = EventService.getInstance().eventBus;
            if (eventBus != null) {
                eventBus.post(new DeleteMessageTempViewEvent(message.getId()));
            }
            return;
        }

        List<MessageAction> messageActionList = new ArrayList<>();
        messageActionList.add(MessageAction.getMessageAction(message));

        // Server-side deletes go through a confirmation dialog with a one-item action list. It
        // uses the chat held by ChatManager, not this.chat, and needs an attached activity for the
        // fragment manager.
        DeleteMessageDialog dialogDelete = new DeleteMessageDialog();
        dialogDelete.setMessage(message);
        dialogDelete.setMessageAction(messageActionList);
        dialogDelete.setChat(ChatManager.getInstance().getChat());
        dialogDelete.show(getActivity().getSupportFragmentManager(), "delete_dialog");
    }

    /**
     * Same local-only path for sending or failed messages. Otherwise it fires
     * DeleteMessageOperation directly with the message's chat id, without a confirmation dialog.
     */
    public void deleteMessage(Message message) {
        if (message.getStatus() == Message.Status.MSG_SEND_ERROR || message.getStatus() == Message.Status.MSG_SENDING) {
            OttRepository.getInstance().getMessageDataSource().removeMessage(message.getId());
            EventBus eventBus = EventService.getInstance().eventBus;
            if (eventBus != null) {
                eventBus.post(new DeleteMessageTempViewEvent(message.getId()));
            }
            return;
        }

        List<MessageAction> messageActionList = new ArrayList<>();
        messageActionList.add(MessageAction.getMessageAction(message));

        new DeleteMessageOperation(message.getChatId(), messageActionList).fire();
    }


    public void copyMessage(Message message) {
        // Any exception, such as getActivity returning null on a detached fragment, is logged and
        // nothing is copied. The success toast is shown only after setPrimaryClip completes.
        try {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("VietTalk", message.copyMessageContent(getContext()));
            clipboard.setPrimaryClip(clip);
            ContextHolder.showToast(getContext(), R.string.app_message_more_copy_success);
        } catch (Exception ee) {
            AppLog.tagApp().detailError(ee.toString());
        }
    }

    public void resendMessage(Message message) {
        // The status is set to sending and the message is stored again before any operation fires,
        // so the stored copy reflects the retry. A type outside the branches below is stored as
        // sending but no operation is fired.
        message.setStatus(Message.Status.MSG_SENDING);
        OttRepository.getInstance().getMessageDataSource().insertMessage(message);
        if (message.getType() == Message.Type.TEXT || message.getType() == Message.Type.CONTACT
                || message.getType() == Message.Type.STICKER) {

            new SendMessageOperation(message).fire();
        } else if (message.getType() == Message.Type.PHOTO) {
            // Photo, voice and file retries upload again from the local path kept in the message
            // data.
            UploadPhotoOperation uploadFileOperation = new UploadPhotoOperation(message, ((PhotoMessage) message.getData()).getLocalPath());
            uploadFileOperation.fire();
        } else if (message.getType() == Message.Type.VOICE) {
            UploadVoiceOperation uploadVoiceOperation = new UploadVoiceOperation(message, ((VoiceMessage) message.getData()).getLocalPath());
            uploadVoiceOperation.fire();
        } else if (message.getType() == Message.Type.FILE) {
            UploadFileOperation uploadFileOperation = new UploadFileOperation(message, ((FileMessage) message.getData()).getLocalPath());
            uploadFileOperation.fire();
        } else if (message.getType() == Message.Type.QUOTE) {
            SendQuoteMessageOperation operation = new SendQuoteMessageOperation(message);
            operation.fire();
        }
    }

    public static void downloadFile(Context mContext, Message message) {
        try {
            // Photos are downloaded by URL; every other type passes the whole message. Failures
            // are printed and swallowed, so callers get no error.
            if (message.getType() == Message.Type.PHOTO) {
                DownloadStarter.downloadPhoto(mContext, ((PhotoMessage) message.getData()).getUrl());
            } else {
                DownloadStarter.downloadMessage(mContext, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The clear event goes out on every tap before the row's own action runs.
        EventBus eventBus = EventService.getSharedInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(new ChatMoreClearEvent());
        }
        int resource = v.getId();
        if (resource == R.id.more_message_other) {
            eventBus = EventService.getSharedInstance().eventBus;
            if (eventBus != null) {
                eventBus.post(new ChatMoreDeleteEvent(true, message));
            }
        } else if (resource == R.id.more_message_delete) {
            deleteMessage();
        } else if (resource == R.id.more_message_edit) {
            editMessage(message);
        } else if (resource == R.id.more_message_smsout) {
            sendSMSOUT(message);
        } else if (resource == R.id.more_message_resend) {
            resendMessage(message);
        } else if (resource == R.id.more_message_copy) {
            copyMessage(message);
        } else if (resource == R.id.more_message_forward) {
            forwardMessage(message);
        } else if (resource == R.id.more_message_download) {
            // Both write and read storage permission must be granted. If either is missing,
            // RequestStoragePermissionEvent carrying the message is posted for the host to handle,
            // and no download starts here.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                eventBus = EventService.getInstance().eventBus;
                if (eventBus != null) {
                    eventBus.post(new RequestStoragePermissionEvent(message));
                }
            } else {
                downloadFile(getContext(), message);
            }
        } else if (resource == R.id.more_message_quote) {
            eventBus = EventService.getSharedInstance().eventBus;
            if (eventBus != null) {
                eventBus.post(new PreviewQuoteEvent(message));
            }
        } else if (resource == R.id.more_message_pin) {
            final String username = SessionManager.getInstance().getProfile().getId();
            // The chat is re-read and permission and pin state are checked again at tap time. If
            // either check fails, an error toast is shown instead of firing the operation.
            chat = ChatManager.getInstance().getChat();
            if (ControlGroupUtils.isHasPinPermission(username, chat) && !message.isPinMessage()) {
                // fire operation
                final ProtobufBaseOperation operation = PinMessageOperation.pin(message.getChatId(),
                        Collections.singletonList(message));
                operation.fire();
            } else {
                Toast.makeText(getActivity(), R.string.error_pin_msg, Toast.LENGTH_SHORT).show();
            }
        } else if (resource == R.id.more_message_unpin) {
            final String username = SessionManager.getInstance().getProfile().getId();
            chat = ChatManager.getInstance().getChat();
            // Unpin requires the same permission and that the message is currently pinned.
            if (ControlGroupUtils.isHasPinPermission(username, chat) && message.isPinMessage()) {
                final ProtobufBaseOperation operation = PinMessageOperation.unPin(message.getChatId(),
                        Collections.singletonList(message));
                operation.fire();
            } else {
                Toast.makeText(getActivity(), R.string.error_pin_msg, Toast.LENGTH_SHORT).show();
            }
        }
        // The sheet is dismissed after every tap, including taps whose action failed or was
        // refused.
        hide();
    }
}
