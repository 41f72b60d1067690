/*
 * Long-press listener for a forward message that also carries a context. It fixes the context,
 * message, outgoing flag and binding when built, and forwards all four, plus the pressed view, to
 * ForwardMessageFriend.handleLongTapWithContext.
 */
package app.chat.longclick;

import android.content.Context;
import android.view.View;

import vn.briveren.ott.databinding.ForwardMessageFriendBinding;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.presenter.custom.ForwardMessageFriend;

public final class ForwardMessageFriendLongClick implements View.OnLongClickListener {
    private final Context context;
    private final Message message;
    private final boolean outgoing;
    private final ForwardMessageFriendBinding binding;

    public ForwardMessageFriendLongClick(Context ctx, Message msg, boolean out, ForwardMessageFriendBinding bd) {
        this.context = ctx;
        this.message = msg;
        this.outgoing = out;
        this.binding = bd;
    }

    @Override
    public final boolean onLongClick(View v) {
        ForwardMessageFriend.handleLongTapWithContext(context, message, outgoing, binding, v);
        // Returning true consumes the press, so no context menu or other default follows.
        return true;
    }
}
