/*
 * Renders a quoted-message chat row sent by the current user. It works either as a self-inflating
 * custom view or through static bindView methods that fill an existing binding. bindView first
 * hides the root and reveals it only when the message is non-null, not hidden, of type QUOTE,
 * mine, and carries a NestedMessage payload. It then sets the timestamp, delivery state, bubble,
 * resend button, temp-phone label, edited marker, nested quote view and either reaction or
 * pin-list controls, and routes taps to ChatRowBinder. An instance binds only what setMessage
 * stored, so setMessage must come before processShowTextMessage.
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

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.databinding.QuoteMessageMeBinding;
import vn.briveren.ott.model.lease.TempPhone;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.NestedMessage;
import vn.briveren.ott.pubsub.event.ShowOriginalMessageClickEvent;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.view.adapter.ChatRowBinder;

import app.core.service.EventService;

import app.text.StringUtils;

public class QuoteMessageMe extends RelativeLayout {
    public static final String TAG = QuoteMessageMe.class.getSimpleName();

    /**
     * Created once in init and owned by this view; processShowTextMessage rebinds it in place.
     */
    public QuoteMessageMeBinding mBinding;
    /**
     * Stays null until setMessage is called; binding with a null message just leaves the row
     * hidden.
     */
    public Message mMessage;
    public ChatRowBinder.ChatRowBinderScript mAdapterScript;

    public QuoteMessageMe(Context context) {
        super(context);
        init(context);
    }

    public QuoteMessageMe(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QuoteMessageMe(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated into this layout, so the binding root is added as its child.
        mBinding = QuoteMessageMeBinding.inflate(inflater, this, true);
    }

    /**
     * Convenience variant for a normal chat row, passing isPinMessage as false.
     */
    public static void bindView(QuoteMessageMeBinding binding,
                                Message chatMessage,
                                ChatRowBinder.ChatRowBinderScript script) {
        bindView(binding, chatMessage, script, false);
    }

    public static void bindView(QuoteMessageMeBinding binding,
                                Message chatMessage,
                                ChatRowBinder.ChatRowBinderScript script, boolean isPinMessage) {
        // Hidden before any check, so each early return below leaves the row hidden rather than
        // showing whatever the binding displayed before.
        binding.getRoot().setVisibility(View.GONE);
        if (chatMessage == null) {
            AppLog.tagApp().e(TAG + " chatMessage is null ");
            return;
        }

        if (ChatRowBinder.isHideMessage(chatMessage)) {
            AppLog.tagApp().e(TAG + " isHideMessage ");
            return;
        }

        if (chatMessage.getType() != Message.Type.QUOTE) {
            AppLog.tagApp().e(TAG + " Type is not Message.Type.QUOTE");
            return;
        }

        if (!chatMessage.isMine()) {
            AppLog.tagApp().e("Message is not mine");
            return;
        }

        if (chatMessage.getData() == null || !(chatMessage.getData() instanceof NestedMessage)) {
            AppLog.tagApp().e(TAG + " Data is not NestedMessage");
            return;
        }

        binding.getRoot().setVisibility(View.VISIBLE);
        // In multi-delete mode the boolean returned by AppHelper picks the checked or unchecked
        // drawable for this message's selection box.
        if (ChatManager.getInstance().isDeleteMulti()) {
            binding.imvDeleteMultiMe.setImageResource(AppHelper
                    .setVisibilityAndCheckSelected(binding.imvDeleteMultiMe,
                            0,
                            chatMessage) ? R.drawable.bg_ott_delete_checked : R.drawable.ic_ott_delete_uncheck);

        } else {
            binding.imvDeleteMultiMe.setVisibility(View.GONE);
        }
        binding.meTimestamp.setVisibility(View.VISIBLE);
        binding.meTimestamp.setText(Utils.timeInChat(chatMessage.getTime()));
        ChatRowBinder.handleStatus(binding.meMsgState, binding.meMessagePinStatus, chatMessage);
        binding.meMsgState.setVisibility(View.VISIBLE);
        // Plain messages get the normal bubble and no SMS notice; SMS-out messages get the SMS
        // bubble, and the notice shows only when the message's time is shown.
        if (chatMessage.getSmsout() == Message.Sms.NONE) {
            binding.meBubble.setBackgroundResource(R.drawable.bg_ott_bubble_me);
            binding.meSmsoutNotice.setVisibility(View.GONE);
        } else {
            binding.meBubble.setBackgroundResource(R.drawable.bg_ott_bubble_me_sms);
            binding.meSmsoutNotice.setVisibility(chatMessage.isShowTime() ? View.VISIBLE : View.GONE);
        }

        // Resend is offered per channel: with Sms NONE it shows only for status MSG_SEND_ERROR;
        // with smsout SMS_ERROR it shows whatever the status; any other smsout hides it.
        binding.meResend.setVisibility(
                (chatMessage.getSmsout() == Message.Sms.NONE) ?
                        ((chatMessage.getStatus() == Message.Status.MSG_SEND_ERROR)
                                ? View.VISIBLE : View.GONE)
                        : ((chatMessage.getSmsout() == Message.Sms.SMS_ERROR)
                        ? View.VISIBLE : View.GONE));

        // With a null script the tap does nothing; otherwise the message is resent and then the
        // script runs.
        binding.meResend.setOnClickListener(
                v -> {
                    if (script != null) {
                        ChatManager.getInstance().resendMessage(chatMessage);
                        script.run();
                    }
                }
        );

        binding.meFrame.setOnClickListener(v -> ChatRowBinder.clickChooseDelete(binding.getRoot().getContext(), v, chatMessage));
        // Taps are ignored while the message is sending or after a send error, so only settled
        // messages react.
        binding.meBubbleFrame.setOnClickListener(
                v -> {
                    if (chatMessage.getStatus() != Message.Status.MSG_SENDING &&
                            chatMessage.getStatus() != Message.Status.MSG_SEND_ERROR) {
                        ChatRowBinder.click(binding.getRoot().getContext(), v, chatMessage);
                    }
                }
        );

        // Precedence is multi-delete selection, then the pin-list menu, then the regular menu; it
        // returns true to consume the press only when it acted, and false while sending or failed.
        binding.meBubbleFrame.setOnLongClickListener(
                v -> {
                    if (chatMessage.getStatus() != Message.Status.MSG_SENDING &&
                            chatMessage.getStatus() != Message.Status.MSG_SEND_ERROR) {
                        if (ChatManager.getInstance().isDeleteMulti()) {
                            ChatRowBinder.chooseDelete((ViewGroup) v.getParent(), chatMessage);
                        } else if (isPinMessage) {
                            ChatRowBinder.LongTapMessagePinList(binding.meFrame, chatMessage);
                        } else {
                            ChatRowBinder.longTapMessage(binding.meFrame, chatMessage);
                        }
                        return true;
                    }
                    return false;
                }
        );

        // sms out
        if (StringUtils.isEmpty(chatMessage.getTempPhone())) {
            binding.meSmsoutTemp.setVisibility(View.GONE);
            binding.meSmsoutTemp.setText("");
        } else {
            // The label starts as "+" and the number, e.g. "+12345"; any TempPhone in
            // ChatManager's map with that same number and a non-empty alias replaces it, and if
            // several match, the last one iterated wins.
            binding.meSmsoutTemp.setVisibility(View.VISIBLE);
            binding.meSmsoutTemp.setText(new StringBuilder("+").append(chatMessage.getTempPhone()).toString());
            for (TempPhone phone : ChatManager.getInstance().getTempPhoneHashMap().values()) {
                if (phone.getNumber().equals(chatMessage.getTempPhone())) {
                    if (!StringUtils.isEmpty(phone.getAlias())) {
                        binding.meSmsoutTemp.setText(phone.getAlias());
                    }
                }
            }
        }
        // message state
        if (chatMessage.getState() == Message.State.EDITED) {
            binding.meMessageStatus.setVisibility(View.VISIBLE);
            binding.meMessageStatus.setImageResource(R.drawable.ic_ott_message_status_edit);
        } else {
            binding.meMessageStatus.setVisibility(View.GONE);
        }
        // The nested quote view builds its own display from the message; its old-quote container's
        // long press reuses handleMeLongTap.
        binding.meQuoteViewNew.setVisibility(View.VISIBLE);
        binding.meQuoteViewNew.setMessage(chatMessage);
        binding.meQuoteViewNew.processShowQuote();
        binding.meQuoteViewNew.getQuoteOldContainer().setOnLongClickListener(v -> handleMeLongTap(chatMessage, isPinMessage, binding, v));
        // Normal rows get the emoji picker and reaction counts; pin-list rows instead show a
        // button that posts ShowOriginalMessageClickEvent, skipped when the shared EventBus is
        // null.
        if (!isPinMessage) {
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

    /**
     * Same branching as the bubble's long press, but it always returns false, so the press is
     * never consumed, even after a menu or selection acted.
     */
    public static boolean handleMeLongTap(Message chatMessage, boolean isPinMessage, QuoteMessageMeBinding binding, View v) {
        if (chatMessage.getStatus() != Message.Status.MSG_SENDING &&
                chatMessage.getStatus() != Message.Status.MSG_SEND_ERROR) {
            if (ChatManager.getInstance().isDeleteMulti()) {
                ChatRowBinder.chooseDelete((ViewGroup) v.getParent(), chatMessage);
            } else if (isPinMessage) {
                ChatRowBinder.LongTapMessagePinList(binding.meFrame, chatMessage);
            } else {
                ChatRowBinder.longTapMessage(binding.meFrame, chatMessage);
            }
        }
        return false;
    }

    /**
     * Binds as a normal row, since this path always passes isPinMessage as false.
     */
    public void processShowTextMessage() {
        bindView(mBinding, mMessage, mAdapterScript);
    }

    /**
     * Only stores the values without rebinding; call processShowTextMessage afterwards to render
     * them.
     */
    public void setMessage(Message chatMessage, ChatRowBinder.ChatRowBinderScript adapterScript) {
        this.mMessage = chatMessage;
        this.mAdapterScript = adapterScript;
    }
}
