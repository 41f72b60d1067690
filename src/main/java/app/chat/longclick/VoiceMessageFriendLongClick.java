/*
 * Long-press listener for a voice message. It keeps a context, message, outgoing flag and binding
 * fixed at construction and forwards them, with the pressed view, to
 * VoiceMessageFriend.handleLongTap.
 */
package app.chat.longclick;

import android.content.Context;
import android.view.View;

import vn.briveren.ott.databinding.VoiceMessageFriendBinding;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.presenter.custom.VoiceMessageFriend;

public final class VoiceMessageFriendLongClick implements View.OnLongClickListener {
    private final Context context;
    private final Message message;
    private final boolean outgoing;
    private final VoiceMessageFriendBinding binding;

    public VoiceMessageFriendLongClick(Context ctx, Message msg, boolean out, VoiceMessageFriendBinding bd) {
        this.context = ctx;
        this.message = msg;
        this.outgoing = out;
        this.binding = bd;
    }

    @Override
    public final boolean onLongClick(View v) {
        VoiceMessageFriend.handleLongTap(context, message, outgoing, binding, v);
        // Returning true consumes the press, so the view's default long-click handling does not
        // run.
        return true;
    }
}
