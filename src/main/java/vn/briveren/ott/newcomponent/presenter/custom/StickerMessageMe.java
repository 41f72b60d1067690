/*
 * Shows a sticker message sent by the current user as one chat row. Construction inflates the
 * binding once, and setMessage stores the message and adapter callback. processShowTextMessage
 * passes them to the static bindView, which adapters can also call directly with a binding they
 * hold. bindView hides the row and returns early unless every guard passes. Otherwise it shows the
 * row and sets the bubble style, resend and selection controls, status, timestamp and sticker
 * image, then adds either reactions or the pin-list button that opens the original message.
 */
package vn.briveren.ott.newcomponent.presenter.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.greenrobot.eventbus.EventBus;

import app.util.AppHelper;

import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.databinding.StickerMessageMeBinding;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.StickerMessage;
import vn.briveren.ott.pubsub.event.ShowOriginalMessageClickEvent;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.view.adapter.ChatRowBinder;

public class StickerMessageMe extends RelativeLayout {
    public static final String TAG = StickerMessageMe.class.getSimpleName();
    /**
     * Created by init when the view is constructed. Because it is public, callers can also read
     * its child views directly.
     */
    public StickerMessageMeBinding mBinding;
    /**
     * Holds the message and callback from the last setMessage call until processShowTextMessage
     * reads them.
     */
    public Message mMessage;
    public ChatRowBinder.ChatRowBinderScript mAdapterScript;

    public StickerMessageMe(Context context) {
        super(context);
        init(context);
    }

