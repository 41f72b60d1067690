/*
 * Shows a message's delivery status as a label with a leading icon. setState maps the status to a
 * string and, separately, to an icon resource, both by enum ordinal, so the two switches must stay
 * aligned with each other and with Message.Status.
 */
package vn.briveren.ott.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import vn.briveren.ott.R;
import vn.briveren.ott.model.message.Message;

public class MessageSentStateTextView extends TextView {
    public MessageSentStateTextView(Context context) {
        super(context);
    }

    public MessageSentStateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageSentStateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // cases follow the declaration order of Message.Status
    private int displayIcon(Message.Status status) {
        // Zero is returned for any ordinal outside 0 to 4, which
        // setCompoundDrawablesWithIntrinsicBounds reads as no left icon; the background is then
        // left unchanged too.
        int drawableInsideLeftResId = 0;
        // A null status throws here on ordinal(), and reordering the enum's constants would
        // silently change which icon each status gets.
        switch (status.ordinal()) {
            case 0:
                drawableInsideLeftResId = R.drawable.ic_ott_msg_call_free;
                setBackgroundResource(R.drawable.bg_ott_chat_timestamp);
                break;
            case 1:
                drawableInsideLeftResId = R.drawable.ic_ott_msg_sent;
                setBackgroundResource(R.drawable.bg_ott_chat_timestamp);
                break;
            case 2:
                drawableInsideLeftResId = R.drawable.ic_ott_msg_delivered;
                setBackgroundResource(R.drawable.bg_ott_chat_timestamp);
                break;
            case 3:
                drawableInsideLeftResId = R.drawable.ic_ott_msg_seen;
                setBackgroundResource(R.drawable.bg_ott_chat_timestamp);
                break;
            case 4:
                drawableInsideLeftResId = R.drawable.ic_ott_msg_fail;
                setBackgroundResource(R.drawable.bg_ott_chat_timestamp);
                break;
        }

        return drawableInsideLeftResId;
    }

    private String returnTextByState(Message.Status status) {
        // This stays empty for ordinals with no case, so an unknown status clears the label.
        String resultText = "";
        switch (status.ordinal()) {
            case 0:
                resultText = getResources().getString(R.string.msg_sending);
                break;
            case 1:
                resultText = getResources().getString(R.string.msg_sent);
                break;
            case 2:
                resultText = getResources().getString(R.string.msg_delivery);
                break;
            case 3:
                resultText = getResources().getString(R.string.msg_seen);
                break;
            case 4:
                resultText = getResources().getString(R.string.msg_fail);
                break;
        }

        return resultText;
    }

    public void setState(Message.Status status) {
        setText(returnTextByState(status));
        // Runs after setText; displayIcon also swaps in the timestamp background whenever it
        // matches a status.
        setCompoundDrawablesWithIntrinsicBounds(displayIcon(status), 0, 0, 0);
    }
}
