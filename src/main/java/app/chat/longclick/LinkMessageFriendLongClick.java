/*
 * Long-press listener for a link message. It stores the message, outgoing flag and binding and
 * passes them, with the pressed view, to LinkMessageFriend.onFriendLongClick.
 */
package app.chat.longclick;

import android.view.View;

import vn.briveren.ott.databinding.LinkMessageFriendBinding;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.presenter.custom.LinkMessageFriend;

public final class LinkMessageFriendLongClick implements View.OnLongClickListener {
    private final Message message;
    private final boolean outgoing;
    private final LinkMessageFriendBinding binding;

    public LinkMessageFriendLongClick(Message msg, boolean out, LinkMessageFriendBinding bd) {
        this.message = msg;
        this.outgoing = out;
        this.binding = bd;
    }

    @Override
    public final boolean onLongClick(View v) {
        LinkMessageFriend.onFriendLongClick(message, outgoing, binding, v);
        // Returning false leaves the press unconsumed, letting the view's default long-click
        // handling still run afterwards.
        return false;
    }
}
