/*
 * Long-press listener for a sticker message. It fixes a context, message, outgoing flag and
 * binding in final fields, so every press passes the same values, plus the pressed view, to
 * StickerMessageFriend.handleFriendLongTap.
 */
package app.chat.longclick;

import android.content.Context;
import android.view.View;

import vn.briveren.ott.databinding.StickerMessageFriendBinding;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.presenter.custom.StickerMessageFriend;

public final class StickerMessageFriendLongClick implements View.OnLongClickListener {
    private final Context context;
    private final Message message;
    private final boolean outgoing;
    private final StickerMessageFriendBinding binding;

    public StickerMessageFriendLongClick(Context ctx, Message message, boolean outgoing, StickerMessageFriendBinding binding) {
        this.context = ctx;
        this.message = message;
        this.outgoing = outgoing;
        this.binding = binding;
    }

    @Override
    public final boolean onLongClick(View v) {
        StickerMessageFriend.handleFriendLongTap(context, message, outgoing, binding, v);
        // Returning true consumes the press, so the view does not fall back to a context menu.
        return true;
    }
}
