/*
 * Long-press listener for a link message. It keeps the message, outgoing flag and binding and
 * forwards them, with the pressed view, to LinkMessageMe.handleLongTapMessageAlt.
 */
package app.chat.longclick;

import android.view.View;

import vn.briveren.ott.databinding.LinkMessageMeBinding;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.presenter.custom.LinkMessageMe;

public final class LinkMessageMeAltLongClick implements View.OnLongClickListener {
    private final Message message;
    private final boolean outgoing;
    private final LinkMessageMeBinding binding;

    public LinkMessageMeAltLongClick(Message msg, boolean out, LinkMessageMeBinding bd) {
        this.message = msg;
        this.outgoing = out;
        this.binding = bd;
    }

    @Override
    public final boolean onLongClick(View v) {
        LinkMessageMe.handleLongTapMessageAlt(message, outgoing, binding, v);
        // Returning false leaves the press unconsumed, so the view's default handling may still
        // follow.
        return false;
    }
}
