/*
 * Long-press listener for a quote message that holds no context. It keeps the message, outgoing
 * flag and binding and passes them, with the pressed view, to QuoteMessageFriend.onQuoteLongClick.
 */
package app.chat.longclick;

import android.view.View;

import vn.briveren.ott.databinding.QuoteMessageFriendBinding;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.presenter.custom.QuoteMessageFriend;

public final class QuoteMessageFriendLongClickPassThrough implements View.OnLongClickListener {
    private final Message message;
    private final boolean outgoing;
    private final QuoteMessageFriendBinding binding;

    public QuoteMessageFriendLongClickPassThrough(Message msg, boolean out, QuoteMessageFriendBinding bd) {
        this.message = msg;
        this.outgoing = out;
        this.binding = bd;
    }

    @Override
    public final boolean onLongClick(View v) {
        QuoteMessageFriend.onQuoteLongClick(message, outgoing, binding, v);
        // Returning false leaves the press unconsumed, so the view's own long-click handling may
        // still run.
        return false;
    }
}
