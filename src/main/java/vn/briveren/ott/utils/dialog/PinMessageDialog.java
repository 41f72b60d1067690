/*
 * Bottom sheet of actions on a pinned message: show it where it was sent, unpin it, or cancel. The
 * caller sets message and chat before showing. Every click, cancel included, first posts a
 * ChatMoreClearEvent on the shared event bus. It then runs the chosen action and closes the sheet.
 */
package vn.briveren.ott.utils.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;

import app.core.service.EventService;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import vn.briveren.ott.R;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.presenter.Navigator;
import vn.briveren.ott.operation.message.PinMessageOperation;
import vn.briveren.ott.pubsub.event.ChatMoreClearEvent;

public class PinMessageDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Must be set before a tap on unpin or show, since both hand it on without a null check.
     */
    public Message message = null;
    public Chat chat = null;
    public final int REQUEST_DOWNLOAD_STORAGE_PERMISSION = 27;

    public TextView mShowMessage;
    public TextView mCancel;
    public TextView mUnPin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.app_chat_dialog_pin_message, container, false);

        mShowMessage = rootView.findViewById(R.id.show_msg);
        mCancel = rootView.findViewById(R.id.more_message_cancel);
        mUnPin = rootView.findViewById(R.id.unpin_msg);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mShowMessage.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mUnPin.setOnClickListener(this);
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public void setChat(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void onClick(View view) {

        EventService eventService = EventService.getSharedInstance();
        ChatMoreClearEvent event = new ChatMoreClearEvent();
        EventBus eventBus = eventService.eventBus;
        // The clear event is posted before the switch, so listeners get it even when the tap is
        // cancel. If the shared service has no bus, the post is skipped and the action still runs.
        if (eventBus != null) {
            eventBus.post(event);
        }
        switch (view.getId()) {
            case R.id.unpin_msg:
                unPinMessage(message);
                break;
            case R.id.show_msg:
                Navigator.showOriginalMessage(getActivity(), message);
                break;
        }
        hide();
    }

    private void hide() {
        this.dismiss();
    }

    /**
     * Takes the chat id from the message itself, not from the chat field, and wraps the single
     * message in a one-element list for the operation.
     */
    private void unPinMessage(Message message) {
        PinMessageOperation.unPin(message.getChatId(), Collections.singletonList(message)).fire();
    }
}
