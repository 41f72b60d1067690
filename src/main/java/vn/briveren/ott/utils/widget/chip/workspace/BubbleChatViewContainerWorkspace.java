/*
 * A ScrollView holding a BubbleChatEditText. Its height fits the bottom maxRows rows of that
 * child, plus padding. scrollToBottom() only sets a flag and requests layout. The next onLayout
 * consumes the flag, scrolls fully down and shows the cursor.
 */
package vn.briveren.ott.utils.widget.chip.workspace;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import vn.briveren.ott.utils.widget.chip.BubbleChatEditText;

public class BubbleChatViewContainerWorkspace extends ScrollView {
	public BubbleChatEditText bubbleChatEditText;
	public boolean scrollToBottom = false;
	/**
	 * -1 shows every row. It stays 0 until setMaxRows is called, which leaves only the padding as
	 * height.
	 */
	public int maxRows;

	public BubbleChatViewContainerWorkspace(Context context) {
		super(context);
		initLayout();
	}

	public BubbleChatViewContainerWorkspace(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout();
	}

	public BubbleChatViewContainerWorkspace(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout();
	}

	public BubbleChatEditText getBubbleChatEditText() {
		return bubbleChatEditText;
	}

	public void initLayout() {
		bubbleChatEditText = new BubbleChatEditText(getContext());
		addView(bubbleChatEditText);
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// The flag is cleared first, so later layouts do not scroll again.
		if (scrollToBottom) {
			this.scrollToBottom = false;
			this.fullScroll(View.FOCUS_DOWN);
			bubbleChatEditText.showCursor();
		}
	}

	/**
	 * Measures the height so that at most maxRows of the last rows of the bubble edit text are shown
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Skips the custom height until the child exists.
		if (bubbleChatEditText == null)
			return;
		// For example, 5 rows with maxRows 3 gives 3; 2 rows with maxRows 3 gives 2; maxRows -1
		// gives all rows.
		int maxRow = this.maxRows == -1 || bubbleChatEditText.getRowHeights().length < maxRows ? bubbleChatEditText.getRowHeights().length : maxRows;
		int heightRow = 0;
		for (int i = 0; i < maxRow; i++) {
			// Sums rows from the bottom. For example, with 5 rows and 3 shown, it adds indexes 4,
			// 3 and 2.
			heightRow += bubbleChatEditText.getRowHeights()[bubbleChatEditText.getRowHeights().length - 1 - i];
		}
		// Adds the vertical padding of both the child and this view.
		int desiredHeight = bubbleChatEditText.getPaddingTop() + bubbleChatEditText.getPaddingBottom() + getPaddingTop() + getPaddingBottom() + heightRow;
		// The width follows the standard default. The height is set directly, without applying
		// heightMeasureSpec.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), desiredHeight);
	}

	public void scrollToBottom() {
		this.scrollToBottom = true;
		this.requestLayout();
	}

	public void setMaxRows(int maxRowsForScrollView) {
		this.maxRows = maxRowsForScrollView;
	}
}
