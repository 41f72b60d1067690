/*
 * Long-click listener that captures a context, message and activity, in that constructor order,
 * and on a long press passes them with the view to ChatRowBinder.selectOrLongTapContext.
 */
package chat.rowlisteners;

import android.content.Context;
import android.view.View;

import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.view.BaseActivity;
import vn.briveren.ott.view.adapter.ChatRowBinder;

/**
 * use selectOrLongTapContext
 *
 */
public final class SelectOrLongTapContextListener implements View.OnLongClickListener {
    private final Context context;
    private final Message message;
    private final BaseActivity activity;

    public SelectOrLongTapContextListener(Context context, Message message,
                                         BaseActivity activity) {
        this.context = context;
        this.message = message;
        this.activity = activity;
    }

    @Override
	public final boolean onLongClick(View view) {
        ChatRowBinder.selectOrLongTapContext(this.context,
                this.message, this.activity, view);
        // The long click is reported as not handled, so the view's default long-click handling,
        // such as a context menu, can still follow.
        return false;
    }
}
