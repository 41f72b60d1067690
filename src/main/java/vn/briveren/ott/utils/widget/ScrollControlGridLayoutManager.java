/*
 * Grid layout manager whose vertical scrolling can be turned off and back on at runtime through
 * setScrollEnabled.
 */
package vn.briveren.ott.utils.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollControlGridLayoutManager extends GridLayoutManager {

    public boolean isScrollEnabled = true;

    public ScrollControlGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ScrollControlGridLayoutManager(Context context, int spans) {
        super(context, spans);
    }

    public ScrollControlGridLayoutManager(Context context, int spans, @RecyclerView.Orientation int orientation, boolean reverseLayout) {
        super(context, spans, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // Both the flag and the base check must allow scrolling. Disabling the flag blocks
        // vertical scrolling only, and horizontal scrolling stays as GridLayoutManager decides.
        return isScrollEnabled && super.canScrollVertically();
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

}
