/*
 * Long-press listener for a text message bubble. It stores a context, message, outgoing flag and
 * binding and hands them, with the pressed view, to TextMessageFriend.handleFriendBubbleLongTap.
 */
package app.chat.longclick;

import android.content.Context;
import android.view.View;

import vn.briveren.ott.databinding.TextMessageFriendBinding;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.presenter.custom.TextMessageFriend;

public final class TextMessageFriendLongClick implements View.OnLongClickListener {
    private final Context context;
    private final Message message;
    private final boolean outgoing;
    private final TextMessageFriendBinding binding;

    public TextMessageFriendLongClick(Context ctx, Message msg, boolean out, TextMessageFriendBinding bd) {
        this.context = ctx;
        this.message = msg;
        this.outgoing = out;
        this.binding = bd;
    }

    @Override
    public final boolean onLongClick(View v) {
        TextMessageFriend.handleFriendBubbleLongTap(context, message, outgoing, binding, v);
        // Returning true consumes the press and stops the view's default fallback, such as a
        // context menu.
        return true;
    }
}
