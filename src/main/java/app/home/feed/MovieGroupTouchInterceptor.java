package app.home.feed;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MovieGroupTouchInterceptor extends RecyclerView.SimpleOnItemTouchListener {

    public MovieGroupTouchInterceptor(MovieGroupAdapter adapter){
    }

    // Keeps the touch stream while the nested list is being dragged.
    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // Outside a drag this returns false, so taps still reach the movie cards below.
        return rv.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING;
    }
}
