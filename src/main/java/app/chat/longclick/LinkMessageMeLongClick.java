/*
 * Long-press listener for a link message. It stores the message, outgoing flag and binding and
 * passes them, with the pressed view, to LinkMessageMe.handleLongTapMessage.
 */
package app.chat.longclick;

import android.view.View;

import vn.briveren.ott.databinding.LinkMessageMeBinding;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.presenter.custom.LinkMessageMe;

public final class LinkMessageMeLongClick implements View.OnLongClickListener {
    private final Message message;
    private final boolean outgoing;
    private final LinkMessageMeBinding binding;

    public LinkMessageMeLongClick(Message msg, boolean out, LinkMessageMeBinding bd) {
        this.message = msg;
        this.outgoing = out;
        this.binding = bd;
    }

    @Override
    public final boolean onLongClick(View v) {
        LinkMessageMe.handleLongTapMessage(message, outgoing, binding, v);
        // Returning false does not consume the press, so the view's default long-click behaviour
        // may still run.
        return false;
    }
}
