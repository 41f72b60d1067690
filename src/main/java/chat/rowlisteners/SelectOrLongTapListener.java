/*
 * Long-click listener taking context, message and activity, which on each long press calls
 * ChatRowBinder.selectOrLongTap with them and the pressed view.
 */
package chat.rowlisteners;

import android.content.Context;
import android.view.View;

import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.view.BaseActivity;
import vn.briveren.ott.view.adapter.ChatRowBinder;

/**
 * use selectOrLongTap
 */
public final class SelectOrLongTapListener implements View.OnLongClickListener {
    private final Context context;
    private final Message message;
    private final BaseActivity activity;

    public SelectOrLongTapListener(Context context, Message message,
                                         BaseActivity activity) {
        this.context = context;
        this.message = message;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        ChatRowBinder.selectOrLongTap(this.context, this.message, this.activity, view);
        // Not consuming the event lets Android continue with the view's default long-click
        // handling, such as a registered context menu.
        return false;
    }
}
