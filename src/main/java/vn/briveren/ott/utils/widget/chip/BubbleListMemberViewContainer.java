/*
 * Wraps a BubbleListMemberEditText in a vertical ScrollView and caps its height at a number of
 * rows. onMeasure adds up the row heights reported by the inner FlowLayout, up to maxRows, plus
 * the top and bottom padding of both views; content beyond that height scrolls. scrollToBottom
 * sets a flag and requests a layout, and the next onLayout clears the flag, scrolls to the end and
 * places the cursor after the text.
 */
package vn.briveren.ott.utils.widget.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class BubbleListMemberViewContainer extends ScrollView {
    public BubbleListMemberEditText bubbleEditText;
    /**
     * Defaults to 0, which sums no rows so only padding counts; -1 lifts the cap.
     */
    public int maxRows;
    public boolean scrollToBottom = false;

    public BubbleListMemberViewContainer(Context context) {
        super(context);
        initLayout();
    }

    public BubbleListMemberViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public BubbleListMemberViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    public BubbleListMemberEditText getBubbleEditText() {
        return bubbleEditText;
    }

    public void initLayout() {
        bubbleEditText = new BubbleListMemberEditText(getContext());
        addView(bubbleEditText);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (scrollToBottom) {
            scrollToBottom = false;
            // The scroll waits for this layout so it sees the new content height, and then the
            // cursor is moved to the end of the field.
            fullScroll(ScrollView.FOCUS_DOWN);
            bubbleEditText.showCursor();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (bubbleEditText == null) {
            return;
        }
        int maxHeight = 0;
        // -1 means no row limit
        int row = maxRows == -1 ? bubbleEditText.getRowHeights().length : maxRows < bubbleEditText.getRowHeights().length ? maxRows : bubbleEditText.getRowHeights().length;
        for (int i = 0; i < row; i++) {
            // Rows are taken from the last one backwards. Heights [40, 50, 60] with maxRows 2 sum
            // to 60 + 50 = 110.
            maxHeight += bubbleEditText.getRowHeights()[(bubbleEditText.getRowHeights().length - 1) - i].intValue();
        }
        // Width follows the parent spec, and height is the row sum plus all four paddings. For
        // example, 110 with 2px on each side of both views gives 118.
        setMeasuredDimension(ScrollView.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), ((((getPaddingTop() + (bubbleEditText.getPaddingTop() + 0)) + bubbleEditText.getPaddingBottom()) + getPaddingBottom()) + 0) + maxHeight);
    }

    public void scrollToBottom() {
        scrollToBottom = true;
        // The layout pass this triggers runs onLayout, which performs the scroll.
        requestLayout();
    }

    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
    }
}
