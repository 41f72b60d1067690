/*
 * Scrolling wrapper that creates one BubbleContactEditText as its only child and sizes itself to
 * that child's rows, capped by maxRows. onMeasure adds up the row heights reported by the child,
 * plus the vertical padding of both views. scrollToBottom only sets a flag and requests layout, so
 * the scroll happens in onLayout once the new size is known; the input cursor is then moved to the
 * end.
 */
package vn.briveren.ott.utils.widget.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class BubbleContactViewContainer extends ScrollView {
    public BubbleContactEditText bubbleChatEditText;
    /**
     * A value of -1 means no cap; if left at its default of 0, no rows are counted and only
     * padding gives the height.
     */
    public int maxRows;
    public boolean scrollToBottom = false;

    public BubbleContactViewContainer(Context context) {
        super(context);
        this.initLayout();
    }

    public BubbleContactViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initLayout();
    }

    public BubbleContactViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initLayout();
    }

    public BubbleContactEditText getBubbleContactEditext() {
        return this.bubbleChatEditText;
    }

    public void initLayout() {
        this.bubbleChatEditText = new BubbleContactEditText(this.getContext());
        this.addView(this.bubbleChatEditText);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (this.scrollToBottom) {
            // Cleared first so that later layout passes do not scroll again.
            this.scrollToBottom = false;
            this.fullScroll(View.FOCUS_DOWN);
            this.bubbleChatEditText.showCursor();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.bubbleChatEditText == null) {
            return;
        }
        int rowLine;
        // For example, 5 rows with maxRows 3 counts 3 rows, while 2 rows with maxRows 3 counts 2.
        if (this.maxRows == -1 || this.bubbleChatEditText.getRowHeights().length < this.maxRows) {
            rowLine = this.bubbleChatEditText.getRowHeights().length;
        } else {
            rowLine = this.maxRows;
        }
        int height = 0;
        for (int i = 0; i < rowLine; i++) {
            // Sums rows taken from the end of the array, for example heights {40, 40, 48} with
            // rowLine 2 gives 88.
            height += this.bubbleChatEditText.getRowHeights()[(this.bubbleChatEditText.getRowHeights().length - 1) - i].intValue();
        }
        this.setMeasuredDimension(View.getDefaultSize(this.getSuggestedMinimumWidth(), widthMeasureSpec), (((this.bubbleChatEditText.getPaddingTop() + this.bubbleChatEditText.getPaddingBottom()) + this.getPaddingTop()) + this.getPaddingBottom()) + height);
    }

    public void scrollToBottom() {
        this.scrollToBottom = true;
        this.requestLayout();
    }

    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
    }
}
