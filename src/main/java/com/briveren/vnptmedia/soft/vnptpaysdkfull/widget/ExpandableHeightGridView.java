package com.briveren.vnptmedia.soft.vnptpaysdkfull.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * A GridView that supports being used inside a ScrollView as if it were a
 * LinearLayout.
 */
public class ExpandableHeightGridView extends GridView {

	/**
	 * When false, the view measures exactly like a plain GridView.
	 */
	public boolean expanded = false;

	public ExpandableHeightGridView(Context context) {
		super(context);
	}

	public ExpandableHeightGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExpandableHeightGridView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public boolean isExpanded() {
		return expanded;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with the largest encodable size makes the grid measure every row. Its height
		// becomes the full content height, and scrolling is left to the enclosing ScrollView.
		if (isExpanded()) {
			// Calculate entire height by providing a very large height hint.
			int expandSpec = MeasureSpec.makeMeasureSpec(
					View.MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);

			ViewGroup.LayoutParams params = getLayoutParams();
			// The measured height is written back to the layout params, so the view must already
			// have params from a parent.
			params.height = getMeasuredHeight();
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * Does not request a layout. The change applies at the next measure pass.
	 */
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
}
