package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.ui.activity.QnADetailActivity;

import app.ui.callback.RecyclerItemTouchListener;

/**
 * Listener for QnA item click/long-click events in QnADetailActivity.
 */
public class QnAItemClickListener implements RecyclerItemTouchListener.ItemClickListener {
    /**
     * The activity is not kept, and both click and long click are ignored at every position.
     */
    public QnAItemClickListener(QnADetailActivity activity) {
    }

    @Override
    public void onItemClick(View view, int position) {
        // Empty implementation
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // Empty implementation
    }
}
