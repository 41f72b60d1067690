/*
 * Same drag-time interception as ContestRecyclerTouchInterceptor: returning true while the
 * RecyclerView is dragging sends the rest of the gesture away from item views to this listener's
 * empty onTouchEvent.
 */
package app.ui.listener.event;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.ui.activity.event.CuocThiDangDienRa2Activity;

/**
 * Intercepts touches while the recycler is being dragged.
 */
public class ContestRound2TouchInterceptor extends RecyclerView.SimpleOnItemTouchListener {

    public ContestRound2TouchInterceptor(CuocThiDangDienRa2Activity activity) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return rv.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING;
    }
}
