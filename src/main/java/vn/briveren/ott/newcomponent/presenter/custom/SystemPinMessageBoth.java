/*
 * Shows the system notice for a pinned message, with a preview that can jump to the pinned
 * message. Construction inflates the binding, setMessage stores the notice, and
 * processShowTextMessage passes it to the static bindView. bindView draws the notice with
 * showDefaults, takes the pinned message from the notice's nested data, and sets the preview text.
 * It enables the jump link only for a visible pinned message and shows the unread divider only for
 * other users' notices.
 */
package vn.briveren.ott.newcomponent.presenter.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import org.greenrobot.eventbus.EventBus;

import app.core.service.ContextService;

import app.core.service.EventService;

import vn.briveren.ott.databinding.SystemPinMessageBothBinding;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.NestedMessage;
import vn.briveren.ott.pubsub.event.JumpMessageEvent;
import vn.briveren.ott.view.adapter.ChatRowBinder;

public class SystemPinMessageBoth extends LinearLayout {
    public static final String TAG = SystemPinMessageBoth.class.getSimpleName();
    public SystemPinMessageBothBinding mBinding;
    public Message mMessage;

    public SystemPinMessageBoth(Context context) {
        super(context);
        init(context);
    }

    public SystemPinMessageBoth(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public SystemPinMessageBoth(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public SystemPinMessageBoth(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBinding = SystemPinMessageBothBinding.inflate(inflater, this, true);
    }

    public void setMessage(Message message) {
        mMessage = message;
    }

    public void processShowTextMessage() {
        bindView(mBinding, mMessage);
    }

    public static void bindView(SystemPinMessageBothBinding binding, final Message chatMessage) {
        ChatRowBinder.showDefaults(binding.appChatListBubleItemLog, chatMessage);
        // Precondition: the data must be a NestedMessage with at least one sub-message. The cast
        // and get(0) are unchecked, so other data throws here.
        NestedMessage nestedMessage = (NestedMessage) chatMessage.getData();
        Message pinMessage = nestedMessage.getSubMessage().get(0);
        // Builds the preview text from the pinned message, using the application context held by
        // ContextService.
        String textShow = Message.getMessagePinContent(pinMessage, ContextService.getInstance().context);
        Log.e(TAG, "bindView: " + textShow + " isHide " + ChatRowBinder.isHideMessage(pinMessage));
        binding.tvMessagePreview.setText(textShow);
        // The jump link needs both hide checks to pass, ChatRowBinder.isHideMessage and the
        // message's own isHide. A tap posts a JumpMessageEvent with the pinned message's id, and
        // nothing is posted while the bus is null.
        if (!ChatRowBinder.isHideMessage(pinMessage) && !pinMessage.isHide()) {
            binding.tvMessagePreview.setOnClickListener(view -> {
                EventService eventService = EventService.getInstance();
                JumpMessageEvent event = new JumpMessageEvent(pinMessage.getId(), true, true);
                EventBus eventBus = eventService.eventBus;
                if (eventBus != null) {
                    eventBus.post(event);
                }
            });
        } else {
            // Clears any listener left from an earlier bind, so a reused row cannot jump to a
            // different message.
            binding.tvMessagePreview.setOnClickListener(null);
        }
        // The unread divider appears only when the notice asks for it and the current user did not
        // send it.
        if (chatMessage.isShowDivider() && !chatMessage.isMine()) {
            binding.unReadMessageDividerSystem.setVisibility(View.VISIBLE);
        } else {
            binding.unReadMessageDividerSystem.setVisibility(View.GONE);
        }
    }
}
