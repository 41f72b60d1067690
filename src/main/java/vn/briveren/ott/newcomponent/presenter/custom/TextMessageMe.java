/*
 * Renders one outgoing text message row into a TextMessageMeBinding, either through an instance
 * that inflates its own layout or through the static bindView methods that take any binding. An
 * instance is used by calling setMessage first and then processShowTextMessage, which passes the
 * stored message and callback to the four-argument bindView. bindView runs a chain of checks: the
 * message must be present, not hidden, of type TEXT, the user's own, and backed by TextMessage
 * data. If any check fails it logs and stops, and only the hidden case changes the row by
 * collapsing it. If all pass it fills in the timestamp, status, bubble style, resend button, click
 * handlers, temporary phone label, edited marker, text, and reaction or pin-list controls.
 */
package vn.briveren.ott.newcomponent.presenter.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.greenrobot.eventbus.EventBus;

import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.databinding.TextMessageMeBinding;
import vn.briveren.ott.model.lease.TempPhone;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.TextMessage;
import vn.briveren.ott.pubsub.event.ShowOriginalMessageClickEvent;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.view.adapter.ChatRowBinder;

import app.text.StringUtils;

import app.core.service.EventService;

public class TextMessageMe extends RelativeLayout {

    /**
     * Prefix for the log lines written when bindView rejects a message.
     */
    public static final String TAG = TextMessageMe.class.getSimpleName();
    /**
     * Created in init and attached to this view; processShowTextMessage always renders into it.
     */
    public TextMessageMeBinding mBinding;
    /**
     * Both stay null until setMessage runs; processShowTextMessage with a null message only logs.
     */
    public Message mMessage;
    public ChatRowBinder.ChatRowBinderScript mAdapterScript;

    public TextMessageMe(Context context) {
        super(context);
        init(context);
    }

