/*
 * Long-click listener built from a message, context and activity that calls
 * ChatRowBinder.selectOrLongTapParentChecked with them and the pressed view whenever the view is
 * long-pressed.
 */
package chat.rowlisteners;

import android.content.Context;
import android.view.View;

import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.view.BaseActivity;
import vn.briveren.ott.view.adapter.ChatRowBinder;

/**
 * use selectOrLongTapParentChecked
 */
public final class SelectOrLongTapParentCheckedListener implements View.OnLongClickListener {
    private final Message message;
    private final Context context;
    private final BaseActivity activity;

    public SelectOrLongTapParentCheckedListener(Message message, Context
            context, BaseActivity
                                                 activity) {
        this.message = message;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        ChatRowBinder.selectOrLongTapParentChecked(this.message, this.context, this.activity, view);
        // The long click is left unconsumed, so Android still performs the view's default
        // long-click handling, such as a registered context menu.
        return false;
    }
}
