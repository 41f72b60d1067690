/*
 * RecyclerView decoration that gives every item the same inset on all four sides, using a
 * dimension resource resolved once to whole pixels in the constructor.
 */
package app.promotion.ui2;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PaddingItemDecoration extends RecyclerView.ItemDecoration {
    public int padding;

    public PaddingItemDecoration(Context context, int res) {
        this.padding = context.getResources().getDimensionPixelSize(res);
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(rect, view, parent, state);
        // This overwrites whatever the superclass call set, so the offsets are exactly the
        // padding; neighbouring items therefore end up two paddings apart.
        rect.set(this.padding, this.padding, this.padding, this.padding);
    }
}
