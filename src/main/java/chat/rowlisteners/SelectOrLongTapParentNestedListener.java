/*
 * Long-click listener holding a message, context and activity that passes them with the
 * long-pressed view to ChatRowBinder.selectOrLongTapParentNested.
 */
package chat.rowlisteners;

import android.content.Context;
import android.view.View;

import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.view.BaseActivity;
import vn.briveren.ott.view.adapter.ChatRowBinder;

/**
 * use selectOrLongTapParentNested
 */
public final class SelectOrLongTapParentNestedListener implements View.OnLongClickListener {
    private final Message message;
    private final Context context;
    private final BaseActivity activity;

    public SelectOrLongTapParentNestedListener(Message message, Context context,
                             BaseActivity activity) {
        this.message = message;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        ChatRowBinder.selectOrLongTapParentNested(this.message, this.context, this.activity, view);
        // With false returned, the long click stays unconsumed and Android continues with the
        // view's default long-click handling, such as a registered context menu.
        return false;
    }
}
