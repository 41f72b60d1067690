package app.home.feed;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class DragTouchInterceptor extends RecyclerView.SimpleOnItemTouchListener {

    public DragTouchInterceptor(ClipGroupAdapter adapter){
    }

    // Keeps the touch stream while the nested list is being dragged.
    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // Outside a drag this returns false, so taps still reach the grid items below.
        return rv.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING;
    }
}
