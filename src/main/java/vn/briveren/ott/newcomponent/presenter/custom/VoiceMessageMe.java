/*
 * Renders an outgoing voice message row in a chat list. The custom RelativeLayout inflates
 * VoiceMessageMeBinding into itself. setMessage stores the message and adapter script, which
 * processShowTextMessage later hands to the static bindView. bindView hides the row and returns
 * early unless the message is a visible, own VOICE message carrying VoiceMessage data; it then
 * styles the bubble, wires click and long-click handlers, and fills status, timestamp and playback
 * through ChatRowBinder helpers. The pinList flag swaps the reaction display for a button that
 * posts a ShowOriginalMessageClickEvent.
 */
package vn.briveren.ott.newcomponent.presenter.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.core.service.EventService;

import app.util.AppHelper;

import org.greenrobot.eventbus.EventBus;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.databinding.VoiceMessageMeBinding;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.VoiceMessage;
import vn.briveren.ott.pubsub.event.ShowOriginalMessageClickEvent;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.view.adapter.ChatRowBinder;

public class VoiceMessageMe extends RelativeLayout {
    public static final String TAG = VoiceMessageMe.class.getSimpleName();
    public Message mMessage;
    public ChatRowBinder.ChatRowBinderScript mAdapterScript;
    public VoiceMessageMeBinding mBinding;

    public VoiceMessageMe(Context context) {
        super(context);
        init(context);
    }

