/*
 * Turns touches on a RecyclerView into click and long-click callbacks that carry the touched child
 * view and its adapter position. A GestureDetector, fed from onInterceptTouchEvent, detects taps,
 * and its long-press callback reports long clicks.
 */
package vn.briveren.ott.utils.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

	public ClickListener clickListener;
	public GestureDetector gestureDetector;

	public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
		this.clickListener = clickListener;
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// Returning true makes gestureDetector.onTouchEvent report the finger-up event of
				// a tap, which is what triggers onClick below.
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
				if (child != null && clickListener != null) {
					clickListener.onLongClick(child, recyclerView.getChildPosition(child));
				}
			}
		});
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
		View child = rv.findChildViewUnder(e.getX(), e.getY());
		if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
			clickListener.onClick(child, rv.getChildPosition(child));
		}
		// Always false, so the RecyclerView and its children still receive every event; this
		// listener only observes.
		return false;
	}

	@Override
	public void onTouchEvent(RecyclerView rv, MotionEvent e) {

	}
	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

	}

	public static interface ClickListener {
		public void onClick(View view, int position);

		public void onLongClick(View view, int position);
	}
}
