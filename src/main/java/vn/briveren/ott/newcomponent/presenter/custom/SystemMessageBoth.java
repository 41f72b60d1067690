/*
 * Shows a system or log message that appears the same for every participant. Construction inflates
 * the binding, setMessage stores the message, and processShowTextMessage passes it to the static
 * bindView. bindView hands all drawing to ChatRowBinder.showDefaults on the single log view.
 */
package vn.briveren.ott.newcomponent.presenter.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import vn.briveren.ott.databinding.SystemMessageBothBinding;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.view.adapter.ChatRowBinder;

public class SystemMessageBoth extends LinearLayout {
    public static final String TAG = SystemMessageBoth.class.getSimpleName();
    public SystemMessageBothBinding mBinding;
    public Message mMessage;

    public SystemMessageBoth(Context context) {
        super(context);
        init(context);
    }

    public SystemMessageBoth(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public SystemMessageBoth(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public SystemMessageBoth(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBinding = SystemMessageBothBinding.inflate(inflater, this, true);
    }

    /**
     * Only stores the message. Call it before processShowTextMessage so that bindView receives the
     * message.
     */
    public void setMessage(Message message) {
        mMessage = message;
    }

    public void processShowTextMessage() {
        bindView(mBinding, mMessage);
    }

    /**
     * Performs no type or null checks of its own; showDefaults gets the message exactly as passed.
     */
    public static void bindView(SystemMessageBothBinding binding, final Message chatMessage) {
        ChatRowBinder.showDefaults(binding.appChatListBubleItemLog, chatMessage);
    }
}
