/*
 * Long-press listener for a contact message. It stores a context, message, outgoing flag and
 * binding in final fields, so every press passes the same four values, plus the pressed view, to
 * ContactMessageFriend.handleLongClick.
 */
package app.chat.longclick;

import android.content.Context;
import android.view.View;

import vn.briveren.ott.databinding.ContactMessageFriendBinding;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.presenter.custom.ContactMessageFriend;

public final class ContactMessageFriendLongClick implements View.OnLongClickListener {
    private final Context context;
    private final Message message;
    private final boolean outgoing;
    private final ContactMessageFriendBinding binding;

    public ContactMessageFriendLongClick(Context ctx, Message msg, boolean out, ContactMessageFriendBinding bd) {
        this.context = ctx;
        this.message = msg;
        this.outgoing = out;
        this.binding = bd;
    }

    @Override
    public final boolean onLongClick(View v) {
        ContactMessageFriend.handleLongClick(context, message, outgoing, binding, v);
        // Returning true consumes the press, so the view does not fall back to its own handling,
        // such as a context menu.
        return true;
    }
}
