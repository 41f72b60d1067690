/*
 * Long-click listener that holds a message, context and activity, message first in the
 * constructor, and forwards them plus the long-pressed view to
 * ChatRowBinder.selectOrLongTapNestedChecked.
 */
package chat.rowlisteners;

import android.content.Context;
import android.view.View;

import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.view.BaseActivity;
import vn.briveren.ott.view.adapter.ChatRowBinder;

/**
 * use selectOrLongTapNestedChecked
 */
public final class SelectOrLongTapNestedCheckedListener implements View.OnLongClickListener {
    private final Message message;
    private final Context context;
    private final BaseActivity activity;

    public SelectOrLongTapNestedCheckedListener(Message message,
                             Context context, BaseActivity
                                     activity) {
        this.message = message;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        ChatRowBinder.selectOrLongTapNestedChecked(this.message,
                this.context, this.activity, view);
        // Returning false marks the long click as unconsumed, so Android may still run its default
        // handling, such as showing a context menu registered on this view.
        return false;
    }
}
