/*
 * Long-click listener built with context, message and activity, in that order, which hands them
 * and the pressed view to ChatRowBinder.selectOrLongTapSimple on every long press.
 */
package chat.rowlisteners;

import android.content.Context;
import android.view.View;

import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.view.BaseActivity;
import vn.briveren.ott.view.adapter.ChatRowBinder;

/**
 * use selectOrLongTapSimple
 */
public final class SelectOrLongTapSimpleListener implements View.OnLongClickListener {
    private final Context context;
    private final Message message;
    private final BaseActivity activity;

    public SelectOrLongTapSimpleListener(Context context, Message message,
                                         BaseActivity activity) {
        this.context = context;
        this.message = message;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        ChatRowBinder.selectOrLongTapSimple(this.context, this.message, this.activity, view);
        // The event is left unconsumed so the view's default long-click handling, such as a
        // registered context menu, can still follow.
        return false;
    }
}
