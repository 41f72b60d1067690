/*
 * Long-click listener storing a message, context and activity; each long press sends them together
 * with the pressed view to ChatRowBinder.selectOrLongTapNested.
 */
package chat.rowlisteners;

import android.content.Context;
import android.view.View;

import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.view.BaseActivity;
import vn.briveren.ott.view.adapter.ChatRowBinder;

/**
 * use selectOrLongTapNested
 *
 */
public final class SelectOrLongTapNestedListener implements View.OnLongClickListener {
    private final Message message;
    private final Context context;
    private final BaseActivity activity;

    public SelectOrLongTapNestedListener(Message message,
                             Context context, BaseActivity
                                     activity) {
        this.message = message;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        ChatRowBinder.selectOrLongTapNested(this.message, this.context, this.activity, view);
        // Because false is returned, the event counts as unhandled and the view's default
        // long-click handling, such as a registered context menu, still runs afterwards.
        return false;
    }
}
