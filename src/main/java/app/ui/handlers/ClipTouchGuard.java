package app.ui.handlers;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.ui.fragments.ClipFragment;

/**
 * Guards a RecyclerView against touches while the user is actively dragging.
 *
 * This listener intercepts touch events on the list (returning true)
 * while a drag gesture is in progress.
 */
public class ClipTouchGuard extends RecyclerView.SimpleOnItemTouchListener {
    /**
     * @param clipFragment The parent fragment (unused)
     */
    public ClipTouchGuard(ClipFragment clipFragment) {
        // Empty constructor: no clipFragment reference is stored because this listener
        // only checks the scroll state, which is derived from the RecyclerView itself.
    }

    /**
     * Returning false when not dragging lets taps reach the items; a settling fling is not
     * intercepted either.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returns true (intercepts the event) if the user is actively dragging.
        return rv.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING;
    }
}
