/*
 * Renders an outgoing forwarded message as a chat-list row and wires its touch handlers. The view
 * inflates its binding once, and setMessage stores a message and a refresh callback.
 * processShowTextMessage then passes them to the static bindView, which can also be called
 * directly with any binding. bindView first hides the row and shows it again only if the message
 * passes every check: not null, not hidden, FORWARD type, sent by the current user, and holding a
 * NestedMessage. It then fills the timestamp, status, SMS styling, resend button, temporary-number
 * label and edit marker, and hands the nested content to the forward sub-view. Finally it attaches
 * click and long-press handlers, plus either reaction views or a show-original button depending on
 * showButtonPinList.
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
import vn.briveren.ott.databinding.ForwardMessageMeBinding;
import vn.briveren.ott.model.lease.TempPhone;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.NestedMessage;
import vn.briveren.ott.pubsub.event.ShowOriginalMessageClickEvent;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.view.adapter.ChatRowBinder;


import app.core.service.EventService;

public class ForwardMessageMe extends RelativeLayout {
    public static final String TAG = ForwardMessageMe.class.getSimpleName();

    /**
     * Message and callback kept by setMessage for processShowTextMessage; both stay null until
     * setMessage runs.
     */
    public Message mMessage;
    public ChatRowBinder.ChatRowBinderScript mAdapterScript;

    public ForwardMessageMeBinding mBinding;

    public ForwardMessageMe(Context context) {
        super(context);
        init(context);
    }

    public ForwardMessageMe(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ForwardMessageMe(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Inflates the layout with attachToRoot true, so mBinding's root becomes a child of this view;
     * every constructor runs this, so mBinding is set before any bind.
     */
    private void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mBinding = ForwardMessageMeBinding.inflate(layoutInflater, this, true);

    }

    public void setMessage(Message message, ChatRowBinder.ChatRowBinderScript adapterScript) {
        mMessage = message;
        mAdapterScript = adapterScript;
    }

    /**
     * Must follow setMessage; while mMessage is still null, bindView only logs and leaves the row
     * hidden. This always uses the non-pin-list variant.
     */
    public void processShowTextMessage() {
        bindView(mBinding, mMessage, mAdapterScript);
    }

    public static void bindView(final ForwardMessageMeBinding binding, final Message chatMessage, final ChatRowBinder.ChatRowBinderScript script) {
        bindView(binding, chatMessage, script, false);
    }

    public static void bindView(final ForwardMessageMeBinding binding, final Message chatMessage, final ChatRowBinder.ChatRowBinderScript script, boolean showButtonPinList) {

        // Hidden up front so that a binding reused for another message stays hidden whenever one
        // of the checks below rejects the message.
        binding.getRoot().setVisibility(View.GONE);
        if (chatMessage == null) {
            // invalid
            AppLog.tagApp().e(TAG + " chatMessage is null ");
            return;
        }

        if (ChatRowBinder.isHideMessage(chatMessage)) {
            AppLog.tagApp().e(TAG + " isHideMessage ");
            return;
        }
        // Forward
        if (chatMessage.getType() != Message.Type.FORWARD) {
            AppLog.tagApp().e(TAG + " Type is not Message.Type.FORWARD");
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

        // In multi-delete mode the checkbox is shown and its image follows the selection state
        // returned by setVisibilityAndCheckSelected; outside that mode it is hidden.
        if (ChatManager.getInstance().isDeleteMulti()) {
            binding.imvDeleteMultiMe.setImageResource(AppHelper.setVisibilityAndCheckSelected(binding.imvDeleteMultiMe, View.VISIBLE, chatMessage) ? R.drawable.bg_ott_delete_checked : R.drawable.ic_ott_delete_uncheck);
        } else {
            binding.imvDeleteMultiMe.setVisibility(View.GONE);

        }

        binding.meTimestamp.setVisibility(View.VISIBLE);
        binding.meTimestamp.setText(Utils.timeInChat(chatMessage.getTime()));

        ChatRowBinder.handleStatus(binding.meMsgState, binding.meMessagePinStatus,chatMessage);

        binding.meMsgState.setVisibility(View.VISIBLE);

        // Plain messages use the normal bubble and never show the SMS notice; SMS messages use the
        // SMS bubble and show the notice only when the message shows its time.
        if (chatMessage.getSmsout() == Message.Sms.NONE) {
            binding.meBubble.setBackgroundResource(R.drawable.bg_ott_bubble_me);
            binding.meSmsoutNotice.setVisibility(View.GONE);
        } else {
            binding.meBubble.setBackgroundResource(R.drawable.bg_ott_bubble_me_sms);
            binding.meSmsoutNotice.setVisibility(chatMessage.isShowTime() ? View.VISIBLE : View.GONE);
        }

        // For plain messages, resend appears on a failed send; for SMS messages it appears only
        // when the SMS status is SMS_ERROR, whatever the send status is.
        if (chatMessage.getSmsout() == Message.Sms.NONE) {
            binding.meResend.setVisibility(chatMessage.getStatus() == Message.Status.MSG_SEND_ERROR ? View.VISIBLE : View.GONE);
        } else {
            binding.meResend.setVisibility(chatMessage.getSmsout() == Message.Sms.SMS_ERROR ? View.VISIBLE : View.GONE);
        }

        // Does nothing without a script; otherwise it resends through ChatManager and then runs
        // the script so the caller can refresh.
        binding.meResend.setOnClickListener(view -> {
            if (script != null) {
                ChatManager.getInstance().resendMessage(chatMessage);
                script.run();
            }
        });

        binding.meFrame.setOnClickListener(view -> {
            ChatRowBinder.clickChooseDelete(binding.getRoot().getContext(), view, chatMessage);
        });

        // Taps are ignored while the message is sending or has failed.
        binding.meBubbleFrame.setOnClickListener(view -> {
            if (chatMessage.getStatus() == Message.Status.MSG_SENDING || chatMessage.getStatus() == Message.Status.MSG_SEND_ERROR) {
                return;
            }
            ChatRowBinder.click(binding.getRoot().getContext(), view, chatMessage);
        });

        // Returning false for sending or failed messages leaves the long press unconsumed; in
        // every other case it is consumed, either toggling selection in multi-delete mode or
        // opening the pin-list or normal menu anchored on meFrame.
        binding.meBubbleFrame.setOnLongClickListener(view -> {
            if (chatMessage.getStatus() == Message.Status.MSG_SENDING || chatMessage.getStatus() == Message.Status.MSG_SEND_ERROR) {
                return false;
            }
            if (ChatManager.getInstance().isDeleteMulti()) {
                ChatRowBinder.chooseDelete((ViewGroup) view.getParent(), chatMessage);
            } else {
                if(showButtonPinList) {
                    ChatRowBinder.LongTapMessagePinList(binding.meFrame, chatMessage);
                }else {
                    ChatRowBinder.longTapMessage(binding.meFrame, chatMessage);
                }
            }
            return true;
        });


        // Shows the temporary number the message went through: '+' plus the number by default,
        // replaced by an alias when one is stored for that number. Example: number 12345 with no
        // alias shows +12345.
        if (org.apache.commons.lang3.StringUtils.isBlank(chatMessage.getTempPhone())) {
            binding.meSmsoutTemp.setVisibility(View.GONE);
            binding.meSmsoutTemp.setText("");
        } else {
            binding.meSmsoutTemp.setVisibility(View.VISIBLE);
            binding.meSmsoutTemp.setText(AppHelper.newBuilderFromString("+").append(chatMessage.getTempPhone()).toString());

            // Scans every stored temp phone without stopping, so if several entries share the
            // number, the last non-blank alias in map iteration order is the one shown.
            for (TempPhone tempPhone : ChatManager.getInstance().getTempPhoneHashMap().values()) {
                if (tempPhone.getNumber().equals(chatMessage.getTempPhone()) && !org.apache.commons.lang3.StringUtils.isBlank(tempPhone.getAlias())) {
                    binding.meSmsoutTemp.setText(tempPhone.getAlias());
                }
            }
        }


        if (chatMessage.getState() == Message.State.EDITED) {
            binding.meMessageStatus.setVisibility(View.VISIBLE);
            binding.meMessageStatus.setImageResource(R.drawable.ic_ott_message_status_edit);
        } else {
            binding.meMessageStatus.setVisibility(View.GONE);
        }

        binding.meForwardView.setVisibility(View.VISIBLE);
        binding.meForwardView.setMessage(chatMessage);
        binding.meForwardView.processShowForward();
        // Same rule as the bubble long press, but here the grandparent of the pressed view is
        // passed to chooseDelete instead of its direct parent.
        binding.meForwardView.getBinding().forwardPreviewLl.setOnLongClickListener(v -> {
            if (chatMessage.getStatus() == Message.Status.MSG_SENDING || chatMessage.getStatus() == Message.Status.MSG_SEND_ERROR) {
                return false;
            }
            if (ChatManager.getInstance().isDeleteMulti()) {
                ChatRowBinder.chooseDelete((ViewGroup) v.getParent().getParent(), chatMessage);
            } else {
                if (showButtonPinList) {
                    ChatRowBinder.LongTapMessagePinList(binding.meFrame, chatMessage);
                } else {
                    ChatRowBinder.longTapMessage(binding.meFrame, chatMessage);
                }

            }
            return true;
        });
        binding.meForwardView.getBinding().rlNormalContent.setOnLongClickListener(view -> {
            if (chatMessage.getStatus() == Message.Status.MSG_SENDING || chatMessage.getStatus() == Message.Status.MSG_SEND_ERROR) {
                return false;
            }
            if (ChatManager.getInstance().isDeleteMulti()) {
                ChatRowBinder.chooseDelete((ViewGroup) view.getParent().getParent(), chatMessage);
            } else {
                if (showButtonPinList) {
                    ChatRowBinder.LongTapMessagePinList(binding.meFrame, chatMessage);
                } else {
                    ChatRowBinder.longTapMessage(binding.meFrame, chatMessage);
                }
            }
            return true;
        });
        // Normal chat rows get the reaction picker and counts. Pin-list rows instead get a button
        // that posts ShowOriginalMessageClickEvent on the shared EventBus, and the post is skipped
        // when that bus is null.
        if (!showButtonPinList) {
            ChatRowBinder.setupShowEmoj(binding.meFrame, binding.imvEmoji, chatMessage);
            ChatRowBinder.showReactionCount(binding.meBubble, binding.listIconEmoji, chatMessage);
        } else {

            binding.imvShowMessage.setVisibility(View.VISIBLE);
            binding.imvShowMessage.setOnClickListener(view -> {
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