    public TextMessageMe(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextMessageMe(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Every constructor ends here, so mBinding is non-null once construction finishes; inflating
     * with attachToParent true adds the layout as a child of this RelativeLayout.
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBinding = TextMessageMeBinding.inflate(inflater, this, true);
    }

    public void setMessage(Message message, ChatRowBinder.ChatRowBinderScript adapterScript) {
        this.mMessage = message;
        this.mAdapterScript = adapterScript;
    }

    /**
     * Always renders as a normal chat row, never in pin-list mode.
     */
    public void processShowTextMessage() {
        bindView(mBinding, this.mMessage, this.mAdapterScript, false);
    }

    /**
     * Overload for the normal chat list, with pin-list mode off.
     */
    public static void bindView(TextMessageMeBinding binding, Message chatMessage, ChatRowBinder.ChatRowBinderScript adapterScript) {
        bindView(binding,chatMessage,adapterScript,false);
    }

    /**
     * isPinMessageInPinList makes long presses open the pin-list menu, and replaces the emoji and
     * reaction views with a show-original button.
     */
    public static void bindView(TextMessageMeBinding binding, Message chatMessage, ChatRowBinder.ChatRowBinderScript adapterScript, boolean isPinMessageInPinList) {
        // The checks run in order and the first failing one wins. Apart from the hidden case, a
        // rejected message leaves the binding's visibility and content unchanged.
        if (chatMessage == null) {
            AppLog.tagApp().e(TAG + " chatMessage is null ");
        } else if (ChatRowBinder.isHideMessage(chatMessage)) {
            AppLog.tagApp().e(TAG + " isHideMessage " );
            binding.getRoot().setVisibility(View.GONE);
        }else if (chatMessage.getType() != Message.Type.TEXT) {
            AppLog.tagApp().e(TAG + " Type is not Message.Type.TEXT");
        } else if (!chatMessage.isMine()) {
            AppLog.tagApp().e("Message is not mine");
        } else if (chatMessage.getData() == null || !(chatMessage.getData() instanceof TextMessage)) {
            AppLog.tagApp().e(TAG + " Data is not TextMessage");
        } else {
            // A binding that an earlier hidden message set to GONE is shown again here.
            binding.getRoot().setVisibility(View.VISIBLE);
            // In multi-delete mode the checkbox is made visible. Its icon shows checked or
            // unchecked according to the selection result that setVisibilityAndCheckSelected
            // returns for this message.
            if (ChatManager.getInstance().isDeleteMulti()) {
                if (AppHelper.setVisibilityAndCheckSelected(binding.imvDeleteMultiMe, View.VISIBLE, chatMessage)) {
                    binding.imvDeleteMultiMe.setImageResource(R.drawable.bg_ott_delete_checked);
                } else {
                    binding.imvDeleteMultiMe.setImageResource(R.drawable.ic_ott_delete_uncheck);
                }

            } else {
                binding.imvDeleteMultiMe.setVisibility(View.GONE);
            }
            // Typeface, layout params and compound drawables are reset on each bind, so the row
            // starts from the same style whatever the binding showed before.
            binding.meMessage.setTypeface(null, Typeface.NORMAL);
            binding.meTimestamp.setVisibility(View.VISIBLE);
            binding.meTimestamp.setText(Utils.timeInChat(chatMessage.getTime()));

            ChatRowBinder.handleStatus(binding.meMsgState, binding.meMessagePinStatus,  chatMessage);
            binding.meMsgState.setVisibility(View.VISIBLE);

            // A weight of 1.0 with WRAP_CONTENT lets the text take the spare width of its
            // LinearLayout parent.
            binding.meMessage.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));

            // Sms.NONE marks an ordinary message. Any other value uses the SMS bubble, and its
            // notice appears only when isShowTime is true.
            if (chatMessage.getSmsout() == Message.Sms.NONE) {
                binding.meBubble.setBackgroundResource(R.drawable.bg_ott_bubble_me);
                binding.meSmsoutNotice.setVisibility(View.GONE);
            } else {
                binding.meBubble.setBackgroundResource(R.drawable.bg_ott_bubble_me_sms);
                binding.meSmsoutNotice.setVisibility(chatMessage.isShowTime() ? View.VISIBLE : View.GONE);
            }
            binding.meMessage.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // Resend is offered only for a failed send (plain message) or a failed SMS
            binding.meResend.setVisibility(((chatMessage.getSmsout() == Message.Sms.NONE && chatMessage.getStatus() == Message.Status.MSG_SEND_ERROR) || (chatMessage.getSmsout() == Message.Sms.SMS_ERROR)) ? View.VISIBLE : View.GONE);

            // The click does nothing without an adapter callback. With one, it asks ChatManager to
            // resend and then runs the callback.
            binding.meResend.setOnClickListener(v -> {
                    if (adapterScript != null) {
                        ChatManager.getInstance().resendMessage(chatMessage);
                        adapterScript.run();
                    }
            });
            // A tap on the outer frame goes to clickChooseDelete whatever the message status is.
            binding.meFrame.setOnClickListener(v -> {
                ChatRowBinder.clickChooseDelete(binding.getRoot().getContext(), v, chatMessage);
            });

            // Taps on the bubble are ignored while the message is sending or after a failed send.
            binding.meBubbleFrame.setOnClickListener(v -> {
                if (chatMessage.getStatus() != Message.Status.MSG_SENDING && chatMessage.getStatus() != Message.Status.MSG_SEND_ERROR) {
                    ChatRowBinder.click(binding.getRoot().getContext(), v, chatMessage);
                }
            });

            // Returning false for a sending or failed message leaves the long press unconsumed.
            // Otherwise, in multi-delete mode the pressed view's direct parent is passed to
            // chooseDelete, and outside that mode the menu is anchored on meFrame.
            binding.meBubbleFrame.setOnLongClickListener(v -> {

                if (chatMessage.getStatus() != Message.Status.MSG_SENDING && chatMessage.getStatus() != Message.Status.MSG_SEND_ERROR) {

                    if (ChatManager.getInstance().isDeleteMulti()) {
                        ChatRowBinder.chooseDelete((ViewGroup) v.getParent(), chatMessage);
                    } else {
                        if(isPinMessageInPinList){
                            ChatRowBinder.LongTapMessagePinList(binding.meFrame,chatMessage);
                        }else {
                            ChatRowBinder.longTapMessage(binding.meFrame, chatMessage);
                        }
                    }
                    return true;
                } else {
                    return false;
                }

            });

            // Same status guard as the bubble tap, so a tap on the text behaves like a tap on the
            // bubble.
            binding.meMessage.setOnClickListener(v -> {
                if (chatMessage.getStatus() != Message.Status.MSG_SENDING && chatMessage.getStatus() != Message.Status.MSG_SEND_ERROR) {
                    ChatRowBinder.click(binding.getRoot().getContext(), v, chatMessage);
                }
            });

            // Same logic as the bubble's long press, except that when the press is consumed the
            // text view's tag is also set to 1.
            binding.meMessage.setOnLongClickListener(v -> {

                if (chatMessage.getStatus() != Message.Status.MSG_SENDING && chatMessage.getStatus() != Message.Status.MSG_SEND_ERROR) {

                    if (ChatManager.getInstance().isDeleteMulti()) {
                        ChatRowBinder.chooseDelete((ViewGroup) v.getParent(), chatMessage);
                    } else {
                        if(isPinMessageInPinList){
                            ChatRowBinder.LongTapMessagePinList(binding.meFrame,chatMessage);
                        }else {
                            ChatRowBinder.longTapMessage(binding.meFrame, chatMessage);
                        }
                    }
                    v.setTag(1);
                    return true;
                } else {
                    return false;
                }

            });


            // An empty temp phone hides the label and clears its text. Otherwise the number is
            // shown with a plus sign, so a number 84901 appears as +84901.
            if (StringUtils.isEmpty(chatMessage.getTempPhone())) {
                binding.meSmsoutTemp.setVisibility(View.GONE);
                binding.meSmsoutTemp.setText("");
            } else {
                binding.meSmsoutTemp.setVisibility(View.VISIBLE);
                binding.meSmsoutTemp.setText(new StringBuilder().append("+").append(chatMessage.getTempPhone()).toString());
                // Prefer the alias of a known temporary phone over its raw number
                for (TempPhone tempPhone : ChatManager.getInstance().getTempPhoneHashMap().values()) {
                    // Every stored temp phone is checked, and a match with a non-empty alias
                    // replaces the number. If several entries match, the last one in the map's
                    // iteration order wins.
                    if (tempPhone.getNumber().equals(chatMessage.getTempPhone())) {
                        if (!StringUtils.isEmpty(tempPhone.getAlias())) {
                            binding.meSmsoutTemp.setText(tempPhone.getAlias());
                        }
                    }
                }
            }


            // Only State.EDITED shows the edit icon; every other state hides it.
            if (chatMessage.getState() == Message.State.EDITED) {
                binding.meMessageStatus.setVisibility(View.VISIBLE);
                binding.meMessageStatus.setImageResource(R.drawable.ic_ott_message_status_edit);
            } else {
                binding.meMessageStatus.setVisibility(View.GONE);
            }

            // The white color and unlimited line count are set before showText fills in the text.
            binding.meMessage.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.white));
            binding.meMessage.setMaxLines(Integer.MAX_VALUE);
            ChatRowBinder.showText(binding.meMessage, chatMessage);

            // In the pin list, the show-original button posts a ShowOriginalMessageClickEvent for
            // this message. Nothing is posted while EventService has no event bus.
            if(!isPinMessageInPinList)
            {
                ChatRowBinder.setupShowEmoj(binding.meFrame, binding.imvEmoji, chatMessage);
                ChatRowBinder.showReactionCount(binding.meBubble,binding.listIconEmoji,chatMessage);
            }
            else
            {
                binding.imvShowMessage.setVisibility(View.VISIBLE);
                binding.imvShowMessage.setOnClickListener(view -> {
                    EventService instance = EventService.getInstance();
                    ShowOriginalMessageClickEvent event = new ShowOriginalMessageClickEvent(chatMessage);
                    EventBus eventBus = instance.eventBus;
                    if (eventBus != null) {
                        eventBus.post(event);
                    }
                });
            }
        }
    }

}
