/*
 * Long-press listener for a quote message bubble. It stores a context, message, outgoing flag and
 * binding and forwards them, with the pressed view, to QuoteMessageFriend.onBubbleLongClick.
 */
package app.chat.longclick;

import android.content.Context;
import android.view.View;

import vn.briveren.ott.databinding.QuoteMessageFriendBinding;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.presenter.custom.QuoteMessageFriend;

public final class QuoteMessageFriendLongClick implements View.OnLongClickListener {
    private final Context context;
    private final Message message;
    private final boolean outgoing;
    private final QuoteMessageFriendBinding binding;

    public QuoteMessageFriendLongClick(Context ctx, Message msg, boolean out, QuoteMessageFriendBinding bd) {
        this.context = ctx;
        this.message = msg;
        this.outgoing = out;
        this.binding = bd;
    }

    @Override
    public final boolean onLongClick(View v) {
        QuoteMessageFriend.onBubbleLongClick(context, message, outgoing, binding, v);
        // Returning true consumes the press and stops the view's default fallback.
        return true;
    }
}