    public VoiceMessageMe(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VoiceMessageMe(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as parent with true attaches the inflated layout to this view immediately,
        // so the binding's views live inside this row.
        mBinding = VoiceMessageMeBinding.inflate(layoutInflater, this, true);
    }

    /**
     * Shorthand for the normal chat list: pinList is false, so reactions are shown rather than the
     * show-original button.
     */
    public static void bindView(VoiceMessageMeBinding binding, Message chatMessage, ChatRowBinder.ChatRowBinderScript mAdapterScript) {
        bindView(binding, chatMessage, mAdapterScript, false);
    }

    public static void bindView(VoiceMessageMeBinding binding, Message chatMessage, ChatRowBinder.ChatRowBinderScript script, boolean pinList) {
        // Hiding first means every early return below leaves the row invisible; for example, a
        // recycled row bound to a text message stays GONE instead of showing stale voice content.
        binding.getRoot().setVisibility(View.GONE);
        if (chatMessage == null) {
            AppLog.tagApp().e(TAG + " chatMessage is null ");
            return;
        }

        if (ChatRowBinder.isHideMessage(chatMessage)) {
            AppLog.tagApp().e(TAG + " isHideMessage ");
            return;
        }

        if (chatMessage.getType() != Message.Type.VOICE) {
            AppLog.tagApp().e(TAG + " Type is not Message.Type.VOICE ");
            return;
        }

        if (!chatMessage.isMine()) {
            AppLog.tagApp().e(TAG + " Message is not mine");
            return;
        }

        Message message = chatMessage;

        if (message.getData() == null || !(message.getData() instanceof VoiceMessage)) {
            AppLog.tagApp().e(TAG + " Data is not VoiceMessage");
            return;
        }
        // The row becomes visible only after every check above has passed.
        binding.getRoot().setVisibility(View.VISIBLE);

        // In multi-delete mode the checkbox icon follows whether
        // AppHelper.setVisibilityAndCheckSelected reports this message as selected; otherwise the
        // checkbox is hidden.
        if (ChatManager.getInstance().isDeleteMulti()) {
            if (AppHelper.setVisibilityAndCheckSelected(binding.imvDeleteMultiMe, View.VISIBLE, message)) {
                binding.imvDeleteMultiMe.setImageResource(R.drawable.bg_ott_delete_checked);
            } else {
                binding.imvDeleteMultiMe.setImageResource(R.drawable.ic_ott_delete_uncheck);
            }
        } else {
            binding.imvDeleteMultiMe.setVisibility(View.GONE);
        }


                /* Hide or show sms hints */
        if (message.getSmsout() == Message.Sms.NONE) {
            // Messages sent over SMS get their own bubble background, and the SMS notice appears
            // only when the message shows its time.
            binding.meBubble.setBackgroundResource(R.drawable.bg_ott_bubble_me);
            binding.meSmsoutNotice.setVisibility(View.GONE);
        } else {
            binding.meBubble.setBackgroundResource(R.drawable.bg_ott_bubble_me_sms);
            binding.meSmsoutNotice.setVisibility(message.isShowTime() ? View.VISIBLE : View.GONE);
        }

                /* Hide or show error resend button */
        if (message.getSmsout() == Message.Sms.NONE) {
            // The failure that shows the resend button depends on the channel: the send status for
            // in-app messages, or SMS_ERROR for SMS messages.
            binding.meResend.setVisibility(message.getStatus() == Message.Status.MSG_SEND_ERROR ? View.VISIBLE : View.GONE);
        } else {
            binding.meResend.setVisibility(message.getSmsout() == Message.Sms.SMS_ERROR ? View.VISIBLE : View.GONE);
        }

                /* Click resend button */
        binding.meResend.setOnClickListener(view -> {
            // Without an adapter script the button does nothing; otherwise the message is resent
            // and the script is run afterwards.
            if (script != null) {
                ChatManager.getInstance().resendMessage(message);
                script.run();
            }
        });
        binding.meFrame.setOnClickListener(view -> {
            ChatRowBinder.clickChooseDelete(binding.getRoot().getContext(), view, message);
        });

        /* Bubble click */
        binding.meBubbleFrame.setOnClickListener(view -> {
            // Taps are ignored while the message is sending or has failed, so ChatRowBinder.click
            // only acts on settled messages.
            if (message.getStatus() != Message.Status.MSG_SENDING &&
                    message.getStatus() != Message.Status.MSG_SEND_ERROR) {
                ChatRowBinder.click(binding.getRoot().getContext(), view, message);
            }
        });
        binding.meBubbleFrame.setOnLongClickListener(view -> {
            if (message.getStatus() != Message.Status.MSG_SENDING &&
                    message.getStatus() != Message.Status.MSG_SEND_ERROR) {
                // The long press picks one action by mode: toggle selection during multi-delete,
                // the pinned-list menu when pinList is set, else the normal message menu.
                // Returning true consumes the event; sending or failed messages return false so
                // the press is not handled here.
                if (ChatManager.getInstance().isDeleteMulti()) {
                    ChatRowBinder.chooseDelete(((ViewGroup) view.getParent()), message);
                } else if (pinList) {
                            ChatRowBinder.LongTapMessagePinList(binding.meFrame, message);
                } else {
                    ChatRowBinder.longTapMessage (binding.meFrame,message);
                }
                return true;
            }
            return false;
        });

                /*Show status*/
        binding.meVoiceMsgState.setVisibility(View.VISIBLE);
        // handleStatus sets the state icon and the pin status view from the message's current
        // state.
        ChatRowBinder.handleStatus(binding.meVoiceMsgState,binding.meMessagePinStatus, message);

        binding.meVoiceTimestamp.setVisibility(VISIBLE);
        binding.meVoiceTimestamp.setText(Utils.timeInChat(message.getTime()));
        ChatRowBinder.showVoice(binding.meVoice, message);

        // The pinned list shows no reactions; instead imvShowMessage posts an event asking to show
        // the original message.
        if (!pinList){
            ChatRowBinder.setupShowEmoj(binding.meFrame,binding.imvEmoji,message);
            ChatRowBinder.showReactionCount(binding.meBubble, binding.listIconEmoji, message);
        } else {
            binding.imvShowMessage.setVisibility(View.VISIBLE);
            binding.imvShowMessage.setOnClickListener(view -> {
                EventService instance = EventService.getInstance();
                ShowOriginalMessageClickEvent event = new ShowOriginalMessageClickEvent(message);
                /* Post only when the event bus is available */
                EventBus eventBus = instance.eventBus;
                if (eventBus != null) {
                    eventBus.post(event);
                }
            });
        }
    }

    public void processShowTextMessage() {
        // Rebinds with the values stored by setMessage; if setMessage was never called, mMessage
        // is null and bindView just hides the row.
        bindView(mBinding, mMessage, mAdapterScript);
    }

    /**
     * Only stores the values; nothing is redrawn until processShowTextMessage is called.
     */
    public void setMessage(Message message, ChatRowBinder.ChatRowBinderScript mAdapterScript) {
        mMessage = message;
        this.mAdapterScript = mAdapterScript;
    }
}
