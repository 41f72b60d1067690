/*
 * Scroll container that creates one BubbleChatEditText as its only child and sizes itself to show
 * at most maxRows of that child's rows. onMeasure sums row heights from the last row upward and
 * adds both sets of padding, so extra rows scroll above the visible ones. scrollToBottom sets a
 * one-shot flag and requests layout. The next onLayout consumes the flag, scrolls to the end and
 * puts the caret in the field.
 */
package vn.briveren.ott.utils.widget.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class BubbleChatViewContainer extends ScrollView {

    public BubbleChatEditText bubbleChatEditText;
    /**
     * Starts at 0, which gives a height of padding only until setMaxRows is called; -1 means no
     * row limit.
     */
    public int maxRows;
    public boolean scrollToBottom = false;

    public BubbleChatViewContainer(Context context) {
        super(context);
        initLayout();
    }

    public BubbleChatViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public BubbleChatViewContainer(Context context, AttributeSet attrs, int defStyle) {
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
        // Cleared before scrolling so later layout passes do not scroll again.
        if (scrollToBottom) {
            scrollToBottom = false;
            fullScroll(ScrollView.FOCUS_DOWN);
            bubbleChatEditText.showCursor();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (bubbleChatEditText == null) return;

        // Height covers at most maxRows of the last rows (-1 means all rows)
        int rows = maxRows == -1 ? bubbleChatEditText.getRowHeights().length :
                bubbleChatEditText.getRowHeights().length < maxRows ? bubbleChatEditText.getRowHeights().length :
                        maxRows;
        int height = 0;
        for (int i = 0; i < rows; i++) {
            // Counts from the end; for example, row heights {40,36,36} with maxRows 2 add 36+36=72
            // before padding.
            height += bubbleChatEditText.getRowHeights()[bubbleChatEditText.getRowHeights().length - 1 - i];
        }
        height += bubbleChatEditText.getPaddingTop();
        height += bubbleChatEditText.getPaddingBottom();
        height += this.getPaddingTop();
        height += this.getPaddingBottom();

        setMeasuredDimension(ScrollView.getDefaultSize(this.getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    public void scrollToBottom() {
        scrollToBottom = true;
        requestLayout();
    }

    public void setMaxRows(int rows) {
        maxRows = rows;
    }
}
