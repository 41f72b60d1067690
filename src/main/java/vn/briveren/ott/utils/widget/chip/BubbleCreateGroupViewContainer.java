/*
 * Wraps a single BubbleCreateGroupEditText in a scroll view whose height covers at most maxRows
 * flow rows, so further rows scroll. scrollToBottom sets a flag and requests layout; the next
 * onLayout consumes the flag, scrolls to the end and puts the cursor after the typed text.
 */
package vn.briveren.ott.utils.widget.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class BubbleCreateGroupViewContainer extends ScrollView {
    /**
     * A value of -1 lifts the cap; left at its default 0, onMeasure counts no rows and the height
     * is only the paddings.
     */
    public int maxRows;
    public BubbleCreateGroupEditText bubbleEditText;
    public boolean scrollToBottom = false;

    public BubbleCreateGroupViewContainer(Context context) {
        super(context);
        initLayout();
    }

    public BubbleCreateGroupViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public BubbleCreateGroupViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    public BubbleCreateGroupEditText getBubbleEditText() {
        return bubbleEditText;
    }

    public void initLayout() {
        bubbleEditText = new BubbleCreateGroupEditText(getContext());
        addView(bubbleEditText);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // The flag is cleared first so later layout passes don't scroll again; scrolling follows
        // super.onLayout so the child's final size is known.
        if (scrollToBottom) {
            scrollToBottom = false;
            fullScroll(ScrollView.FOCUS_DOWN);
            bubbleEditText.showCursor();
        }
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (bubbleEditText == null) {
            return;
        }

        int measuredHeight = 0;
        // Sums the last rows entries of getRowHeights, e.g. heights {40, 40, 48} with maxRows 2
        // give 48 + 40 = 88 before paddings; width keeps the default measure.
        int rows = maxRows == -1 || bubbleEditText.getRowHeights().length < maxRows ?
                bubbleEditText.getRowHeights().length :
                maxRows;
        for (int i = 0; i < rows; i++) {
            measuredHeight += bubbleEditText.getRowHeights()[bubbleEditText.getRowHeights().length - 1 - i];
        }

        measuredHeight += bubbleEditText.getPaddingTop() + bubbleEditText.getPaddingBottom()
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                measuredHeight);
    }

    public void scrollToBottom() {
        scrollToBottom = true;
        requestLayout();
    }

    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
    }
}