    public StickerMessageMe(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public StickerMessageMe(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Inflated into this layout; the binding's root is attached as its child.
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBinding = StickerMessageMeBinding.inflate(inflater, this, true);
    }

    /**
     * Only stores its arguments and redraws nothing. Call it before processShowTextMessage,
     * because a null message makes bindView log and leave the row hidden.
     */
    public void setMessage(Message message, ChatRowBinder.ChatRowBinderScript adapterScript) {
        mMessage = message;
        mAdapterScript = adapterScript;
    }

    /**
     * Always binds as a normal chat row, never as a pin-list row.
     */
    public void processShowTextMessage() {
        bindView(mBinding, mMessage, mAdapterScript, false);
    }

    /**
     * Normal chat-list form of bindView, with isPinList false.
     */
    public static void bindView(StickerMessageMeBinding binding, Message chatMessage, ChatRowBinder.ChatRowBinderScript adapterScript) {
        bindView(binding, chatMessage, adapterScript, false);

    }

    public static void bindView(StickerMessageMeBinding binding, Message chatMessage, ChatRowBinder.ChatRowBinderScript adapterScript, boolean isPinList) {
        // Hiding comes first so that every early return below leaves the row GONE. A reused
        // binding therefore never keeps showing the message it displayed before.
        binding.getRoot().setVisibility(View.GONE);
        if (chatMessage == null) {
            AppLog.tagApp().e(TAG + " chatMessage is null ");
            return;
        }
        if (ChatRowBinder.isHideMessage(chatMessage)) {
            AppLog.tagApp().e(TAG + " isHideMessage ");
            return;
        }

        if (chatMessage.getType() != Message.Type.STICKER) {
            AppLog.tagApp().e(TAG + " Type is not Message.Type.STICKER ");
            return;
        }

        if (!chatMessage.isMine()) {
            AppLog.tagApp().e(TAG + " Message is not mine");
            return;
        }

        if (chatMessage.getData() == null || !(chatMessage.getData() instanceof StickerMessage)) {
            AppLog.tagApp().e(TAG + " Data is not StickerMessage");
            return;
        }

        // show message
        binding.getRoot().setVisibility(View.VISIBLE);

        // In multi-delete mode the checkbox gets the VISIBLE value passed in.
        // AppHelper.setVisibilityAndCheckSelected returns whether this message is selected, and
        // that result picks the checked or unchecked icon. Outside the mode the checkbox is
        // hidden.
        if (ChatManager.getInstance().isDeleteMulti()) {
            binding.imvDeleteMultiMe.setImageResource(AppHelper.setVisibilityAndCheckSelected(binding.imvDeleteMultiMe, View.VISIBLE, chatMessage) ? R.drawable.bg_ott_delete_checked : R.drawable.ic_ott_delete_uncheck);

        } else {
            binding.imvDeleteMultiMe.setVisibility(View.GONE);
        }

        // A message with no SMS fallback uses the plain bubble and hides the SMS notice. Otherwise
        // the SMS bubble is used, and the notice appears only on rows that show their time.
        if (chatMessage.getSmsout() == Message.Sms.NONE) {
            binding.meBubble.setBackgroundResource(R.drawable.bg_ott_bubble_me);
            binding.meSmsoutNotice.setVisibility(View.GONE);
        } else {
            binding.meBubble.setBackgroundResource(R.drawable.bg_ott_bubble_me_sms);
            binding.meSmsoutNotice.setVisibility(chatMessage.isShowTime() ? View.VISIBLE : View.GONE);
        }
        // notice resend
        binding.meResend.setVisibility(chatMessage.getSmsout() == Message.Sms.NONE? (chatMessage.getStatus() == Message.Status.MSG_SEND_ERROR ? View.VISIBLE : View.GONE):
                (chatMessage.getSmsout() == Message.Sms.SMS_ERROR ? View.VISIBLE : View.GONE));
        // The resend icon shows for an ordinary message whose status is MSG_SEND_ERROR, and for an
        // SMS message only when its smsout is SMS_ERROR. For example, smsout SMS_ERROR shows the
        // icon whatever the status. A tap resends and then runs adapterScript, and does nothing
        // when adapterScript is null.
        binding.meResend.setOnClickListener(v -> {
            if (adapterScript != null) {
                ChatManager.getInstance().resendMessage(chatMessage);
                adapterScript.run();
            }
        });
        binding.meFrame.setOnClickListener(v -> ChatRowBinder.clickChooseDelete(binding.getRoot().getContext(), v, chatMessage));
        // Taps on a message that is still sending or failed are ignored.
        binding.meBubbleFrame.setOnClickListener(v -> {
            if (chatMessage.getStatus() == Message.Status.MSG_SENDING || chatMessage.getStatus() == Message.Status.MSG_SEND_ERROR) {
                return;
            }

            ChatRowBinder.click(binding.getRoot().getContext(), v, chatMessage);
        });

        // For a sending or failed message the long press returns false, leaving the event
        // unconsumed. In multi-delete mode it toggles selection for the bubble frame's parent.
        // Otherwise it opens the pin-list menu or the normal message menu, depending on isPinList.
        binding.meBubbleFrame.setOnLongClickListener(v -> {
            if (chatMessage.getStatus() == Message.Status.MSG_SENDING || chatMessage.getStatus() == Message.Status.MSG_SEND_ERROR) {
                return false;
            }
            if (ChatManager.getInstance().isDeleteMulti()) {
                ChatRowBinder.chooseDelete((ViewGroup) v.getParent(), chatMessage);
            } else {
                if (isPinList) {
                    ChatRowBinder.LongTapMessagePinList(binding.meFrame, chatMessage);
                } else {
                    ChatRowBinder.longTapMessage(binding.meFrame, chatMessage);
                }
            }
            return true;
        });

        // handleStatus fills both the delivery-state view and the pin indicator from the message.
        binding.meStickerState.setVisibility(View.VISIBLE);
        ChatRowBinder.handleStatus(binding.meStickerState, binding.meMessagePinStatus, chatMessage);
        binding.meStickerTimestamp.setVisibility(View.VISIBLE);
        binding.meStickerTimestamp.setText(Utils.timeInChat(chatMessage.getTime()));
        // Loads the sticker into mePhoto, passing the bubble as well.
        ChatRowBinder.showSticker(binding.getRoot().getContext(), binding.mePhoto, binding.meBubble, chatMessage);

        // Reactions appear only in the ordinary list. In the pin list the show-message button
        // posts a ShowOriginalMessageClickEvent on the shared EventBus, and nothing is posted
        // while that bus is null.
        if (!isPinList) {
            ChatRowBinder.setupShowEmoj(binding.meFrame, binding.imvEmoji, chatMessage);
            ChatRowBinder.showReactionCount(binding.meBubble, binding.listIconEmoji, chatMessage);
        } else {
            binding.imvShowMessage.setVisibility(View.VISIBLE);
            binding.imvShowMessage.setOnClickListener(v -> {
                EventService eventService = EventService.getInstance();
                ShowOriginalMessageClickEvent event = new ShowOriginalMessageClickEvent(chatMessage);
                EventBus eventBus = eventService.eventBus;
                if (eventBus != null) {
                    eventBus.post(event);
                }
            });
        }
    }
}
