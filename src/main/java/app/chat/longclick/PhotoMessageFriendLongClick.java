/*
 * Long-press listener for a photo message. It fixes a context, message, outgoing flag and binding
 * at construction and hands them, with the pressed view, to PhotoMessageFriend.handleLongTapPhoto.
 */
package app.chat.longclick;

import android.content.Context;
import android.view.View;

import vn.briveren.ott.databinding.PhotoMessageFriendBinding;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.presenter.custom.PhotoMessageFriend;

public final class PhotoMessageFriendLongClick implements View.OnLongClickListener {
    private final Context context;
    private final Message message;
    private final boolean outgoing;
    private final PhotoMessageFriendBinding binding;

    public PhotoMessageFriendLongClick(Context ctx, Message msg, boolean out, PhotoMessageFriendBinding bd) {
        this.context = ctx;
        this.message = msg;
        this.outgoing = out;
        this.binding = bd;
    }

    @Override
    public final boolean onLongClick(View v) {
        PhotoMessageFriend.handleLongTapPhoto(context, message, outgoing, binding, v);
        // Returning true consumes the press, so the view does not fall back to a context menu.
        return true;
    }
}
