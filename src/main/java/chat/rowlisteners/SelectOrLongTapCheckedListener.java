/*
 * Long-click listener that holds a message, context and activity and, on a long press, forwards
 * them with the pressed view to ChatRowBinder.selectOrLongTapChecked; its constructor takes the
 * message first.
 */
package chat.rowlisteners;

import android.content.Context;
import android.view.View;

import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.view.BaseActivity;
import vn.briveren.ott.view.adapter.ChatRowBinder;

/**
 * use selectOrLongTapChecked
 */
public final class SelectOrLongTapCheckedListener implements View.OnLongClickListener {
    private final Message message;
    private final Context context;
    private final BaseActivity activity;

    public SelectOrLongTapCheckedListener(Message messages,
                                         Context context, BaseActivity
                                                 activity) {
        this.message = messages;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        ChatRowBinder.selectOrLongTapChecked(this.message,
                this.context, this.activity, view);
        // Returning false leaves the long click unconsumed, so Android still runs its default
        // handling, such as a context menu registered on the view.
        return false;
    }
}
