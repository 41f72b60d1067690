/*
 * Turns RecyclerView touches into item click and long-click callbacks. Each intercepted touch is
 * fed to a GestureDetector. When that detector reports a tap up over a child, the listener gets
 * the child and its adapter position, and the event is consumed. Long presses arrive through
 * onLongPress, which looks up the child itself. The listener field is read at each event, so it
 * can be replaced or set to null after construction.
 */
package app.ui.callback;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {
    public interface ItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    public ItemClickListener listener;
    public GestureDetector gestureDetector;

    public RecyclerItemTouchListener(final Context context, final RecyclerView recyclerView, final ItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent return true for a tap's
                // ACTION_UP, which is when onInterceptTouchEvent dispatches a click.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                // read the current field value, not the constructor argument
                ItemClickListener current = RecyclerItemTouchListener.this.listener;
                if (child != null && current != null) {
                    current.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // Because of short-circuiting, the detector only sees events over a child while a listener
        // is set. Touches over empty space never reach it, so they cannot start a long press.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(child, rv.getChildAdapterPosition(child));
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
