/*
 * Long-click listener that takes the message first, then context and activity, and on each long
 * press forwards all three with the view to ChatRowBinder.selectOrLongTapSimpleChecked.
 */
package chat.rowlisteners;

import android.content.Context;
import android.view.View;

import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.view.BaseActivity;
import vn.briveren.ott.view.adapter.ChatRowBinder;

/**
 * use selectOrLongTapSimpleChecked
 */
public final class SelectOrLongTapSimpleCheckedListener implements View.OnLongClickListener {
    private final Message message;
    private final Context context;
    private final BaseActivity activity;

    public SelectOrLongTapSimpleCheckedListener(Message messages,
                                         Context context, BaseActivity
                                                 activity) {
        this.message = messages;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        ChatRowBinder.selectOrLongTapSimpleChecked(this.message, this.context, this.activity, view);
        // Returning false reports the long click as not handled, so Android still runs the view's
        // default long-click handling, such as a context menu.
        return false;
    }
}
