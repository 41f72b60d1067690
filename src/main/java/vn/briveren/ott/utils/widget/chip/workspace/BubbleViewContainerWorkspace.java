/*
 * A ScrollView that wraps one BubbleEditTextWorkspace, which every constructor creates and adds,
 * and sets its own height from the edit text's last rows. onMeasure caps the visible rows at
 * maxRows, and scrollToBottom holds back a full scroll until the next layout pass.
 */
package vn.briveren.ott.utils.widget.chip.workspace;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class BubbleViewContainerWorkspace extends ScrollView {
	public boolean scrollToBottom = false;
	/**
	 * A value of -1 means no limit; left at its default 0, rows comes out as 0, so the measured
	 * height is only the paddings.
	 */
	public int maxRows;
	public BubbleEditTextWorkspace bubbleEditText;

	public BubbleViewContainerWorkspace(Context context) {
		super(context);
		initLayout();
	}

	public BubbleViewContainerWorkspace(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout();
	}

	public BubbleViewContainerWorkspace(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout();
	}

	public BubbleEditTextWorkspace getBubbleEditText() {
		return bubbleEditText;
	}

	public void initLayout() {
		bubbleEditText = new BubbleEditTextWorkspace(getContext());
		addView(bubbleEditText);

	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (scrollToBottom) {
			scrollToBottom = false;
			fullScroll(View.FOCUS_DOWN);
			bubbleEditText.showCursor();
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (bubbleEditText == null) {
			return;
		}

		int rows = maxRows == -1 || bubbleEditText.getRowHeights().length < maxRows ? bubbleEditText.getRowHeights().length : maxRows;
		int heightMax = 0;
		for (int i = 0; i < rows; i++) {
			// Sums the last rows entries: heights {30,40,50} with maxRows 2 give 50+40=90 before
			// padding is added.
			heightMax += bubbleEditText.getRowHeights()[bubbleEditText.getRowHeights().length - 1 - i];
		}
		heightMax += bubbleEditText.getPaddingTop() + bubbleEditText.getPaddingBottom() + getPaddingTop() + getPaddingBottom();

		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), heightMax);
	}

	public void scrollToBottom() {
		// The flag is consumed in onLayout, after child sizes are final, so the scroll reaches the
		// real bottom and the cursor is shown there.
		scrollToBottom = true;
		requestLayout();
	}

	public void setMaxRows(int maxRows) {
		this.maxRows = maxRows;
	}
}
