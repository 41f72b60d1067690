package app.ui.handlers;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.ui.fragments.ClipFragment;

/**
 * Intercepts touch events on a RecyclerView while it is being dragged.
 */
public class ClipTouchInterceptor extends RecyclerView.SimpleOnItemTouchListener {
    public ClipTouchInterceptor(ClipFragment fragment) {
        // no additional fields needed
    }

    /**
     * Only SCROLL_STATE_DRAGGING is intercepted; while idle or settling, touches still reach the
     * items.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Return true (intercept) if the list is currently being dragged,
        // which prevents child views from handling touch events.
        return rv.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING;
    }
}
