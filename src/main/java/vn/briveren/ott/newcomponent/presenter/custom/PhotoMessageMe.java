/*
 * Renders one photo chat row sent by the current user. It can do so through an inflated instance
 * or through the static bindView, which any holder of a PhotoMessageMeBinding can call directly.
 * An instance needs setMessage before processShowTextMessage, which passes the stored message and
 * script to bindView. bindView hides the row, returns at the first failed check, and otherwise
 * shows it and sets multi-delete state, SMS styling, resend, click and long-click handlers,
 * status, timestamp and the photo. In pin-list mode it swaps the reaction display for a button
 * that posts ShowOriginalMessageClickEvent on the event bus.
 */
package vn.briveren.ott.newcomponent.presenter.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.core.service.EventService;

import org.greenrobot.eventbus.EventBus;

import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.databinding.PhotoMessageMeBinding;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.PhotoMessage;
import vn.briveren.ott.pubsub.event.ShowOriginalMessageClickEvent;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.view.adapter.ChatRowBinder;

public class PhotoMessageMe extends RelativeLayout {

    public static final String TAG = PhotoMessageMe.class.getSimpleName();

    public PhotoMessageMeBinding mBinding;
    public Message mMessage;
    public ChatRowBinder.ChatRowBinderScript mAdapterScript;

    public PhotoMessageMe(Context context) {
        super(context);
        init(context);
    }

