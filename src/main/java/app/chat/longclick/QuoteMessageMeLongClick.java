/*
 * Long-press listener for a quote message. It stores the message, outgoing flag and binding and
 * forwards them, with the pressed view, to QuoteMessageMe.handleMeLongTap.
 */
package app.chat.longclick;

import android.view.View;

import vn.briveren.ott.databinding.QuoteMessageMeBinding;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.presenter.custom.QuoteMessageMe;

public final class QuoteMessageMeLongClick implements View.OnLongClickListener {
    private final Message message;
    private final boolean outgoing;
    private final QuoteMessageMeBinding binding;

    public QuoteMessageMeLongClick(Message msg, boolean out, QuoteMessageMeBinding bd) {
        this.message = msg;
        this.outgoing = out;
        this.binding = bd;
    }

    @Override
    public final boolean onLongClick(View v) {
        QuoteMessageMe.handleMeLongTap(message, outgoing, binding, v);
        // Returning false does not consume the press, so the view's default handling may follow.
        return false;
    }
}
