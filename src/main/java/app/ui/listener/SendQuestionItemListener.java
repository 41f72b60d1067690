package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.ui.activity.SendQuestionActivity;

import app.ui.callback.RecyclerItemTouchListener;

/**
 * Item listener for {@link SendQuestionActivity} that ignores all events.
 */
public class SendQuestionItemListener implements RecyclerItemTouchListener.ItemClickListener {

    /**
     * The activity is accepted but not stored; click and long-click are both ignored.
     */
    public SendQuestionItemListener(SendQuestionActivity activity) {}

    @Override
    public void onItemClick(View view, int position) {
        // no-op
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // no-op
    }
}
