/*
 * Long-press listener for a forward message that holds no context. It stores the message, outgoing
 * flag and binding and passes them, with the pressed view, to
 * ForwardMessageFriend.handleLongTapFrame.
 */
package app.chat.longclick;

import android.view.View;

import vn.briveren.ott.databinding.ForwardMessageFriendBinding;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.presenter.custom.ForwardMessageFriend;

public final class ForwardMessageFriendAltLongClick implements View.OnLongClickListener {
    private final Message message;
    private final boolean outgoing;
    private final ForwardMessageFriendBinding binding;

    public ForwardMessageFriendAltLongClick(Message msg, boolean out, ForwardMessageFriendBinding bd) {
        this.message = msg;
        this.outgoing = out;
        this.binding = bd;
    }

    @Override
    public final boolean onLongClick(View v) {
        ForwardMessageFriend.handleLongTapFrame(message, outgoing, binding, v);
        // Returning true consumes the press and stops the view's default fallback.
        return true;
    }
}
