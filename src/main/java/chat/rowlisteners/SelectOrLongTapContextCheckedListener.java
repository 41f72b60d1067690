/*
 * Long-click listener built with a message, context and activity in that order, which hands them
 * and the pressed view to ChatRowBinder.selectOrLongTapContextChecked each time the view is
 * long-pressed.
 */
package chat.rowlisteners;

import android.content.Context;
import android.view.View;

import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.view.BaseActivity;
import vn.briveren.ott.view.adapter.ChatRowBinder;

/**
 * use selectOrLongTapContextChecked
 */
public final class SelectOrLongTapContextCheckedListener implements View.OnLongClickListener {
    private final Message message;
    private final Context context;
    private final BaseActivity activity;

    public SelectOrLongTapContextCheckedListener(Message
                                                 message, Context context, BaseActivity
                                                 activity) {
        this.message = message;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        ChatRowBinder.selectOrLongTapContextChecked(this.message, this.context,
                this.activity, view);
        // False means the event is not consumed, so after this call Android goes on with the
        // view's default long-click behaviour, such as a registered context menu.
        return false;
    }
}
