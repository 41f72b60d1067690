/*
 * Renders a file message the current user sent, inside a chat row. A RelativeLayout inflates its
 * binding once in every constructor. Callers store a message and adapter script with setMessage,
 * and processShowTextMessage then hands both to the static bindView. bindView hides the row first
 * and shows it only when the message passes every check: not hidden, of FILE type, sent by the
 * user and carrying FileMessage data. It then sets the delete checkbox, bubble, resend button,
 * click handlers, status, timestamp, file details, and either reactions or a show-original button.
 * The static overloads let adapters bind a binding directly without a view instance.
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
import vn.briveren.ott.databinding.FileMessageMeBinding;
import vn.briveren.ott.model.message.FileMessage;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.pubsub.event.ShowOriginalMessageClickEvent;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.view.adapter.ChatRowBinder;

import app.text.StringUtils;

public class FileMessageMe extends RelativeLayout {

    public static final String TAG = FileMessageMe.class.getSimpleName();
    public FileMessageMeBinding mBinding;
    public ChatRowBinder.ChatRowBinderScript mAdapterScript;
    public Message mMessage;

    public FileMessageMe(Context context) {
        super(context);
        init(context);
    }

    public FileMessageMe(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FileMessageMe(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this view. Every
     * constructor calls this, so mBinding is non-null once construction finishes.
     */
    private void init(Context context) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBinding = FileMessageMeBinding.inflate(inflater, this, true);
    }

    /**
     * Binds whatever setMessage last stored. Before any setMessage call mMessage is null, so
     * bindView only hides the row and logs.
     */
    public void processShowTextMessage() {
        bindView(mBinding, mMessage, mAdapterScript);
    }

    public void setMessage(Message mMessage, ChatRowBinder.ChatRowBinderScript script) {
        this.mMessage = mMessage;
        this.mAdapterScript = script;
    }

    /**
     * Overload for normal chat rows: it passes isFinalMessage as false, so the row gets emoji
     * reactions and the regular long-tap menu.
     */
    public static void bindView(FileMessageMeBinding binding,
                                Message message, ChatRowBinder.ChatRowBinderScript script) {
        bindView(binding, message, script, false);
    }

    public static void bindView(FileMessageMeBinding binding,
                                Message message, ChatRowBinder.ChatRowBinderScript script,
                                boolean isFinalMessage) {

        // Hiding the row first means every early return below leaves it GONE, so a recycled row
        // never shows content left over from a previous message.
        binding.getRoot().setVisibility(View.GONE);

        if (message == null) {
            AppLog.tagApp().e(AppHelper.appendTwoStrings(new StringBuilder(), TAG, " chatMessage is null "));
            return;
        }

        if (ChatRowBinder.isHideMessage(message)) {
            AppLog.tagApp().e(AppHelper.appendTwoStrings(new StringBuilder(), TAG, " isHideMessage "));
            return;
        }

        if (message.getType() != Message.Type.FILE) {
            AppLog.tagApp().e(AppHelper.appendTwoStrings(new StringBuilder(), TAG, " Type is not Message.Type.FILE "));
            return;
        }

        if (!message.isMine()) {
            AppLog.tagApp().e(AppHelper.appendTwoStrings(new StringBuilder(), TAG, " Message is not mine"));
            return;
        }

        if (message.getData() != null && message.getData() instanceof FileMessage) {

            binding.getRoot().setVisibility(View.VISIBLE);

            // In multi-delete mode the checkbox is shown, and its icon follows whether
            // setVisibilityAndCheckSelected reports the message as selected. Outside that mode the
            // checkbox is hidden.
            if (ChatManager.getInstance().isDeleteMulti()) {
                if (AppHelper.setVisibilityAndCheckSelected(
                        binding.imvDeleteMultiMe, View.VISIBLE, message))
                    binding.imvDeleteMultiMe.setImageResource(R.drawable.bg_ott_delete_checked);
                else
                    binding.imvDeleteMultiMe.setImageResource(R.drawable.ic_ott_delete_uncheck);
            } else
                binding.imvDeleteMultiMe.setVisibility(View.GONE);


            if (message.getSmsout() == Message.Sms.NONE) {
                binding.meBubble.setBackgroundResource(R.drawable.bg_ott_bubble_me);
                binding.meSmsoutNotice.setVisibility(View.GONE);
            } else {
                binding.meBubble.setBackgroundResource(R.drawable.bg_ott_bubble_me_sms);
                binding.meSmsoutNotice.setVisibility(message.isShowTime() ? View.VISIBLE : View.GONE);
            }

            // Each channel shows resend on a different failure: a plain message (Sms.NONE) shows
            // it when status is MSG_SEND_ERROR, and an SMS-out message shows it when smsout is
            // SMS_ERROR. For example, a plain message whose status is MSG_SENDING keeps it hidden.
            binding.meResend.setVisibility(
                    message.getSmsout() == Message.Sms.NONE
                            ? (message.getStatus() == Message.Status.MSG_SEND_ERROR ? View.VISIBLE : View.GONE)
                            : (message.getSmsout() == Message.Sms.SMS_ERROR ? View.VISIBLE : View.GONE)
            );

            // A resend needs the adapter script. Without one the tap does nothing; with one the
            // message is resent first and the script runs after.
            binding.meResend.setOnClickListener(v -> {
                if (script != null) {
                    ChatManager.getInstance().resendMessage(message);
                    script.run();
                }
            });

            binding.meFrame.setOnClickListener(view -> ChatRowBinder.clickChooseDelete(binding.getRoot().getContext(),
                    view,
                    message));

            // Taps on a message that is still sending or has failed are ignored, so only delivered
            // files reach ChatRowBinder.click.
            binding.meBubbleFrame.setOnClickListener(view -> {
                if (message.getStatus() == Message.Status.MSG_SENDING || message.getStatus() == Message.Status.MSG_SEND_ERROR)
                    return;
                ChatRowBinder.click(binding.getRoot().getContext(),
                        view,
                        message);
            });

            // Returning false for sending or failed messages leaves the long press unconsumed.
            // Otherwise the order of checks puts multi-delete selection first, then the pin-list
            // menu for final messages, then the regular menu.
            binding.meBubbleFrame.setOnLongClickListener(view -> {
                if (message.getStatus() == Message.Status.MSG_SENDING || message.getStatus() == Message.Status.MSG_SEND_ERROR)
                    return false;

                if (ChatManager.getInstance().isDeleteMulti())
                    ChatRowBinder.chooseDelete((ViewGroup) view.getParent(),
                            message);
                else if (isFinalMessage)
                    ChatRowBinder.LongTapMessagePinList(binding.meFrame,
                            message);
                else
                    ChatRowBinder.longTapMessage(binding.meFrame,
                            message);

                return true;
            });

            binding.meFileMsgState.setVisibility(View.VISIBLE);
            ChatRowBinder.handleStatus(binding.meFileMsgState, binding.meMessagePinStatus, message);

            binding.meFileTimestamp.setVisibility(View.VISIBLE);
            binding.meFileTimestamp.setText(Utils.timeInChat(message.getTime()));

            binding.meFile.getRoot().setVisibility(View.VISIBLE);

            FileMessage fileMessage = (FileMessage) message.getData();

            // A FileMessage without a type is shown as a failed file, using the file_failed text
            // and the no-extension icon instead of a name and extension badge.
            if (fileMessage == null || fileMessage.getType() == null) {
                binding.meFile.meFileName.setText(binding.getRoot().getContext().getString(R.string.file_failed));
                binding.meFile.meFileExtension.setVisibility(View.GONE);
                binding.meFile.meFileNotExtension.setVisibility(View.VISIBLE);
            } else {
                // The name is shown with a trailing space appended by the format string.
                binding.meFile.meFileName.setText(String.format("%s ", fileMessage.getName()));
                binding.meFile.meFileSize.setText(StringUtils.formatFileSize(fileMessage.getSize(), false));
                // A non-empty extension is shown in the badge and the generic icon is hidden; an
                // empty one does the reverse.
                String ext = Utils.getExtension(fileMessage.getName());
                if (!ext.isEmpty()) {
                    binding.meFile.meFileExtension.setVisibility(View.VISIBLE);
                    binding.meFile.meFileExtension.setText(ext);
                    binding.meFile.meFileNotExtension.setVisibility(View.GONE);
                } else {
                    binding.meFile.meFileExtension.setVisibility(View.GONE);
                    binding.meFile.meFileNotExtension.setVisibility(View.VISIBLE);
                }
            }

            // Final messages swap reactions for a show-original button. That button posts a
            // ShowOriginalMessageClickEvent for this message on the EventService bus, or does
            // nothing when the bus is null.
            if (!isFinalMessage) {
                ChatRowBinder.setupShowEmoj(binding.meFrame, binding.imvEmoji, message);
                ChatRowBinder.showReactionCount(binding.meBubble, binding.listIconEmoji, message);
            } else {
                binding.imvShowMessage.setVisibility(View.VISIBLE);
                binding.imvShowMessage.setOnClickListener(v -> {
                    EventService instance = EventService.getInstance();
                    ShowOriginalMessageClickEvent event = new ShowOriginalMessageClickEvent(message);
                    EventBus eventBus = instance.eventBus;
                    if (eventBus != null) {
                        eventBus.post(event);
                    }
                });
            }
        } else {
            AppLog.tagApp().e(AppHelper.appendTwoStrings(new StringBuilder(), TAG, " Data is not FileMessage"));
        }
    }
}
