/*
 * Opens QnADetailActivity for the tapped row, passing that row's entry of the fragment's qnaList
 * as the "OBJECT_DATA" extra, then applies the fragment's slide transition. Long presses do
 * nothing.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.briveren.tnvn.ui.activity.QnADetailActivity;
import com.briveren.tnvn.ui.fragments.QnAFragment;

import app.ui.callback.RecyclerItemTouchListener;

/**
 * Opens the QnA detail screen for the clicked item.
 */
public class QnAItemClickListener implements RecyclerItemTouchListener.ItemClickListener {

    public final QnAFragment fragment;

    public QnAItemClickListener(QnAFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // A null list or a position past its end is ignored, so get cannot throw.
        if (fragment.qnaList != null && fragment.qnaList.size() > position) {
            Intent intent = new Intent(fragment.getActivity(), QnADetailActivity.class);
            intent.putExtra("OBJECT_DATA", fragment.qnaList.get(position));
            fragment.startActivity(intent);
            fragment.overrideSlideTransition();
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // no-op
    }
}
