/*
 * Long-press listener for a link message. It keeps the message, outgoing flag and binding and
 * forwards them, with the pressed view, to LinkMessageFriend.onFriendLinkLongClick.
 */
package app.chat.longclick;

import android.view.View;

import vn.briveren.ott.databinding.LinkMessageFriendBinding;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.presenter.custom.LinkMessageFriend;

public final class LinkMessageFriendAltLongClick implements View.OnLongClickListener {
    private final Message message;
    private final boolean outgoing;
    private final LinkMessageFriendBinding binding;

    public LinkMessageFriendAltLongClick(Message msg, boolean out, LinkMessageFriendBinding bd) {
        this.message = msg;
        this.outgoing = out;
        this.binding = bd;
    }

    @Override
    public final boolean onLongClick(View v) {
        LinkMessageFriend.onFriendLinkLongClick(message, outgoing, binding, v);
        // Returning false leaves the press unconsumed, so the view may still run its default
        // handling, such as a context menu.
        return false;
    }
}