    public PhotoMessageMe(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoMessageMe(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The inflated layout is attached under this view (attachToRoot is true), so the binding's
     * root is a child of this RelativeLayout.
     */
    private void init(Context context) {
        mBinding = PhotoMessageMeBinding.inflate((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);
    }

    /**
     * Both fields stay null until setMessage runs; with a null message bindView only hides the row
     * and logs.
     */
    public void processShowTextMessage() {
        bindView(mBinding, mMessage, mAdapterScript);
    }

    public void setMessage(Message message, ChatRowBinder.ChatRowBinderScript script) {
        this.mMessage = message;
        this.mAdapterScript = script;
    }

    /**
     * Defaults isShowOriginPin to false, which gives the normal chat-list behaviour with emoji
     * reactions.
     */
    public static void bindView(PhotoMessageMeBinding binding, final Message message, final ChatRowBinder.ChatRowBinderScript script) {
        bindView(binding, message, script, false);
    }

    public static void bindView(PhotoMessageMeBinding binding, final Message message,
                                final ChatRowBinder.ChatRowBinderScript script, boolean isShowOriginPin) {
        // Hiding first means every early return below leaves the row invisible, so a reused
        // binding never shows content from an earlier message.
        binding.getRoot().setVisibility(GONE);

        if (message == null) {
            AppLog.tagApp().e(AppHelper.appendToString(new StringBuilder(), TAG, " chatMessage is null "));
            return;
        }

        if (ChatRowBinder.isHideMessage(message)) {
            AppLog.tagApp().e(AppHelper.appendToString(new StringBuilder(), TAG, " isHideMessage "));
            return;
        }

        if (message.getType() != Message.Type.PHOTO) {
            AppLog.tagApp().e(AppHelper.appendToString(new StringBuilder(), TAG, " Type is not Message.Type.PHOTO "));
            return;
        }

        if (!message.isMine()) {
            AppLog.tagApp().e(AppHelper.appendToString(new StringBuilder(), TAG, " Message is not mine"));
            return;
        }

        if (message.getData() == null || !(message.getData() instanceof PhotoMessage)) {
            AppLog.tagApp().e(AppHelper.appendToString(new StringBuilder(), TAG, " Data is not PhotoMessage"));
            return;
        }

        binding.getRoot().setVisibility(VISIBLE);

        // In multi-delete mode the helper's boolean result says whether this message is already
        // selected, which picks the checked or unchecked image.
        if (ChatManager.getInstance().isDeleteMulti()) {
            if (AppHelper.setVisibilityAndCheckSelected(binding.imvDeleteMultiMe, VISIBLE, message)) {
                binding.imvDeleteMultiMe.setImageResource(R.drawable.bg_ott_delete_checked);
            } else {
                binding.imvDeleteMultiMe.setImageResource(R.drawable.ic_ott_delete_uncheck);
            }
        } else {
            binding.imvDeleteMultiMe.setVisibility(View.GONE);
        }

        // Messages sent by SMS get a different bubble, and their notice appears only when the row
        // shows its time.
        if (message.getSmsout() == Message.Sms.NONE) {
            binding.meBubble.setBackgroundResource(R.drawable.bg_ott_bubble_me);
            binding.meSmsoutNotice.setVisibility(View.GONE);
        } else {
            binding.meBubble.setBackgroundResource(R.drawable.bg_ott_bubble_me_sms);
            binding.meSmsoutNotice.setVisibility(message.isShowTime() ? View.VISIBLE : View.GONE);
        }

        // Resend appears on MSG_SEND_ERROR for normal messages, but for SMS only on SMS_ERROR,
        // whatever the message status.
        if (message.getSmsout() == Message.Sms.NONE) {
            binding.meResend.setVisibility(message.getStatus() == Message.Status.MSG_SEND_ERROR ? View.VISIBLE : View.GONE);
        } else {
            binding.meResend.setVisibility(message.getSmsout() == Message.Sms.SMS_ERROR ? View.VISIBLE : View.GONE);
        }

        // Without a script the tap does nothing; otherwise the message is resent and script.run()
        // lets the adapter react.
        binding.meResend.setOnClickListener(v -> {
            if (script != null) {
                ChatManager.getInstance().resendMessage(message);
                script.run();
            }
        });

        binding.meFrame.setOnClickListener(view -> ChatRowBinder.clickChooseDelete(binding.getRoot().getContext(), view, message));
        // While the photo is sending or has failed, a tap does nothing, so resend is the only
        // action on such a row.
        binding.meBubbleFrame.setOnClickListener(v -> {
            if(message.getStatus() == Message.Status.MSG_SENDING || message.getStatus() == Message.Status.MSG_SEND_ERROR){
                return;
            }

            ChatRowBinder.click(binding.getRoot().getContext(), v, message);
        });
        binding.meBubbleFrame.setOnLongClickListener(v -> {
            // Returning false here leaves the long press unconsumed for sending or failed
            // messages.
            if(message.getStatus() == Message.Status.MSG_SENDING || message.getStatus() == Message.Status.MSG_SEND_ERROR){
                return false;
            }

            // Multi-delete takes precedence over pin-list mode, which takes precedence over the
            // normal long-tap menu.
            if (ChatManager.getInstance().isDeleteMulti()) {
                ChatRowBinder.chooseDelete((ViewGroup) v.getParent(), message);
            } else if (isShowOriginPin) {
                ChatRowBinder.LongTapMessagePinList(binding.meFrame, message);
            } else {
                ChatRowBinder.longTapMessage(binding.meFrame, message);
            }

            return true;
        });

        binding.mePhotoState.setVisibility(View.VISIBLE);
        // The state view is made visible first, and handleStatus then fills it together with the
        // pin-status view.
        ChatRowBinder.handleStatus(binding.mePhotoState, binding.meMessagePinStatus, message);
        binding.mePhotoTimestamp.setVisibility(View.VISIBLE);
        binding.mePhotoTimestamp.setText(Utils.timeInChat(message.getTime()));
        ChatRowBinder.showPhoto(binding.mePhoto, binding.meBubble, message);

        if (!isShowOriginPin) {
            ChatRowBinder.setupShowEmoj(binding.meFrame, binding.imvEmoji, message);
            ChatRowBinder.showReactionCount(binding.meBubble, binding.listIconEmoji, message);
        } else {
            binding.imvShowMessage.setVisibility(View.VISIBLE);
            binding.imvShowMessage.setOnClickListener(v -> {
                EventService instance = EventService.getInstance();
                ShowOriginalMessageClickEvent event = new ShowOriginalMessageClickEvent(message);
                EventBus bus = instance.eventBus;
                // If the event bus is null the click is silently ignored.
                if (bus != null) {
                    bus.post(event);
                }
            });
        }

    }
}
