/*
 * Click listener that keeps the context and message it was built with and, when the view is
 * clicked, passes them with that view to ChatRowBinder.clickChooseDelete.
 */
package chat.rowlisteners;

import android.content.Context;
import android.view.View;

import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.view.adapter.ChatRowBinder;

public final class ChatRowDeleteClickListener implements View.OnClickListener
{
    private final Context context;
    private final Message message;

	public ChatRowDeleteClickListener(Context context, Message messages)
	{
        this.context = context;
        this.message = messages;
	}

	@Override
	public final void onClick(View v)
	{
        ChatRowBinder.clickChooseDelete(this.context, v, this.message);
	}

}
