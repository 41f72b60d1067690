/*
 * Long-click listener that keeps a message, context and activity and, on a long press, delegates
 * to ChatRowBinder.selectOrLongTapParent with them and the view.
 */
package chat.rowlisteners;

import android.content.Context;
import android.view.View;

import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.view.BaseActivity;
import vn.briveren.ott.view.adapter.ChatRowBinder;

/**
 * use selectOrLongTapParent
 */
public final class SelectOrLongTapParentListener implements View.OnLongClickListener {
    private final Message message;
    private final Context context;
    private final BaseActivity activity;

    public SelectOrLongTapParentListener(Message message,
                             Context context, BaseActivity
                                     activity) {
        this.message = message;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        ChatRowBinder.selectOrLongTapParent(this.message,
                this.context, this.activity, view);
        // Returning false does not consume the event, so the default long-click handling of the
        // view, such as a registered context menu, can still take place.
        return false;
    }
}
