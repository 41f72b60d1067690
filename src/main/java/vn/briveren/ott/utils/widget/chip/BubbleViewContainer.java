/*
 * Holds a single BubbleEditText inside a ScrollView and measures its height from that field's row
 * heights, keeping the newest rows visible. maxRows limits how many rows count toward the height.
 * scrollToBottom() marks a pending scroll and requests layout, and the next onLayout clears the
 * mark, scrolls to the end and shows the cursor.
 */
package vn.briveren.ott.utils.widget.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class BubbleViewContainer extends ScrollView{
	/**
	 * Created and added by initLayout, so it is set before any later measure pass runs.
	 */
	public BubbleEditText bubbleEditText;
	
	/**
	 * Set through setMaxRows, where -1 counts every row. The default of 0 leaves only the padding
	 * height.
	 */
	public int maxRows;
	public boolean scrollToBottom = false;
	
	public BubbleViewContainer(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initLayout();
	}

	public BubbleViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout();
	}

	public BubbleViewContainer(Context context) {
		super(context);
		initLayout();
	}

	/**
	 * @return the bubbleEditText
	 */
	public BubbleEditText getBubbleEditText() {
		return bubbleEditText;
	}

	public void initLayout() {
        bubbleEditText = new BubbleEditText(getContext());
        addView(bubbleEditText);
    }
	
	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// The flag is cleared before scrolling, so one request produces exactly one scroll.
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
		
		// Until the field exists, the size chosen by ScrollView's own measure is kept.
		if(bubbleEditText == null) return;
		// Rows are counted from the end of the array. With heights {30, 30, 45, 45} and maxRows 3,
		// the loop sums 45 + 45 + 30 = 120.
		int rowMax = (maxRows == -1 || bubbleEditText.getRowHeights().length < maxRows) ? bubbleEditText.getRowHeights().length : maxRows;
		int height =  0;
		for(int i = 0; i < rowMax; i++) {
			height += bubbleEditText.getRowHeights()[bubbleEditText.getRowHeights().length - 1 - i];
		}
		height += bubbleEditText.getPaddingTop() + bubbleEditText.getPaddingBottom() + getPaddingTop() + getPaddingBottom();

		// The height spec from the parent is not applied to the computed height.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
		
	}
	
	public void scrollToBottom() {
		// The scroll waits for onLayout so that the child's new height is known.
		scrollToBottom = true;
		requestLayout();
	}
	
	public void setMaxRows(int maxRows) {
		this.maxRows = maxRows;
	}
}
