/*
 * A ScrollView that creates one BubblePairEditText and hosts it. It sizes itself to at most
 * maxRows of that layout's rows. onMeasure adds up row heights counted from the last row upward.
 * scrollToBottom sets a flag and requests layout, so the next onLayout, with sizes final, scrolls
 * down and puts the cursor in the edit text.
 */
package vn.briveren.ott.utils.widget.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class BubblePairViewContainer extends ScrollView {

    public BubblePairEditText bubbleEditText;
    /**
     * -1 means no row cap. The field starts at 0, and with 0 onMeasure counts zero rows until
     * setMaxRows is called.
     */
    public int maxRows;
    public boolean scrollToBottom = false;

    public BubblePairViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    public BubblePairViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public BubblePairViewContainer(Context context) {
        super(context);
        initLayout();
    }

    public void initLayout() {
        bubbleEditText = new BubblePairEditText(getContext());
        this.addView(bubbleEditText);
    }

    public BubblePairEditText getBubbleEditText() {
        return this.bubbleEditText;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // The flag is cleared first, so only one layout pass after scrollToBottom does the scroll.
        if (scrollToBottom) {
            scrollToBottom = false;
            this.fullScroll(ScrollView.FOCUS_DOWN);
            bubbleEditText.showCursor();
        }
    }

    public void scrollToBottom() {
        scrollToBottom = true;
        this.requestLayout();
    }

    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int totalHeight = 0;
        if (bubbleEditText == null) {
            return;
        }
        // Example: with row heights {40, 50, 60} and maxRows 2, rowCount is 2. The loop adds 60
        // and then 50, giving 110 before padding.
        int rowCount = maxRows != -1 && bubbleEditText.getRowHeights().length >= maxRows ?
                maxRows : bubbleEditText.getRowHeights().length;
        for (int i = 0; i < rowCount; i++) {
            totalHeight += bubbleEditText
                    .getRowHeights()[bubbleEditText.getRowHeights().length - 1 - i];
        }
        // Add the FlowLayout's padding
        totalHeight += bubbleEditText.getPaddingTop() + bubbleEditText.getPaddingBottom();
        // Add the ScrollView's padding
        totalHeight += getPaddingTop() + getPaddingBottom();
        // Ask for that height
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(),
                widthMeasureSpec), totalHeight);
    }
}
