/*
 * Wraps a single BubbleShareEditText, which every constructor creates and adds through initLayout,
 * and sizes itself to show only the field's last rows. The caller sets maxRows to choose how many
 * rows stay visible. scrollToBottom() only raises a flag and requests layout, and onLayout uses
 * that flag once to scroll down and show the cursor.
 */
package vn.briveren.ott.utils.widget.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class BubbleShareViewContainer extends ScrollView{
	/**
	 * Built by initLayout from each constructor and added as this ScrollView's only child.
	 */
	public BubbleShareEditText bubbleEditText;
	
	/**
	 * A value of -1 means all rows. Left at its default of 0, no rows are summed and the height is
	 * paddings only.
	 */
	public int maxRows;
	public boolean scrollToBottom = false;
	
	public BubbleShareViewContainer(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initLayout();
	}

	public BubbleShareViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout();
	}

	public BubbleShareViewContainer(Context context) {
		super(context);
		initLayout();
	}

	/**
	 * @return the bubbleEditText
	 */
	public BubbleShareEditText getBubbleEditText() {
		return bubbleEditText;
	}

	public void initLayout() {
        bubbleEditText = new BubbleShareEditText(getContext());
        addView(bubbleEditText);
    }
	
	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// super.onLayout runs first, so the child already has its new size when fullScroll looks
		// for the bottom.
		if(scrollToBottom) {
			scrollToBottom = false;
			fullScroll(ScrollView.FOCUS_DOWN);
			bubbleEditText.showCursor();
		}
	}
	
	// Height covers the last maxRows rows (all rows when maxRows is -1) plus paddings.
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		if(bubbleEditText == null) return;
		// For example, row heights {40, 50, 60} with maxRows 2 give rowMax 2, and the loop adds
		// indices 2 and 1, making 110 before paddings.
		int rowMax = (maxRows == -1 || bubbleEditText.getRowHeights().length < maxRows) ? bubbleEditText.getRowHeights().length : maxRows;
		int height =  0;
		for(int i = 0; i < rowMax; i++) {
			height += bubbleEditText.getRowHeights()[bubbleEditText.getRowHeights().length - 1 - i];
		}
		// Both the field's paddings and this view's own paddings are added, so the counted rows
		// fit inside both.
		height += bubbleEditText.getPaddingTop() + bubbleEditText.getPaddingBottom() + getPaddingTop() + getPaddingBottom();

		// Width follows the parent's spec, while the computed height ignores heightMeasureSpec
		// entirely.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
		
	}
	
	public void scrollToBottom() {
		// The scroll is deferred so that it happens after the new layout, not against the old
		// content height.
		scrollToBottom = true;
		requestLayout();
	}
	
	public void setMaxRows(int maxRows) {
		this.maxRows = maxRows;
	}
}
