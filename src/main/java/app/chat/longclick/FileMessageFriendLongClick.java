/*
 * Long-press listener for a file message. It keeps a context, message, outgoing flag and binding
 * fixed at construction and hands them, with the pressed view, to
 * FileMessageFriend.longTapFriendMessage.
 */
package app.chat.longclick;

import android.content.Context;
import android.view.View;

import vn.briveren.ott.databinding.FileMessageFriendBinding;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.presenter.custom.FileMessageFriend;

public final class FileMessageFriendLongClick implements View.OnLongClickListener {
    private final Context context;
    private final Message message;
    private final boolean outgoing;
    private final FileMessageFriendBinding binding;

    public FileMessageFriendLongClick(Context ctx, Message msg, boolean out, FileMessageFriendBinding bd) {
        this.context = ctx;
        this.message = msg;
        this.outgoing = out;
        this.binding = bd;
    }

    @Override
    public final boolean onLongClick(View v) {
        FileMessageFriend.longTapFriendMessage(context, message, outgoing, binding, v);
        // Returning true consumes the press, so the view does not go on to a context menu.
        return true;
    }
}
